/*
 * Binds the views, click handlers and resources of a QuatationFragmentAll layout onto that
 * fragment's fields through ButterKnife's Utils, and undoes the bindings in unbind. The
 * constructor looks up each required view under source, casts it and stores it on the target. For
 * four of those views it also keeps a private reference so their listeners can be removed later.
 * Colours, one pixel size, four drawables and eight strings are read from the source view's
 * context. unbind can run only once, because it nulls target and a second call throws.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuatationFragmentAll_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings were already cleared.
   */
  private QuatationFragmentAll target;

  /**
   * Private copies of the views that get listeners, kept so unbind can detach them;
   * tvIncreaseMoreView has no matching field on the target.
   */
  private View tv500View;
  private View tv200View;
  private View lvIncreaseView;
  private View tvIncreaseMoreView;

  @UiThread
  public QuatationFragmentAll_ViewBinding(final QuatationFragmentAll target, View source) {
    this.target = target;

    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", MyTextView.class);
    target.tvDrop = Utils.findRequiredViewAsType(source, R.id.tv_drop, "field 'tvDrop'", MyTextView.class);
    // The description string is only used in the error raised when tv_500 is missing from source;
    // the lookup fails instead of yielding null.
    View view = Utils.findRequiredView(source, R.id.tv_500, "field 'tv500' and method 'onTv500Clicked'");
    target.tv500 = Utils.castView(view, R.id.tv_500, "field 'tv500'", MyTextView.class);
    tv500View = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a burst of taps calls
    // onTv500Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv500Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_200, "field 'tv200' and method 'onTv200Clicked'");
    target.tv200 = Utils.castView(view, R.id.tv_200, "field 'tv200'", MyTextView.class);
    tv200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTv200Clicked();
      }
    });
    target.tvMv = Utils.findRequiredViewAsType(source, R.id.tv_mv, "field 'tvMv'", MyTextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", MyTextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.lv_increase, "field 'lvIncrease' and method 'onLvIncreaseClicked'");
    target.lvIncrease = Utils.castView(view, R.id.lv_increase, "field 'lvIncrease'", ListView.class);
    lvIncreaseView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onLvIncreaseClicked(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // tv_increase_more is bound for its click method only, so no field on the target receives this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_increase_more, "method 'onTvIncreaseMoreClicked'");
    tvIncreaseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvIncreaseMoreClicked();
      }
    });
    // Every resource below is resolved through the context of the source view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorNormal2);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cGreen = ContextCompat.getColor(context, R.color.green6);
    target.cRed = ContextCompat.getColor(context, R.color.red7);
    // getDimensionPixelSize yields a whole-pixel int rather than a float.
    target.textSmallest = res.getDimensionPixelSize(R.dimen.textsmallestSize2);
    target.dFirst200_2 = ContextCompat.getDrawable(context, R.mipmap.first200_2);
    target.dFirst200_1 = ContextCompat.getDrawable(context, R.mipmap.first200_1);
    target.dFirst500_2 = ContextCompat.getDrawable(context, R.mipmap.first500_2);
    target.dFirst500_1 = ContextCompat.getDrawable(context, R.mipmap.first500_1);
    target.sTitle1 = res.getString(R.string.s_qt_in_column1_title);
    target.sTitle2 = res.getString(R.string.s_qt_in_column1_title2);
    target.sTitle3 = res.getString(R.string.s_qt_in_column3_title);
    target.sTitle4 = res.getString(R.string.s_qt_drop_column3_title);
    target.sTitle5 = res.getString(R.string.s_units_traded2);
    target.sTitle6 = res.getString(R.string.s_change_rate);
    target.s_qt_up = res.getString(R.string.s_qt_up);
    target.s_qt_drop = res.getString(R.string.s_qt_drop);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before any field is touched, so a repeated call hits the exception instead
    // of clearing twice.
    QuatationFragmentAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset; the colours, drawables and strings assigned in the constructor
    // stay on the target.
    target.tvUp = null;
    target.tvDrop = null;
    target.tv500 = null;
    target.tv200 = null;
    target.tvMv = null;
    target.mChart = null;
    target.progressBar = null;
    target.magicIndicator = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPercentage = null;
    target.lvIncrease = null;
    target.refreshLayout = null;

    // Detaching listeners stops these views from holding the anonymous listeners that capture the
    // target.
    tv500View.setOnClickListener(null);
    tv500View = null;
    tv200View.setOnClickListener(null);
    tv200View = null;
    ((AdapterView<?>) lvIncreaseView).setOnItemClickListener(null);
    lvIncreaseView = null;
    tvIncreaseMoreView.setOnClickListener(null);
    tvIncreaseMoreView = null;
  }
}
