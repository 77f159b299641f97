/*
 * Connects an article fragment's pager, indicator and select button to its fields, reads blue and
 * gray colors, and wires the button to onIvSelect. Only the two-argument constructor exists, so
 * the caller passes the fragment's own inflated root as the source. unbind clears the views and
 * the button listener, and may run once.
 */
package com.elteto.view.information;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the article tab's indicator, pager and category button, and the two title colors.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  /**
   * Held so unbind can detach the select button's listener.
   */
  private View ivSelectView;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onIvSelect'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener is debounced, so a quick second tap is dropped while the first is still
        // being handled.
        target.onIvSelect();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

    // The colors come from the source view's context, so they follow its theme.
    Context context = source.getContext();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.iv_select = null;
    target.magicIndicator = null;

    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
