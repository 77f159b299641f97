/*
 * Connects a category list activity's list, toolbar, title and refresh layout to its fields, and
 * routes list row clicks to the activity. All lookups happen once, in the constructor. unbind
 * clears the fields and the item listener, and may be called only once.
 */
package com.elteto.view.information;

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
 * Binds the category list screen's toolbar, title, list and refresh layout, and forwards row
 * clicks to itemClick.
 */
public class ArticleCategoryListActivity_ViewBinding implements Unbinder {
  private ArticleCategoryListActivity target;

  /**
   * Kept so unbind can remove the item click listener.
   */
  private View lvListView;

  @UiThread
  public ArticleCategoryListActivity_ViewBinding(ArticleCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCategoryListActivity_ViewBinding(final ArticleCategoryListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemClick'");
    target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    lvListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p1, p2);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    // Only the RefreshLayout interface type is checked, so any view that implements it passes the
    // cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.refreshLayout = null;

    ((AdapterView<?>) lvListView).setOnItemClickListener(null);
    lvListView = null;
  }
}
