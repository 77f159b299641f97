/*
 * Binds the comment-filter tab bar holder: five tab containers, their labels and their underline
 * views are looked up by id, and two colors, the highlight and the normal text color, are read
 * from the view's context. unbind nulls the fifteen view fields once; the two colors remain on the
 * holder.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class ProjectDetailCommentAdapter$Top2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor, cleared by unbind.
   */
  private ProjectDetailCommentAdapter.Top2ViewHolder target;

  @UiThread
  public ProjectDetailCommentAdapter$Top2ViewHolder_ViewBinding(
      ProjectDetailCommentAdapter.Top2ViewHolder target, View source) {
    this.target = target;

    // Containers are typed as RelativeLayout; a missing id or a different view class in the layout
    // throws with the quoted field name.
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
    // Underline views need only exist; the adapter toggles their visibility to mark the selected
    // tab.
    target.line_all = Utils.findRequiredView(source, R.id.line_all, "field 'line_all'");
    target.line_best = Utils.findRequiredView(source, R.id.line_best, "field 'line_best'");
    target.line_good = Utils.findRequiredView(source, R.id.line_good, "field 'line_good'");
    target.line_soso = Utils.findRequiredView(source, R.id.line_soso, "field 'line_soso'");
    target.line_bad = Utils.findRequiredView(source, R.id.line_bad, "field 'line_bad'");

    Context context = source.getContext();
    // Both colors are resolved once per holder; onBindViewHolder switches each tab label between
    // them.
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.textColorNormal2 = ContextCompat.getColor(context, R.color.textColorNormal2);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailCommentAdapter.Top2ViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
