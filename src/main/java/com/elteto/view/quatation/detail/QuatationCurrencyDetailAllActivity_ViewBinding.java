/*
 * Binds a QuatationCurrencyDetailAllActivity to its window with Butter Knife. Views for the
 * toolbar, tab indicators, pager, refresh layout, header texts, line chart and bottom bar go into
 * the activity's fields. Four clickable views (tv_fav, tv_money_type, llRefresh and tv_share) all
 * route to onBottomItemClick, each passing the clicked view. Colors, currency drawables and two
 * strings are then read from the root's resources. unbind clears every view field and the four
 * listeners, and may run only once.
 */
package com.elteto.view.quatation.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.MyTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuatationCurrencyDetailAllActivity_ViewBinding implements Unbinder {
  private QuatationCurrencyDetailAllActivity target;

  /**
   * The four clicked views are held here so unbind can remove their listeners; llRefresh and
   * tv_share have no field in the activity.
   */
  private View tvFavView;

  private View tvMoneyTypeView;

  private View llRefreshView;

  private View tvShareView;

  @UiThread
  public QuatationCurrencyDetailAllActivity_ViewBinding(QuatationCurrencyDetailAllActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuatationCurrencyDetailAllActivity_ViewBinding(
      final QuatationCurrencyDetailAllActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the id is missing or the view
    // has another type, so the layout must provide every one of them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTop = Utils.findRequiredViewAsType(source, R.id.magic_indicator_top, "field 'magicIndicatorTop'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    // tv_name is read from the id tv_name_detail, not from an id of its own name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_detail, "field 'tv_name'", MyTextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", MyTextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", MyTextView.class);
    target.tv_increase = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tv_increase'", MyTextView.class);
    target.tv_24count = Utils.findRequiredViewAsType(source, R.id.tv_24count, "field 'tv_24count'", MyTextView.class);
    target.tv_24units = Utils.findRequiredViewAsType(source, R.id.tv_24units, "field 'tv_24units'", MyTextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'tv_fav' and method 'onBottomItemClick'");
    target.tv_fav = Utils.castView(view, R.id.tv_fav, "field 'tv_fav'", DrawableTextView.class);
    tvFavView = view;
    // Each listener passes the clicked view p0, so one handler method receives all four controls,
    // each time with the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomItemClick(p0);
      }
    });
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_type, "field 'tv_money_type' and method 'onBottomItemClick'");
    target.tv_money_type = Utils.castView(view, R.id.tv_money_type, "field 'tv_money_type'", DrawableTextView.class);
    tvMoneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomItemClick(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // llBottom is read from the id ll_bottom2.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'llBottom'", LinearLayout.class);
    // llRefresh and tv_share are bound only for clicks; the lookup still requires them, but no
    // activity field holds them.
    view = Utils.findRequiredView(source, R.id.llRefresh, "method 'onBottomItemClick'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onBottomItemClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomItemClick(p0);
      }
    });
    // Resources are read once from the decor view's context; unbind leaves these colors, drawables
    // and strings in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    // Field names and resource names differ here: cHuise takes textColorNormal2, cGreen and
    // cGreen2 take blue17 and blue16, and red3 takes red.
    target.cHuise = ContextCompat.getColor(context, R.color.textColorNormal2);
    target.cGreen = ContextCompat.getColor(context, R.color.blue17);
    target.cGreen2 = ContextCompat.getColor(context, R.color.blue16);
    target.green3 = ContextCompat.getColor(context, R.color.green3);
    target.red3 = ContextCompat.getColor(context, R.color.red);
    // Each of the cny, usd and btc images is loaded in a _1 and a _2 variant.
    target.dCny1 = ContextCompat.getDrawable(context, R.mipmap.cny_1);
    target.dCny2 = ContextCompat.getDrawable(context, R.mipmap.cny_2);
    target.dUsd1 = ContextCompat.getDrawable(context, R.mipmap.usd_1);
    target.dUsd2 = ContextCompat.getDrawable(context, R.mipmap.usd_2);
    target.dBTC1 = ContextCompat.getDrawable(context, R.mipmap.btc_1);
    target.dBTC2 = ContextCompat.getDrawable(context, R.mipmap.btc_2);
    target.sTitle = res.getString(R.string.s_show_price);
    target.sPrice = res.getString(R.string.s_price);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationCurrencyDetailAllActivity target = this.target;
    // A second unbind throws here, because the first call sets target to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.magicIndicatorTop = null;
    target.mViewPager = null;
    target.refreshLayout = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_sort = null;
    target.tv_price = null;
    target.tv_increase = null;
    target.tv_24count = null;
    target.tv_24units = null;
    target.lineChart = null;
    target.progressBar = null;
    target.tv_fav = null;
    target.ivRefresh = null;
    target.tv_money_type = null;
    target.appBarLayout = null;
    target.llBottom = null;

    // Listeners are detached through the views held by this binding, since llRefresh and tv_share
    // are reachable only from here.
    tvFavView.setOnClickListener(null);
    tvFavView = null;
    tvMoneyTypeView.setOnClickListener(null);
    tvMoneyTypeView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
