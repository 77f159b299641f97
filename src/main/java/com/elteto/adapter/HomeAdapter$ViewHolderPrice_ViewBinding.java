/*
 * Binds the quote row holder's pager and dot container by id on construction and clears both on
 * unbind; calling unbind a second time throws.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

/**
 * Binds the home quote row's pager and dot container by id.
 */
public class HomeAdapter$ViewHolderPrice_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderPrice target;

  @UiThread
  public HomeAdapter$ViewHolderPrice_ViewBinding(HomeAdapter.ViewHolderPrice target, View source) {
    this.target = target;

    // A typed lookup: any ViewPager or subclass passes, while a missing id or another class makes
    // the constructor throw.
    target.pager_price = Utils.findRequiredViewAsType(source, R.id.pager_price, "field 'pager_price'", ViewPager.class);
    // The banner row binds the same id; each binding searches only within its own source view, so
    // the two rows do not collide.
    target.ll_diandian = Utils.findRequiredViewAsType(source, R.id.ll_diandian, "field 'll_diandian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderPrice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager_price = null;
    target.ll_diandian = null;
  }
}
