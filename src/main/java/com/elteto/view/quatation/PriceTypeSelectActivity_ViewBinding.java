/*
 * Connects PriceTypeSelectActivity's annotated fields to views and resources, and wires the three
 * value rows to their click methods. The constructor looks up each required view in the source
 * hierarchy, assigns it to the activity's field, and attaches debouncing click listeners that call
 * the matching onTvValueNClicked method. Colours, drawables and strings are resolved once from the
 * source view's context. unbind() clears the view fields and detaches the listeners, and it may be
 * called only once.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class PriceTypeSelectActivity_ViewBinding implements Unbinder {
  private PriceTypeSelectActivity target;

  /**
   * The clickable row views are kept here so unbind() can remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvValue1View;
  private View tvValue2View;
  private View tvValue3View;

  @UiThread
  public PriceTypeSelectActivity_ViewBinding(PriceTypeSelectActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceTypeSelectActivity_ViewBinding(final PriceTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_value1, "field 'tvValue1' and method 'onTvValue1Clicked'");
    target.tvValue1 = Utils.castView(view, R.id.tv_value1, "field 'tvValue1'", MyTextView.class);
    tvValue1View = view;
    // ButterKnife's debouncing listener drops a click that arrives while another click is still
    // being handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvValue1Clicked();
      }
    });
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_value2, "field 'tvValue2' and method 'onTvValue2Clicked'");
    target.tvValue2 = Utils.castView(view, R.id.tv_value2, "field 'tvValue2'", MyTextView.class);
    tvValue2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvValue2Clicked();
      }
    });
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_value3, "field 'tvValue3' and method 'onTvValue3Clicked'");
    target.tvValue3 = Utils.castView(view, R.id.tv_value3, "field 'tvValue3'", MyTextView.class);
    tvValue3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvValue3Clicked();
      }
    });
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);

    // Resource values are read once at bind time and stored as plain values on the activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue7);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);
    target.dGray = ContextCompat.getDrawable(context, R.mipmap.selected_gray);
    target.dBlue = ContextCompat.getDrawable(context, R.mipmap.selected_blue);
    target.sTitle = res.getString(R.string.s_show_price);
    target.s_qt_price_select = res.getString(R.string.s_qt_price_select);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceTypeSelectActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour ints, drawables and strings stay on the activity.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvValue1 = null;
    target.ivSelect1 = null;
    target.tvValue2 = null;
    target.ivSelect2 = null;
    target.tvValue3 = null;
    target.ivSelect3 = null;
    target.tvContent = null;

    // Removes the listeners, which hold a reference to the activity, before the stored views are
    // released.
    tvValue1View.setOnClickListener(null);
    tvValue1View = null;
    tvValue2View.setOnClickListener(null);
    tvValue2View = null;
    tvValue3View.setOnClickListener(null);
    tvValue3View = null;
  }
}
