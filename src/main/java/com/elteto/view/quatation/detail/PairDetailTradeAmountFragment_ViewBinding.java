/*
 * Connects a PairDetailTradeAmountFragment to its inflated layout with Butter Knife. The
 * constructor finds each required view under the given root and stores it in the fragment's
 * fields. It sends clicks on tv_type_amount to the fragment's onAmountClick and loads colors and
 * drawables from the root's context. unbind clears the view fields and the listener, and may run
 * only once per binding.
 */
package com.elteto.view.quatation.detail;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class PairDetailTradeAmountFragment_ViewBinding implements Unbinder {
  private PairDetailTradeAmountFragment target;

  /**
   * Held only so unbind can remove the click listener after the fragment's own field has been
   * nulled.
   */
  private View tvTypeAmountView;

  @UiThread
  public PairDetailTradeAmountFragment_ViewBinding(final PairDetailTradeAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.sl_no_content = Utils.findRequiredViewAsType(source, R.id.sl_no_content, "field 'sl_no_content'", NestedScrollView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    // If the layout lacks this id, findRequiredView fails with the quoted description, so the
    // layout must contain it; castView then requires the view to be a MyTextView.
    view = Utils.findRequiredView(source, R.id.tv_type_amount, "field 'tv_type_amount' and method 'onAmountClick'");
    target.tv_type_amount = Utils.castView(view, R.id.tv_type_amount, "field 'tv_type_amount'", MyTextView.class);
    tvTypeAmountView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // first one, so a fast double tap calls onAmountClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    // Colors and drawables come from the root view's context, and unbind leaves them in place.
    Context context = source.getContext();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.triangle_default = ContextCompat.getDrawable(context, R.mipmap.triangle_default);
    target.triangle_blue1 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue1_1);
    target.triangle_blue2 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue2_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairDetailTradeAmountFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws here instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.llNoData = null;
    target.sl_no_content = null;
    target.rl_type = null;
    target.tv_type_amount = null;

    tvTypeAmountView.setOnClickListener(null);
    tvTypeAmountView = null;
  }
}
