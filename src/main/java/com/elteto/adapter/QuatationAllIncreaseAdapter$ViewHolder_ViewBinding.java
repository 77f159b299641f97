/*
 * Connects QuatationAllIncreaseAdapter.ViewHolder to its row as a ButterKnife Unbinder. The
 * constructor finds the four column views. From the row's resources it then resolves four colors,
 * two text sizes in pixels, three circle badges and two format strings that the adapter uses per
 * row. unbind clears only the view fields and may run once.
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

public class QuatationAllIncreaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuatationAllIncreaseAdapter.ViewHolder target;

  @UiThread
  public QuatationAllIncreaseAdapter$ViewHolder_ViewBinding(QuatationAllIncreaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_column1_title = Utils.findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tv_column1_title'", MyTextView.class);
    target.tv_column1_content = Utils.findRequiredViewAsType(source, R.id.tv_column1_content, "field 'tv_column1_content'", MyTextView.class);
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    // Column three is an AutofitTextView, and the adapter changes its maximum text size per mode.
    target.tv_column3_title = Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tv_column3_title'", AutofitTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();

    target.cRed = ContextCompat.getColor(context, R.color.red);
    target.cGreen = ContextCompat.getColor(context, R.color.green3);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);

    // Pixel sizes, later passed to setMaxTextSize with COMPLEX_UNIT_PX.
    target.textBigSize = res.getDimensionPixelSize(R.dimen.textBigSize);
    target.textNormalSize = res.getDimensionPixelSize(R.dimen.textNormalSize);

    target.dGreen = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_green);
    target.dRed = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_red);
    target.dGay = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_gray);

    // Format strings that take the converted volume or amount as their argument through
    // String.format.
    target.s_mv_value3 = res.getString(R.string.s_mv_value3);
    target.s_mv_value5 = res.getString(R.string.s_mv_value5);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationAllIncreaseAdapter.ViewHolder target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_column1_title = null;
    target.tv_column1_content = null;
    target.tv_column2_title = null;
    target.tv_column3_title = null;
  }
}
