/*
 * Wires a ProjectDetailActivity to its layout. The constructor looks up fifteen required views by
 * id and stores each one, cast to its expected type, in an activity field. It then reads colors,
 * drawables and strings from the view's context into more activity fields. unbind clears the view
 * fields and the binding's target, so it can run only once.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; the null value marks the binding as cleared.
   */
  private ProjectDetailActivity target;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // The window's decor view is the search root, so every id below can be found anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundedImageView.class);
    // The field tvName is bound to the id tv_name2, not tv_name, so layout edits must keep that
    // id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName'", MyTextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MyTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", MyTextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", MyTextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", MyTextView.class);
    target.tvUnitsTraded = Utils.findRequiredViewAsType(source, R.id.tv_units_traded, "field 'tvUnitsTraded'", MyTextView.class);
    target.tvMarketCap = Utils.findRequiredViewAsType(source, R.id.tv_market_cap, "field 'tvMarketCap'", MyTextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", MyTextView.class);

    // Colors, drawables and strings are resolved through the source view's context rather than the
    // activity, so they follow that context's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cGreen = ContextCompat.getColor(context, R.color.green4);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cRed = ContextCompat.getColor(context, R.color.red4);
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.dPoint = ContextCompat.getDrawable(context, R.mipmap.point_three);
    target.dBlue = ContextCompat.getDrawable(context, R.drawable.half_circle_blue);
    target.dGray = ContextCompat.getDrawable(context, R.drawable.textview_half_circle_gray3);
    target.dUp = ContextCompat.getDrawable(context, R.mipmap.up1);
    target.dDown = ContextCompat.getDrawable(context, R.mipmap.down1);
    // Strings are read once here, so values built from them later use the text for the
    // configuration that was current at bind time.
    target.sPrice = res.getString(R.string.s_price);
    target.sRank = res.getString(R.string.s_market_value_ranking2);
    target.sMutualSuccess = res.getString(R.string.s_mutual_success);
    target.sUnMutualSuccess = res.getString(R.string.s_un_mutual_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because the field is cleared before the views are nulled through it.
    ProjectDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors, drawables and strings assigned in the constructor
    // stay on the activity.
    target.tvTitle = null;
    target.toolbar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.refreshLayout = null;
    target.ivPic = null;
    target.tvName = null;
    target.ratingbar = null;
    target.tvScore = null;
    target.tvPrice = null;
    target.tvIncrease = null;
    target.tvCostPrice = null;
    target.tvUnitsTraded = null;
    target.tvMarketCap = null;
    target.tvLevel = null;
  }
}
