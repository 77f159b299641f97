/*
 * Binds FlashSubFragmentAdapter.ViewHolderTop to a header row by finding its single text view by
 * id, and throws if that id is missing. unbind clears the reference and throws if it is called a
 * second time.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class FlashSubFragmentAdapter$ViewHolderTop_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field to mark the binding as cleared.
   */
  private FlashSubFragmentAdapter.ViewHolderTop target;

  @UiThread
  public FlashSubFragmentAdapter$ViewHolderTop_ViewBinding(FlashSubFragmentAdapter.ViewHolderTop target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSubFragmentAdapter.ViewHolderTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
