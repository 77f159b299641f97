/*
 * Binds the home fragment's refresh layout, toolbar, list view and title. Row clicks call
 * itemClick with the tapped row view and its position. The list view is kept in this binding as
 * well, so unbind can detach its item click listener after nulling the four fragment fields.
 */
package com.elteto.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the home toolbar, title, list and refresh layout, and forwards row clicks to itemClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View lvListView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemClick'");
    target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    // Kept apart from lv_list, because unbind nulls that field before it removes the listener.
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p1 is the tapped row and p2 its position, counting any header views the ListView has;
        // the row id is not passed on.
        target.itemClick(p1, p2);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw instead of running twice.
    this.target = null;

    target.refreshLayout = null;
    target.toolbar = null;
    target.lv_list = null;
    target.tvTitle = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
