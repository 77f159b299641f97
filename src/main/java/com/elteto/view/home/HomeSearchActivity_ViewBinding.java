/*
 * Connects a search activity's views, click handlers and resources to its fields, and later
 * releases them. The constructor looks up each view under the source view and stores it into the
 * activity. It attaches debounced click listeners for cancel, clear-input and clear-history, then
 * reads one dimension, one string and two colors. The three clickable views are also kept here, so
 * unbind can detach their listeners after nulling the activity's view fields; unbind may be called
 * only once.
 */
package com.elteto.view.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the search screen's views, colors, cancel text and size, and its three click handlers.
 */
public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeSearchActivity target;

  /**
   * Held only so unbind can detach the cancel listener; the two fields below serve the same
   * purpose for their views.
   */
  private View tvTitleRightView;

  private View ivClear1View;

  private View tvClearView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // The decor view covers the whole window, so the content layout must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // missing. castView below throws the same way if the view is not a MyTextView.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_title_right, "field 'tvCancel'", MyTextView.class);
    tvTitleRightView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", MyEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'ivClear1' and method 'onClear1Click'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear1Click();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tagLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tag_layout_history, "field 'tagLayoutHistory'", TagFlowLayout.class);
    target.tagLayoutHot = Utils.findRequiredViewAsType(source, R.id.tag_layout_hot, "field 'tagLayoutHot'", TagFlowLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    // Only the handler uses this view, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClearClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted to whole pixels, with rounding, so the activity can use it directly as a pixel
    // size.
    target.textsmallSize = res.getDimensionPixelSize(R.dimen.textsmallSize);
    target.sCancel = res.getString(R.string.s_cancel);
    // ContextCompat resolves the color against the context's theme on platforms that support
    // themed colors.
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.cBlue = ContextCompat.getColor(context, R.color.blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields of an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.etSearch = null;
    target.toolbar = null;
    target.ivClear1 = null;
    target.llSearch = null;
    target.llContent = null;
    target.tagLayoutHistory = null;
    target.tagLayoutHot = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.rlHistory = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so these views
    // no longer reach it.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
