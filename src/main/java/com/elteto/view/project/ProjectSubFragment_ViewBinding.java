/*
 * Looks up a ProjectSubFragment's recycler and refresh layout by id in the given view and stores
 * them in its fields, failing at once if either is missing or of another type. unbind clears both
 * and may run only once.
 */
package com.elteto.view.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectSubFragment_ViewBinding implements Unbinder {
  private ProjectSubFragment target;

  @UiThread
  public ProjectSubFragment_ViewBinding(ProjectSubFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSubFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
