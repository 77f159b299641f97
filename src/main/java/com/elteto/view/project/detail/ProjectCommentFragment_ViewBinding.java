/*
 * Binds the fragment's view fields and resource values from its inflated layout, and clears them
 * on unbind. The constructor looks up each id under the source view, checks its type, stores it on
 * the target, and then resolves two colors and one dimension through the view's context. unbind
 * nulls every view field and drops the target.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class ProjectCommentFragment_ViewBinding implements Unbinder {
  private ProjectCommentFragment target;

  @UiThread
  public ProjectCommentFragment_ViewBinding(ProjectCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field description goes into that message.
    target.ll_suspension = Utils.findRequiredViewAsType(source, R.id.ll_suspension, "field 'll_suspension'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", RelativeLayout.class);
    target.ll_best = Utils.findRequiredViewAsType(source, R.id.ll_best, "field 'll_best'", RelativeLayout.class);
    target.ll_good = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'll_good'", RelativeLayout.class);
    target.ll_soso = Utils.findRequiredViewAsType(source, R.id.ll_soso, "field 'll_soso'", RelativeLayout.class);
    target.ll_bad = Utils.findRequiredViewAsType(source, R.id.ll_bad, "field 'll_bad'", RelativeLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", MyTextView.class);
    target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", MyTextView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", MyTextView.class);
    target.tv_soso = Utils.findRequiredViewAsType(source, R.id.tv_soso, "field 'tv_soso'", MyTextView.class);
    target.tv_bad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tv_bad'", MyTextView.class);
    // The underline views are kept as plain View, so no type check is done.
    target.line_all = Utils.findRequiredView(source, R.id.line_all, "field 'line_all'");
    target.line_best = Utils.findRequiredView(source, R.id.line_best, "field 'line_best'");
    target.line_good = Utils.findRequiredView(source, R.id.line_good, "field 'line_good'");
    target.line_soso = Utils.findRequiredView(source, R.id.line_soso, "field 'line_soso'");
    target.line_bad = Utils.findRequiredView(source, R.id.line_bad, "field 'line_bad'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved once, at bind time, against the source view's context.
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.textColorNormal2 = ContextCompat.getColor(context, R.color.textColorNormal2);
    // getDimensionPixelSize converts the dimension to whole pixels.
    target.textNormalSize = res.getDimensionPixelSize(R.dimen.textNormalSize);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectCommentFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Dropping the view references keeps the fragment from holding a destroyed view tree. Only
    // views are cleared, and the int resource fields stay set.
    target.ll_suspension = null;
    target.ll_all = null;
    target.ll_best = null;
    target.ll_good = null;
    target.ll_soso = null;
    target.ll_bad = null;
    target.tv_all = null;
    target.tv_best = null;
    target.tv_good = null;
    target.tv_soso = null;
    target.tv_bad = null;
    target.line_all = null;
    target.line_best = null;
    target.line_good = null;
    target.line_soso = null;
    target.line_bad = null;
    target.recycler = null;
  }
}
