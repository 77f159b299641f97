/*
 * Binds an author list fragment's refresh layout, list view and empty-data layout, and reads one
 * color into the fragment. Row clicks call itemClick with the position only. The list view is kept
 * in this binding so that unbind can detach the item click listener. Unbind clears the three view
 * fields and the listener, but not the color.
 */
package com.elteto.view.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the author search list, its refresh layout, empty view and divider color, and forwards
 * row clicks to itemClick.
 */
public class AuthorListFragment_ViewBinding implements Unbinder {
  private AuthorListFragment target;

  private View lvListView;

  @UiThread
  public AuthorListFragment_ViewBinding(final AuthorListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemClick'");
    target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 reaches itemClick; the row view, parent and id are dropped. The
        // position counts any header views the list has.
        target.itemClick(p2);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);

    Context context = source.getContext();
    // Read once at bind time; unbind leaves this color set.
    target.huise3 = ContextCompat.getColor(context, R.color.huise3);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorListFragment target = this.target;
    // Target is nulled on the first call, so unbinding twice throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lv_list = null;
    target.llNoData = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
