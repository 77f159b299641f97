/*
 * Binds a two-item interview row: a picture and a text for each side, plus the two side
 * containers. Each is found by id and type-checked at construction; unbind nulls all six fields
 * and throws on a second call.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds both halves of a home interview row.
 */
public class HomeAdapter$ViewHolderInterview_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderInterview target;

  @UiThread
  public HomeAdapter$ViewHolderInterview_ViewBinding(HomeAdapter.ViewHolderInterview target, View source) {
    this.target = target;

    // Lookups run pictures, then texts, then containers; a missing id stops the constructor at
    // that point with the earlier fields already set.
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", MyTextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", MyTextView.class);
    // The side containers are bound as LinearLayout, so the layout must declare them as that class
    // or a subclass.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderInterview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.ll_left = null;
    target.ll_right = null;
  }
}
