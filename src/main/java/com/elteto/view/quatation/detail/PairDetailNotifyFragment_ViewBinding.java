/*
 * Looks up the fragment's no-data container, its scroll wrapper and the list in the inflated view
 * and stores them in PairDetailNotifyFragment's fields. unbind() sets the same three fields back
 * to null. The binding must be built after the fragment's view exists, and unbind() throws if it
 * is called twice.
 */
package com.elteto.view.quatation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

/**
 * Fills PairDetailNotifyFragment's empty-state views and list from
 * fragment_quatation_pair_detail_trade_amount, the layout it shares with the trades tab.
 */
public class PairDetailNotifyFragment_ViewBinding implements Unbinder {
  private PairDetailNotifyFragment target;

  @UiThread
  public PairDetailNotifyFragment_ViewBinding(PairDetailNotifyFragment target, View source) {
    this.target = target;

    // All three lookups are required, so the layout must contain both empty-state views even when
    // the list has items.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.sl_no_content = Utils.findRequiredViewAsType(source, R.id.sl_no_content, "field 'sl_no_content'", NestedScrollView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairDetailNotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.sl_no_content = null;
    target.recycler = null;
  }
}
