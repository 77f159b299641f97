/*
 * Connects AuthorDetailPagerFragment's list and refresh-layout fields to views looked up by id in
 * a source view, and sends list row taps to target.itemClick. unbind clears the fields and the
 * listener, and can succeed only once because it drops the target reference.
 */
package com.elteto.view.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AuthorDetailPagerFragment_ViewBinding implements Unbinder {
  private AuthorDetailPagerFragment target;

  private View lvListView;

  @UiThread
  public AuthorDetailPagerFragment_ViewBinding(final AuthorDetailPagerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemClick'");
    target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    // Kept so that unbind can detach the click listener after the target's field has been cleared.
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the tapped row view and its position. The parent view and the row id are not
        // used.
        target.itemClick(p1, p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailPagerFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.refreshLayout = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
