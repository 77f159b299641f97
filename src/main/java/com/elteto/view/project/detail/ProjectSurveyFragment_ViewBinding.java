/*
 * Binds a ProjectSurveyFragment to its layout by looking up every required view by id and casting
 * it to the field's type, then reads its colors, pixel sizes, icon drawables and one string from
 * the source view's resources. The constructor must run on the UI thread once the fragment's view
 * exists, and it fills the fragment's fields directly. unbind later nulls only the view fields, so
 * the resource values stay usable. After that the binding is spent, and a second unbind throws.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.github.mikephil.charting.charts.RadarChart;

public class ProjectSurveyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProjectSurveyFragment target;

  @UiThread
  public ProjectSurveyFragment_ViewBinding(ProjectSurveyFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from source or the view
    // has another class; the quoted field name goes into that error message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", RadarChart.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MyTextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", MyTextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", MyTextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", MyTextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", MyTextView.class);
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", MyTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", MyTextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", MyTextView.class);
    target.tvAdviser = Utils.findRequiredViewAsType(source, R.id.tv_adviser, "field 'tvAdviser'", MyTextView.class);
    target.tvSocial = Utils.findRequiredViewAsType(source, R.id.tv_social, "field 'tvSocial'", MyTextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", MyTextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.llToken = Utils.findRequiredViewAsType(source, R.id.ll_token, "field 'llToken'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.llCommunity = Utils.findRequiredViewAsType(source, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
    target.llAdviser = Utils.findRequiredViewAsType(source, R.id.ll_adviser, "field 'llAdviser'", LinearLayout.class);
    target.llSocial = Utils.findRequiredViewAsType(source, R.id.ll_social, "field 'llSocial'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", MyTextView.class);
    // Resources come from the source view's context, so colors and drawables resolve against that
    // view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor stores the resolved ARGB color value, not the resource id, so the
    // fragment can use it directly in paint calls.
    target.cBlue = ContextCompat.getColor(context, R.color.blue12);
    target.cBlue2 = ContextCompat.getColor(context, R.color.blue13);
    target.cGray = ContextCompat.getColor(context, R.color.huise2);
    target.cGray2 = ContextCompat.getColor(context, R.color.textColorGray);
    target.cRed = ContextCompat.getColor(context, R.color.red);
    // getDimensionPixelSize turns the dimension into a whole pixel count for the current screen
    // density.
    target.textNormalSize = res.getDimensionPixelSize(R.dimen.textNormalSize);
    target.sNormal = res.getDimensionPixelSize(R.dimen.textsmallestSize);
    // Each drawable is loaded once here and held by the fragment for the life of the binding.
    target.dChannel = ContextCompat.getDrawable(context, R.mipmap.goutong);
    target.dTeam = ContextCompat.getDrawable(context, R.mipmap.tuandui);
    target.dProduct = ContextCompat.getDrawable(context, R.mipmap.chanpin);
    target.dToken = ContextCompat.getDrawable(context, R.mipmap.daibi);
    target.dCompany = ContextCompat.getDrawable(context, R.mipmap.yewu);
    target.dCommunity = ContextCompat.getDrawable(context, R.mipmap.shequ);
    target.dAdviser = ContextCompat.getDrawable(context, R.mipmap.advister);
    target.dSocial = ContextCompat.getDrawable(context, R.mipmap.tv);
    target.s_pd_update_time = res.getString(R.string.s_pd_update_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSurveyFragment target = this.target;
    // Guards against a double unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colors, sizes, drawables and the string are plain values and
    // stay assigned.
    target.mChart = null;
    target.tvScore = null;
    target.tvSort = null;
    target.tvChannel = null;
    target.tvTeam = null;
    target.tvProduct = null;
    target.tvToken = null;
    target.tvCompany = null;
    target.tvCommunity = null;
    target.tvAdviser = null;
    target.tvSocial = null;
    target.tvUpdateTime = null;
    target.ll_content = null;
    target.llChannel = null;
    target.llTeam = null;
    target.llProduct = null;
    target.llToken = null;
    target.llCompany = null;
    target.llCommunity = null;
    target.llAdviser = null;
    target.llSocial = null;
    target.llNoData = null;
    target.tv_no_data = null;
  }
}
