/*
 * Connects a fans list activity's toolbar, title, list and refresh layout to its fields, routes
 * row clicks to itemClick by position, and loads three strings. unbind clears the view fields and
 * the list's item listener, and may run only once. The strings stay set.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.res.Resources;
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
 * Binds the fans list screen's toolbar, title, list and refresh layout, its three strings, and
 * forwards row clicks to itemClick.
 */
public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  /**
   * Kept so unbind can remove the item click listener.
   */
  private View lvListView;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansListActivity_ViewBinding(final FansListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The list is stored under myListView even though its id is lv_list. The message names both
    // the field and the method, so a failed lookup points to each.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
    target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed. It counts any header rows the ListView has, so itemClick
        // must allow for them when it indexes its data.
        target.itemClick(p2);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read from the source's context, so they follow its current locale.
    target.sTitle = res.getString(R.string.s_fans_title);
    target.sMutualSuccess = res.getString(R.string.s_mutual_success);
    target.sUnMutualSuccess = res.getString(R.string.s_un_mutual_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.myListView = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
