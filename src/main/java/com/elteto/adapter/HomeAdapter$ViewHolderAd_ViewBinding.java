/*
 * Attaches the banner row's holder to its pager and its dot container when the holder is built,
 * and detaches both on unbind. A second unbind throws, because the first one clears the target
 * reference.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.CircleViewPager;

/**
 * Binds the home banner row's pager and dot container by id.
 */
public class HomeAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderAd target;

  @UiThread
  public HomeAdapter$ViewHolderAd_ViewBinding(HomeAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another class; the pager must be a
    // CircleViewPager, not just any ViewPager.
    target.tabpager_advert = Utils.findRequiredViewAsType(source, R.id.tabpager_advert, "field 'tabpager_advert'", CircleViewPager.class);
    target.ll_diandian = Utils.findRequiredViewAsType(source, R.id.ll_diandian, "field 'll_diandian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabpager_advert = null;
    target.ll_diandian = null;
  }
}
