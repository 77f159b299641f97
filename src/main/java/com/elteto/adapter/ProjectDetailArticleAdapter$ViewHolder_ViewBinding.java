/*
 * Connects ProjectDetailArticleAdapter.ViewHolder to its row layout as a ButterKnife Unbinder. The
 * constructor finds the five row views and stores them on the holder, and unbind releases them.
 * The holder is kept in target so that unbind can reach it, and unbind may run only once.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class ProjectDetailArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDetailArticleAdapter.ViewHolder target;

  @UiThread
  public ProjectDetailArticleAdapter$ViewHolder_ViewBinding(ProjectDetailArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: the quoted field name appears in the error raised when the id is
    // absent or the view is not of the given class.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", MyTextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", MyTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailArticleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvFlow = null;
    target.tvTop = null;
    target.ivPic = null;
  }
}
