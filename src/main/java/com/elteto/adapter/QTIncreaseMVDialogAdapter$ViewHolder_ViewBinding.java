/*
 * Connects QTIncreaseMVDialogAdapter.ViewHolder to its row as a ButterKnife Unbinder. The
 * constructor finds the text view and the check icon. Using the row's context, it also resolves
 * the three colors and three drawables the adapter applies to selected and unselected rows. unbind
 * may run once and clears only the two view fields.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class QTIncreaseMVDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QTIncreaseMVDialogAdapter.ViewHolder target;

  @UiThread
  public QTIncreaseMVDialogAdapter$ViewHolder_ViewBinding(QTIncreaseMVDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", MyTextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);

    // Colors and drawables are resolved once per holder from the row's context, so getView only
    // applies stored values.
    Context context = source.getContext();
    target.cBlue = ContextCompat.getColor(context, R.color.blue6);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);
    target.huise = ContextCompat.getColor(context, R.color.huise);

    target.dBlue = ContextCompat.getDrawable(context, R.mipmap.selected_blue);
    target.dGray = ContextCompat.getDrawable(context, R.mipmap.selected_gray);
    target.button_white2huise = ContextCompat.getDrawable(context, R.drawable.button_white2huise);
  }

  @Override
  @CallSuper
  public void unbind() {
    QTIncreaseMVDialogAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_value = null;
    target.iv_select = null;
  }
}
