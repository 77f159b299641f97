/*
 * Connects an author fragment's indicator and pager to its fields, reads gray and blue colors, and
 * routes taps on ll_btn to click. The fragment's root view is the source. unbind clears both views
 * and the button listener, and may run only once.
 */
package com.elteto.view.information;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the author tab's indicator and pager, the two title colors, and the "become an author"
 * button.
 */
public class AuthorFragment_ViewBinding implements Unbinder {
  private AuthorFragment target;

  /**
   * ll_btn has no field in the fragment; this reference exists only so unbind can remove its
   * listener.
   */
  private View llBtnView;

  @UiThread
  public AuthorFragment_ViewBinding(final AuthorFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_btn, "method 'click'");
    llBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so click can tell which view raised it.
        target.click(p0);
      }
    });

    Context context = source.getContext();
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    // The color fields are not nulled, since they hold ints, not views.
    target.mViewPager = null;

    llBtnView.setOnClickListener(null);
    llBtnView = null;
  }
}
