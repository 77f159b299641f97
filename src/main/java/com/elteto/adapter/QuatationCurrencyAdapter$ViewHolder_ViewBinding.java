/*
 * Binds a QuatationCurrencyAdapter.ViewHolder to a currency row. Eight text views are found by id,
 * and each must exist with the expected class. The colors, circle drawables and two format strings
 * are then read from the row's context. unbind nulls those eight view fields once and rejects a
 * repeat call.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class QuatationCurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuatationCurrencyAdapter.ViewHolder target;

  @UiThread
  public QuatationCurrencyAdapter$ViewHolder_ViewBinding(QuatationCurrencyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Only tv_column1_title, tv_column1_title2 and tv_column1_content must be MyTextView
    // instances; the other five only need to be TextView instances.
    target.tv_column1_title = Utils.findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tv_column1_title'", MyTextView.class);
    target.tv_column1_title2 = Utils.findRequiredViewAsType(source, R.id.tv_column1_title2, "field 'tv_column1_title2'", MyTextView.class);
    target.tv_column1_content = Utils.findRequiredViewAsType(source, R.id.tv_column1_content, "field 'tv_column1_content'", MyTextView.class);
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    target.tv_column2_title2 = Utils.findRequiredViewAsType(source, R.id.tv_column2_title2, "field 'tv_column2_title2'", TextView.class);
    target.tv_column3_title = Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tv_column3_title'", TextView.class);
    target.tv_column2_f = Utils.findRequiredViewAsType(source, R.id.tv_column2_f, "field 'tv_column2_f'", TextView.class);
    target.tv_column2_title2_f = Utils.findRequiredViewAsType(source, R.id.tv_column2_title2_f, "field 'tv_column2_title2_f'", TextView.class);
    // All resources are resolved from the row view's context, not from the adapter's stored
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cRed = ContextCompat.getColor(context, R.color.red);
    target.cGreen = ContextCompat.getColor(context, R.color.green3);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);
    target.dGreen = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_green);
    target.dRed = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_red);
    target.dGay = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_gray);
    // s_mv_value4 is formatted with one argument in the adapter and s_mv_value7 with two, so the
    // string resources must hold matching placeholders.
    target.s_mv_value4 = res.getString(R.string.s_mv_value4);
    target.s_mv_value7 = res.getString(R.string.s_mv_value7);
  }

  /**
   * The colors, drawables and strings are left in place; only view references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuatationCurrencyAdapter.ViewHolder target = this.target;
    // Nulling the target after this check means a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_column1_title = null;
    target.tv_column1_title2 = null;
    target.tv_column1_content = null;
    target.tv_column2_title = null;
    target.tv_column2_title2 = null;
    target.tv_column3_title = null;
    target.tv_column2_f = null;
    target.tv_column2_title2_f = null;
  }
}
