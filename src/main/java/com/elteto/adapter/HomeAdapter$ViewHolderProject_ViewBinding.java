/*
 * Binds the four entrance text views of the home project row to the holder by id, checking each is
 * a MyTextView, and clears all four in unbind. A second unbind throws IllegalStateException.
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
 * Binds the four entrances of the home project row.
 */
public class HomeAdapter$ViewHolderProject_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderProject target;

  @UiThread
  public HomeAdapter$ViewHolderProject_ViewBinding(HomeAdapter.ViewHolderProject target, View source) {
    this.target = target;

    // All four ids must exist in the row layout; if tv_project3 were missing, for example, the
    // constructor would throw after setting tv_project1 and tv_project2.
    target.tv_project1 = Utils.findRequiredViewAsType(source, R.id.tv_project1, "field 'tv_project1'", MyTextView.class);
    target.tv_project2 = Utils.findRequiredViewAsType(source, R.id.tv_project2, "field 'tv_project2'", MyTextView.class);
    target.tv_project3 = Utils.findRequiredViewAsType(source, R.id.tv_project3, "field 'tv_project3'", MyTextView.class);
    target.tv_project4 = Utils.findRequiredViewAsType(source, R.id.tv_project4, "field 'tv_project4'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and cleared before the fields are nulled, so any later unbind
    // sees null and throws.
    HomeAdapter.ViewHolderProject target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_project1 = null;
    target.tv_project2 = null;
    target.tv_project3 = null;
    target.tv_project4 = null;
  }
}
