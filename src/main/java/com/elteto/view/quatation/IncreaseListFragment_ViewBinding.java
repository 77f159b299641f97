/*
 * Connects an IncreaseListFragment to its inflated layout. The constructor looks up each annotated
 * view, color, drawable and string and writes it into the fragment's fields. It also attaches
 * click listeners that forward to the fragment's four click handlers. unbind reverses this by
 * nulling those fields and removing the listeners, and it may run only once per binding.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.CustomHScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IncreaseListFragment_ViewBinding implements Unbinder {
  private IncreaseListFragment target;

  /**
   * Clickable views are kept here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's fields are nulled.
   */
  private View viewTvHour;
  private View viewTvDay;
  private View viewTvWeek;
  private View viewTvLimit;

  @UiThread
  public IncreaseListFragment_ViewBinding(final IncreaseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // so layout changes fail fast at bind time.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.h_scrollView, "field 'mScrollView'", CustomHScrollView.class);
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    target.tv_column3_title = Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tv_column3_title'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler, which is why the description
    // string names both.
    view = Utils.findRequiredView(source, R.id.tv_hour, "field 'tv_hour' and method 'onTvHourClicked'");
    target.tv_hour = Utils.castView(view, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    viewTvHour = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap fires
    // onTvHourClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHourClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onTvDayClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onTvWeekClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    viewTvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWeekClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limit, "field 'tv_limit' and method 'onTvLimitClicked'");
    target.tv_limit = Utils.castView(view, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    viewTvLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLimitClicked();
      }
    });
    target.line_hour = Utils.findRequiredView(source, R.id.line_hour, "field 'line_hour'");
    target.line_day = Utils.findRequiredView(source, R.id.line_day, "field 'line_day'");
    target.line_week = Utils.findRequiredView(source, R.id.line_week, "field 'line_week'");

    // Resources are resolved against the layout's context. ContextCompat gives the same color and
    // drawable lookup on every API level.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue6);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.triangle_down = ContextCompat.getDrawable(context, R.mipmap.triangle_down);
    target.triangle_up = ContextCompat.getDrawable(context, R.mipmap.triangle_up);
    target.sInColumn3 = res.getString(R.string.s_qt_in_column3_title);
    target.sDropColumn3 = res.getString(R.string.s_qt_drop_column3_title);
  }

  /**
   * A second call throws IllegalStateException because target is nulled first. The fragment calls
   * this from onDestroyView, after which none of its bound views may be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    IncreaseListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lv_list = null;
    target.refreshLayout = null;
    target.mScrollView = null;
    target.tv_column2_title = null;
    target.tv_column3_title = null;
    target.tv_hour = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_limit = null;
    target.line_hour = null;
    target.line_day = null;
    target.line_week = null;

    viewTvHour.setOnClickListener(null);
    viewTvHour = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvLimit.setOnClickListener(null);
    viewTvLimit = null;
  }
}
