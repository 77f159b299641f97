/*
 * Looks up the refresh layout and the recycler in the fragment's inflated view and stores them in
 * QuatationFragmentCurrencyOwner's fields, and unbind() sets those fields back to null. The
 * constructor must run after the view is inflated and before the fragment uses either field.
 * unbind() may run only once.
 */
package com.elteto.view.quatation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills QuatationFragmentCurrencyOwner's refresh layout and list from
 * fragment_quatation_currency_owner.
 */
public class QuatationFragmentCurrencyOwner_ViewBinding implements Unbinder {
  private QuatationFragmentCurrencyOwner target;

  @UiThread
  public QuatationFragmentCurrencyOwner_ViewBinding(QuatationFragmentCurrencyOwner target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationFragmentCurrencyOwner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind() fails the check above and throws.
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
  }
}
