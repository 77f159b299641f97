/*
 * Wires a MarketValueActivity to its layout: looks up nine single views and a ten-element list of
 * column-title views under a root view and stores them in the activity's fields. It also loads two
 * colors, three triangle drawables and five strings into other fields, then clears the view fields
 * again on unbind. The fields are filled only between construction of this object and unbind, and
 * unbind can succeed only once.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MarketValueActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MarketValueActivity target;

  @UiThread
  public MarketValueActivity_ViewBinding(MarketValueActivity target) {
    // Searches from the window's decor view, so the ids below are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketValueActivity_ViewBinding(MarketValueActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.topScrollView = Utils.findRequiredViewAsType(source, R.id.h_scrollView, "field 'topScrollView'", CustomHScrollView.class);
    target.tv_quatation_price_type = Utils.findRequiredViewAsType(source, R.id.tv_quatation_price_type, "field 'tv_quatation_price_type'", TextView.class);
    target.iv_vertical = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'iv_vertical'", ImageView.class);
    // The second column title is kept both in its own field and as element 1 of tvTopViews; both
    // refer to the same view.
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    // Column titles are held in order 1 to 10, so the list index is the column number minus one,
    // e.g. tv_column3_title is element 2.
    target.tvTopViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column4_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column5_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column6_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column7_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column8_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column9_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column10_title, "field 'tvTopViews'", TextView.class));

    // Colors, drawables and strings come from the source view's context, so they follow that
    // context's resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue8);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.triangle_default = ContextCompat.getDrawable(context, R.mipmap.triangle_default);
    target.triangle_blue1 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue1);
    target.triangle_blue2 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue2);
    target.sMVValue = res.getString(R.string.s_mv_value);
    // This field is filled from s_name_amount, not from a string named after the field.
    target.s_qt_column1_title = res.getString(R.string.s_name_amount);
    target.s_qt_column2_title = res.getString(R.string.s_qt_column2_title);
    target.s_qt_column4_title = res.getString(R.string.s_qt_column4_title);
    target.s_qt_column5_title = res.getString(R.string.s_qt_column5_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls the target before clearing fields, so a second call finds null and throws
    // instead of writing to an already cleared activity.
    MarketValueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the colors, drawables and strings loaded in the
    // constructor stay on the activity.
    target.toolbar = null;
    target.tvTitle = null;
    target.lv_list = null;
    target.refreshLayout = null;
    target.rlTop = null;
    target.topScrollView = null;
    target.tv_quatation_price_type = null;
    target.iv_vertical = null;
    target.tv_column2_title = null;
    target.tvTopViews = null;
  }
}
