/*
 * Binds a fragment's magic indicator and view pager from its view and reads two colors into int
 * fields. There is only the constructor that takes a source view, because a fragment has no window
 * of its own. Unbind nulls the two views but leaves the colors set.
 */
package com.elteto.view.flash;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the flash tab's indicator, pager and the two title colors.
 */
public class FlashFragment_ViewBinding implements Unbinder {
  private FlashFragment target;

  @UiThread
  public FlashFragment_ViewBinding(FlashFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

    Context context = source.getContext();
    // Colors are resolved once, from the source view's context. They stay in the fragment after
    // unbind.
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
