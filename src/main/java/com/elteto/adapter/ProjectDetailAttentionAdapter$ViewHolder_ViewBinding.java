/*
 * Binds a follower cell's avatar and nickname views by id when the holder is constructed, and
 * nulls them in unbind. The ids and classes must match the cell layout or the constructor throws,
 * and unbind throws if the bindings are already cleared.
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

/**
 * Holds the target only from construction until the first unbind.
 */
public class ProjectDetailAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDetailAttentionAdapter.ViewHolder target;

  @UiThread
  public ProjectDetailAttentionAdapter$ViewHolder_ViewBinding(ProjectDetailAttentionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailAttentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
  }
}
