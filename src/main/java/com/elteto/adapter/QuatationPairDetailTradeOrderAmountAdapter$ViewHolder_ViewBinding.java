/*
 * Binds the order-amount row views into a QuatationPairDetailTradeOrderAmountAdapter.ViewHolder
 * and releases them. The constructor resolves four MyTextView fields and two plain views by id,
 * throwing if any is missing or of the wrong type. unbind clears all six fields and throws if it
 * is called a second time.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class QuatationPairDetailTradeOrderAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuatationPairDetailTradeOrderAmountAdapter.ViewHolder target;

  @UiThread
  public QuatationPairDetailTradeOrderAmountAdapter$ViewHolder_ViewBinding(
      QuatationPairDetailTradeOrderAmountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_amount_left = Utils.findRequiredViewAsType(source, R.id.tv_amount_left, "field 'tv_amount_left'", MyTextView.class);
    target.tv_price_left = Utils.findRequiredViewAsType(source, R.id.tv_price_left, "field 'tv_price_left'", MyTextView.class);
    target.tv_price_right = Utils.findRequiredViewAsType(source, R.id.tv_price_right, "field 'tv_price_right'", MyTextView.class);
    target.tv_amount_right = Utils.findRequiredViewAsType(source, R.id.tv_amount_right, "field 'tv_amount_right'", MyTextView.class);
    // The two bars are plain views whose widths the adapter sets on each bind.
    target.view_pic_left = Utils.findRequiredView(source, R.id.view_pic_left, "field 'view_pic_left'");
    target.view_pic_right = Utils.findRequiredView(source, R.id.view_pic_right, "field 'view_pic_right'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationPairDetailTradeOrderAmountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above and never
    // touches the holder again.
    this.target = null;

    target.tv_amount_left = null;
    target.tv_price_left = null;
    target.tv_price_right = null;
    target.tv_amount_right = null;
    target.view_pic_left = null;
    target.view_pic_right = null;
  }
}
