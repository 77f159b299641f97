/*
 * Fills a ProjectArticleFragment's list, refresh layout and two empty-state views (a no-data
 * LinearLayout and a NestedScrollView) from the fragment's root view. The ButterKnife helpers used
 * here throw, naming the field, when an id is missing or holds another view type. No click
 * listeners are set, so unbind only nulls the four fields.
 */
package com.elteto.view.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectArticleFragment_ViewBinding implements Unbinder {
  private ProjectArticleFragment target;

  @UiThread
  public ProjectArticleFragment_ViewBinding(ProjectArticleFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sl_no_content = Utils.findRequiredViewAsType(source, R.id.sl_no_content, "field 'sl_no_content'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectArticleFragment target = this.target;
    // A null target marks a finished unbind, so calling unbind twice throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.sl_no_content = null;
  }
}
