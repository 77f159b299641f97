/*
 * Connects IncreaseListActivity's annotated fields and click handlers to views found under a
 * source view, and releases them in unbind. Each lookup goes through ButterKnife's required-view
 * helpers, so a missing or wrongly typed view fails while the binding is constructed. The four
 * clickable tabs are also kept in fields so unbind can detach their listeners, while colours,
 * drawables and strings are read once from the source view's context.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IncreaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private IncreaseListActivity target;

  private View view2131297073;

  private View view2131297047;

  private View view2131297244;

  private View view2131297081;

  @UiThread
  public IncreaseListActivity_ViewBinding(IncreaseListActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncreaseListActivity_ViewBinding(final IncreaseListActivity target, View source) {
    this.target = target;

    View view;
    // These views are only assigned to fields and get no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.h_scrollView, "field 'mScrollView'", CustomHScrollView.class);
    target.tv_column2_title = Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tv_column2_title'", TextView.class);
    target.tv_column3_title = Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tv_column3_title'", TextView.class);
    // The message names both the field and the method, so a failed lookup points at both bindings
    // that need this view.
    view = Utils.findRequiredView(source, R.id.tv_hour, "field 'tv_hour' and method 'onTvHourClicked'");
    target.tv_hour = Utils.castView(view, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    view2131297073 = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvHourClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onTvDayClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onTvWeekClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWeekClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limit, "field 'tv_limit' and method 'onTvLimitClicked'");
    target.tv_limit = Utils.castView(view, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLimitClicked();
      }
    });
    target.line_hour = Utils.findRequiredView(source, R.id.line_hour, "field 'line_hour'");
    target.line_day = Utils.findRequiredView(source, R.id.line_day, "field 'line_day'");
    target.line_week = Utils.findRequiredView(source, R.id.line_week, "field 'line_week'");

    // Colours and drawables go through ContextCompat and strings through Resources; the values are
    // copied into fields and not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue6);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.triangle_down = ContextCompat.getDrawable(context, R.mipmap.triangle_down);
    target.triangle_up = ContextCompat.getDrawable(context, R.mipmap.triangle_up);
    target.sInColumn3 = res.getString(R.string.s_qt_in_column3_title);
    target.sDropColumn3 = res.getString(R.string.s_qt_drop_column3_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncreaseListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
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

    // The stored view references are still needed here, after the target fields are nulled, to
    // remove the click listeners.
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
  }
}
