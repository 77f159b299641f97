/*
 * Binds a list fragment's empty-data layout, list view and refresh layout, and loads three colors
 * and five drawables from resources into its fields. No click handler is bound here. Unbind only
 * nulls the three view fields, and the colors and drawables stay set.
 */
package com.elteto.view.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the flash search list, its refresh layout and empty view, and the colors and share icons
 * the fragment uses.
 */
public class FlashListFragment_ViewBinding implements Unbinder {
  private FlashListFragment target;

  @UiThread
  public FlashListFragment_ViewBinding(FlashListFragment target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);

    // Each color and drawable below resolves against the source view's context at bind time.
    Context context = source.getContext();
    target.cList = ContextCompat.getColor(context, R.color.huise8);
    target.dCopy = ContextCompat.getDrawable(context, R.drawable.link);
    target.dFacebook = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_facebook);
    target.dWeibo = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_sina);
    target.dTwitter = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_twitter);
    target.dShare = ContextCompat.getDrawable(context, R.drawable.share_circle_white);
    target.huise3 = ContextCompat.getColor(context, R.color.huise3);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws here before touching anything.
    this.target = null;

    target.llNoData = null;
    target.lv_list = null;
    target.refreshLayout = null;
  }
}
