/*
 * Looks up the activity row's single image when a holder is made and clears it in unbind, which
 * throws if called twice.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

/**
 * Binds the picture of a home activity-entrance row.
 */
public class HomeAdapter$ViewHolderActivity_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderActivity target;

  @UiThread
  public HomeAdapter$ViewHolderActivity_ViewBinding(HomeAdapter.ViewHolderActivity target, View source) {
    this.target = target;

    // The field name and the layout id differ; the id imageView decides which view is found, and
    // the view must be an ImageView.
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivity = null;
  }
}
