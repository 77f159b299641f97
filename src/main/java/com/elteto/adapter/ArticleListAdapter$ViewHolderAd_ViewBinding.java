/*
 * Looks up the banner pager and the indicator-dot container for ArticleListAdapter.ViewHolderAd by
 * id and checked type, and writes them straight into the holder's fields. unbind nulls both fields
 * and detaches the holder.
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

public class ArticleListAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private ArticleListAdapter.ViewHolderAd target;

  @UiThread
  public ArticleListAdapter$ViewHolderAd_ViewBinding(ArticleListAdapter.ViewHolderAd target, View source) {
    this.target = target;

    target.tabpager_advert = Utils.findRequiredViewAsType(source, R.id.tabpager_advert, "field 'tabpager_advert'", CircleViewPager.class);
    target.ll_diandian = Utils.findRequiredViewAsType(source, R.id.ll_diandian, "field 'll_diandian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ViewHolderAd target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabpager_advert = null;
    target.ll_diandian = null;
  }
}
