/*
 * Fills FlashSubFragment's annotated fields from the inflated layout and its resources when bound,
 * and clears the view fields again when unbound.
 */
package com.elteto.view.flash;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class FlashSubFragment_ViewBinding implements Unbinder {
  private FlashSubFragment target;

  /**
   * Looks up the three views in source, then resolves the colors, drawables and strings once
   * through source's Context; later changes are not picked up.
   */
  @UiThread
  public FlashSubFragment_ViewBinding(FlashSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and names the
    // field in its message.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'myListView'", PinnedSectionListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_update_count = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tv_update_count'", MyTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorBlue = ContextCompat.getColor(context, R.color.blue3);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.dWeibo = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_sina);
    target.dTwitter = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_twitter);
    target.dFacebook = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_facebook);
    target.dCopy = ContextCompat.getDrawable(context, R.drawable.link);
    target.dShare = ContextCompat.getDrawable(context, R.drawable.share_circle_white);
    target.sCount = res.getString(R.string.s_article_update_count);
    target.sNoUpdate = res.getString(R.string.s_article_no_update);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSubFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color, drawable and string fields keep their values.
    target.myListView = null;
    target.refreshLayout = null;
    target.tv_update_count = null;
  }
}
