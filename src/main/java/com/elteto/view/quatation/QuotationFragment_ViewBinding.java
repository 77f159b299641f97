/*
 * Stores QuotationFragment's currency and exchange labels, tab row and toolbar from the inflated
 * fragment view. Each label gets its own debouncing click listener that forwards the tapped view
 * to onViewClicked. The constructor takes the view as an argument, so it must run after inflation.
 * unbind() sets the four fields to null and then removes the listeners from both labels.
 */
package com.elteto.view.quatation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Connects QuotationFragment's two tab labels, the tab row and the toolbar of
 * fragment_information, and routes taps on either label to onViewClicked.
 */
public class QuotationFragment_ViewBinding implements Unbinder {
  private QuotationFragment target;

  /**
   * These keep plain references to the two labels so unbind() can still remove their listeners
   * after the typed fields are set to null.
   */
  private View tvCurrencyView;
  private View tvExchangeView;

  @UiThread
  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    this.target = target;

    View view;
    // Both labels share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency' and method 'onViewClicked'");
    target.tvCurrency = Utils.castView(view, R.id.tvCurrency, "field 'tvCurrency'", MyTextView.class);
    tvCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so a tap on tvCurrency arrives as that same
        // view object.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", MyTextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id ll_quotation differs from the field name llTab, so renaming either one must
    // keep this id.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_quotation, "field 'llTab'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrency = null;
    target.tvExchange = null;
    target.llTab = null;
    target.toolbar = null;

    tvCurrencyView.setOnClickListener(null);
    tvCurrencyView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
