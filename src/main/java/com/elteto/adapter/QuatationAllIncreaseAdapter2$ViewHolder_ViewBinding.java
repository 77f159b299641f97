/*
 * Fills a QuatationAllIncreaseAdapter2.ViewHolder from a row view. It first looks up the four text
 * views by id, and fails if any is missing or has the wrong class. It then reads colors, pixel
 * sizes, circle drawables and two format strings from the row's context. unbind drops the view
 * references once and throws if it is called again.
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

import me.grantland.widget.AutofitTextView;

public class QuatationAllIncreaseAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private QuatationAllIncreaseAdapter2.ViewHolder target;

  @UiThread
  public QuatationAllIncreaseAdapter2$ViewHolder_ViewBinding(QuatationAllIncreaseAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, which the lookup puts in its error message when the
    // id is absent or the view class does not match.
    target.tv_column1_title = Utils.findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tv_column1_title'", MyTextView.class);
    target.tv_column1_content = Utils.findRequiredViewAsType(source, R.id.tv_column1_content, "field 'tv_column1_content'", MyTextView.class);
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    target.tv_column3_title = Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tv_column3_title'", AutofitTextView.class);
    // Colors, sizes, drawables and strings are resolved against the row view's own context, so
    // they follow the theme of whatever context inflated the row.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cRed = ContextCompat.getColor(context, R.color.red);
    target.cGreen = ContextCompat.getColor(context, R.color.green3);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);
    target.textBigSize = res.getDimensionPixelSize(R.dimen.textBigSize);
    target.textNormalSize = res.getDimensionPixelSize(R.dimen.textNormalSize);
    target.dGreen = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_green);
    target.dRed = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_red);
    target.dGay = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_gray);
    target.s_mv_value3 = res.getString(R.string.s_mv_value3);
    target.s_mv_value5 = res.getString(R.string.s_mv_value5);
  }

  /**
   * Only the four view fields are nulled here; the colors, sizes, drawables and strings stay on
   * the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuatationAllIncreaseAdapter2.ViewHolder target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_column1_title = null;
    target.tv_column1_content = null;
    target.tv_column2_title = null;
    target.tv_column3_title = null;
  }
}
