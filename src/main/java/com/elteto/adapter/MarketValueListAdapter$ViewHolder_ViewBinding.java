/*
 * Binds the views, colours, drawables and strings of a MarketValueListAdapter.ViewHolder from an
 * inflated quotation row, and releases the view references again on unbind. The constructor looks
 * up each id with findRequiredViewAsType, which throws if the view is absent or of another type,
 * so the row layout must contain every id listed. Colours, drawables and strings are read once per
 * binding from the row's own context. Unbinding is a one-time step: the target is dropped, and a
 * second call throws.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.CustomHScrollView;

public class MarketValueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MarketValueListAdapter.ViewHolder target;

  @UiThread
  public MarketValueListAdapter$ViewHolder_ViewBinding(MarketValueListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string passed with each lookup names the field, so a failed lookup reports which field
    // could not be bound.
    target.tv_column1_title = Utils.findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tv_column1_title'", TextView.class);
    target.tv_column1_content = Utils.findRequiredViewAsType(source, R.id.tv_column1_content, "field 'tv_column1_content'", TextView.class);
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    // The tv_column3_title id is stored in the field tv_column3_title2; the holder copies it into
    // its own tv_column3_title after binding, and the next line does the same for column 4.
    target.tv_column3_title2 = Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tv_column3_title2'", TextView.class);
    target.tv_column4_title2 = Utils.findRequiredViewAsType(source, R.id.tv_column4_title, "field 'tv_column4_title2'", TextView.class);
    target.tv_column5_title = Utils.findRequiredViewAsType(source, R.id.tv_column5_title, "field 'tv_column5_title'", TextView.class);
    target.tv_column6_title = Utils.findRequiredViewAsType(source, R.id.tv_column6_title, "field 'tv_column6_title'", TextView.class);
    target.tv_column7_title = Utils.findRequiredViewAsType(source, R.id.tv_column7_title, "field 'tv_column7_title'", TextView.class);
    target.tv_column8_title = Utils.findRequiredViewAsType(source, R.id.tv_column8_title, "field 'tv_column8_title'", TextView.class);
    target.tv_column9_title = Utils.findRequiredViewAsType(source, R.id.tv_column9_title, "field 'tv_column9_title'", TextView.class);
    target.tv_column10_title = Utils.findRequiredViewAsType(source, R.id.tv_column10_title, "field 'tv_column10_title'", TextView.class);
    target.ll_column1 = Utils.findRequiredViewAsType(source, R.id.ll_column1, "field 'll_column1'", LinearLayout.class);
    // The view with id h_scrollView becomes the row's horizontal scroller that the adapter keeps
    // aligned with the header.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.h_scrollView, "field 'scrollView'", CustomHScrollView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves colours and drawables the same way on old and new API levels; all
    // four colours are plain ints chosen by the sign of the price change.
    target.cRed = ContextCompat.getColor(context, R.color.red);
    target.cGreen = ContextCompat.getColor(context, R.color.green3);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);
    target.dGreen = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_green);
    target.dRed = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_red);
    target.dGay = ContextCompat.getDrawable(context, R.drawable.button_qt_circle_gray);
    // Both strings are format patterns that getView fills with String.format for the hint under
    // the currency name.
    target.s_mv_value2 = res.getString(R.string.s_currency_detail_tv2);
    target.s_mv_value3 = res.getString(R.string.s_mv_value3);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketValueListAdapter.ViewHolder target = this.target;
    // Reads the target into a local first so the field can be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colour ints, drawables and strings stay on the holder.
    target.tv_column1_title = null;
    target.tv_column1_content = null;
    target.tv_column2_title = null;
    target.tv_column3_title2 = null;
    target.tv_column4_title2 = null;
    target.tv_column5_title = null;
    target.tv_column6_title = null;
    target.tv_column7_title = null;
    target.tv_column8_title = null;
    target.tv_column9_title = null;
    target.tv_column10_title = null;
    target.ll_column1 = null;
    target.scrollView = null;
  }
}
