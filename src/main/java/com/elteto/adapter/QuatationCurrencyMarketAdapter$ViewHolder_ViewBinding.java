/*
 * Binds a QuatationCurrencyMarketAdapter.ViewHolder to a market row by finding four required
 * MyTextView instances by id and reading the s_price string. unbind clears only the four view
 * fields and throws if the holder was already released.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class QuatationCurrencyMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuatationCurrencyMarketAdapter.ViewHolder target;

  @UiThread
  public QuatationCurrencyMarketAdapter$ViewHolder_ViewBinding(QuatationCurrencyMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MyTextView.class);
    target.tv_pair = Utils.findRequiredViewAsType(source, R.id.tv_pair, "field 'tv_pair'", MyTextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", MyTextView.class);
    target.tv_exvolume = Utils.findRequiredViewAsType(source, R.id.tv_exvolume, "field 'tv_exvolume'", MyTextView.class);
    Context context = source.getContext();
    // The string comes from the row view's context, so it follows that context's configuration.
    target.sPrice = context.getResources().getString(R.string.s_price);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationCurrencyMarketAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_pair = null;
    target.tv_home = null;
    target.tv_exvolume = null;
  }
}
