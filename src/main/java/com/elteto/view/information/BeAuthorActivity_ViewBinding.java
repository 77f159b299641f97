/*
 * Connects three views of an author-application activity to its fields. There are no listeners or
 * resources, so unbind only nulls the fields, and it fails if called twice.
 */
package com.elteto.view.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the "become an author" screen's picture, toolbar and title.
 */
public class BeAuthorActivity_ViewBinding implements Unbinder {
  private BeAuthorActivity target;

  @UiThread
  public BeAuthorActivity_ViewBinding(BeAuthorActivity target) {
    // Lookups run under the window's decor view, so the content layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeAuthorActivity_ViewBinding(BeAuthorActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not an
    // ImageView.
    target.ivBe = Utils.findRequiredViewAsType(source, R.id.iv_be, "field 'ivBe'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeAuthorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBe = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
