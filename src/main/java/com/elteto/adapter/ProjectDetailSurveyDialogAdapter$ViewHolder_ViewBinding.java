/*
 * Binds a dialog row holder's value and score text views by id, each required to be a MyTextView,
 * and nulls both in unbind. A missing view makes the constructor throw, and a repeated unbind
 * throws IllegalStateException.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * target is non-null from construction until the first unbind.
 */
public class ProjectDetailSurveyDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDetailSurveyDialogAdapter.ViewHolder target;

  @UiThread
  public ProjectDetailSurveyDialogAdapter$ViewHolder_ViewBinding(ProjectDetailSurveyDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", MyTextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailSurveyDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_value = null;
    target.tv_score = null;
  }
}
