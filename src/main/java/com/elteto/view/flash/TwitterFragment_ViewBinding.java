/*
 * Binds the fragment's list, refresh layout, banner view and two strings from the inflated view,
 * and routes list item clicks to itemClick with the row position. unbind nulls those view fields
 * and detaches the click listener again.
 */
package com.elteto.view.flash;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwitterFragment_ViewBinding implements Unbinder {
  private TwitterFragment target;

  private View lvListView;

  @UiThread
  public TwitterFragment_ViewBinding(final TwitterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    // The list view is kept so that unbind can remove the item click listener set on it here.
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_update_count = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tv_update_count'", MyTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are read once, at bind time, from the source view's resources.
    target.sCount = res.getString(R.string.s_article_update_count);
    target.sNoUpdate = res.getString(R.string.s_article_no_update);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwitterFragment target = this.target;
    // A second unbind throws because target is cleared on the first; the string fields are left
    // unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myListView = null;
    target.refreshLayout = null;
    target.tv_update_count = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
