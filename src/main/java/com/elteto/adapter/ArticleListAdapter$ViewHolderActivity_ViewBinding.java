/*
 * Fills the single image field of ArticleListAdapter.ViewHolderActivity from an inflated row, and
 * clears it again in unbind.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

public class ArticleListAdapter$ViewHolderActivity_ViewBinding implements Unbinder {
  private ArticleListAdapter.ViewHolderActivity target;

  @UiThread
  public ArticleListAdapter$ViewHolderActivity_ViewBinding(ArticleListAdapter.ViewHolderActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with this id, so a missing view
    // fails as soon as the row is bound.
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ViewHolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivity = null;
  }
}
