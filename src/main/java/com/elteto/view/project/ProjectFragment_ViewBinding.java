/*
 * Connects a ProjectFragment to its inflated layout. The constructor looks up each required view
 * and assigns it to the fragment's matching field. It also attaches the column-four click handler
 * and resolves colours, sizes, drawables and strings into fields. unbind reverses the view part by
 * clearing the view fields and the click listener, and it can run only once per instance.
 */
package com.elteto.view.project;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ProjectFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has been
   * cleared.
   */
  private View tvColumn4View;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    View view = Utils.findRequiredView(source, R.id.tv_column4_title, "field 'tvColumn4' and method 'onClickColumn4'");
    target.tvColumn4 = Utils.castView(view, R.id.tv_column4_title, "field 'tvColumn4'", DrawableTextView.class);
    tvColumn4View = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls onClickColumn4 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColumn4();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvBanner'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llBannerTip = Utils.findRequiredViewAsType(source, R.id.llBannerTip, "field 'llBannerTip'", LinearLayout.class);
    // The three column titles go into one list in the order column 1, 2, 3, so list index 0 is the
    // first column.
    target.tvViews = Utils.listOf(
        Utils.<DrawableTextView>findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tvViews'", DrawableTextView.class),
        Utils.<DrawableTextView>findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tvViews'", DrawableTextView.class),
        Utils.<DrawableTextView>findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tvViews'", DrawableTextView.class));
    // Resources are read once from the source view's context. Unlike the views, these fields are
    // not cleared in unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.sizeNormal = res.getDimensionPixelSize(R.dimen.textNormalSize);
    // height takes the pixel size of the textsmallestSize dimension.
    target.height = res.getDimensionPixelSize(R.dimen.textsmallestSize);
    target.triangle_default = ContextCompat.getDrawable(context, R.mipmap.triangle_default);
    target.triangle_blue1 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue1_1);
    target.triangle_blue2 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue2_2);
    target.triangle_down = ContextCompat.getDrawable(context, R.mipmap.triangle_down);
    target.triangle_up = ContextCompat.getDrawable(context, R.mipmap.triangle_up);
    target.sTitle = res.getString(R.string.s_project_count_all);
    target.sAll = res.getString(R.string.s_project_count_all2);
    target.sHot = res.getString(R.string.s_project_count_hot);
    target.sBest = res.getString(R.string.s_project_count_best);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // A second unbind on the same instance throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the instance marked as unbound even if a step below fails.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvColumn4 = null;
    target.appbar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.rvBanner = null;
    target.refreshLayout = null;
    target.llBannerTip = null;
    target.tvViews = null;

    // Removes the listener so the view no longer holds the fragment through the handler.
    tvColumn4View.setOnClickListener(null);
    tvColumn4View = null;
  }
}
