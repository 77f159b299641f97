package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Fills a ViewHolder's bar and four text columns by id.
 */
public class QuatationPairDetailTradeAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuatationPairDetailTradeAmountAdapter.ViewHolder target;

  @UiThread
  public QuatationPairDetailTradeAmountAdapter$ViewHolder_ViewBinding(
      QuatationPairDetailTradeAmountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type.
    target.view_pic = Utils.findRequiredView(source, R.id.view_pic, "field 'view_pic'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", MyTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", MyTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", MyTextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationPairDetailTradeAmountAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pic = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_amount = null;
  }
}
