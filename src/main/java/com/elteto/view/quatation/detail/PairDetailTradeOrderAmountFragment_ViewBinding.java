/*
 * Connects a PairDetailTradeOrderAmountFragment to its layout with Butter Knife. The constructor
 * fills the fragment's list, empty-state and header fields from the root view. It sends clicks on
 * both amount headers to onAmountClick and loads the colors and arrow drawables that the click
 * handler switches between. unbind clears the view fields and both listeners; a second call
 * throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class PairDetailTradeOrderAmountFragment_ViewBinding implements Unbinder {
  private PairDetailTradeOrderAmountFragment target;

  /**
   * Both header views are held so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View tvAmountLeftView;

  private View tvAmountRightView;

  @UiThread
  public PairDetailTradeOrderAmountFragment_ViewBinding(final PairDetailTradeOrderAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.sl_no_content = Utils.findRequiredViewAsType(source, R.id.sl_no_content, "field 'sl_no_content'", NestedScrollView.class);
    // Both headers share one handler method, so tapping either one advances the same order-type
    // cycle.
    view = Utils.findRequiredView(source, R.id.tv_amount_left, "field 'tv_amount_left' and method 'onAmountClick'");
    target.tv_amount_left = Utils.castView(view, R.id.tv_amount_left, "field 'tv_amount_left'", MyTextView.class);
    tvAmountLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // first one, so a fast double tap advances the cycle once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_right, "field 'tv_amount_right' and method 'onAmountClick'");
    target.tv_amount_right = Utils.castView(view, R.id.tv_amount_right, "field 'tv_amount_right'", MyTextView.class);
    tvAmountRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAmountClick();
      }
    });
    // unbind does not touch these resources, so the fragment keeps its colors and drawables after
    // unbinding.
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
    PairDetailTradeOrderAmountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes the check above throw on a repeated unbind.
    this.target = null;

    target.recycler = null;
    target.llNoData = null;
    target.sl_no_content = null;
    target.tv_amount_left = null;
    target.tv_amount_right = null;

    tvAmountLeftView.setOnClickListener(null);
    tvAmountLeftView = null;
    tvAmountRightView.setOnClickListener(null);
    tvAmountRightView = null;
  }
}
