/*
 * Binds the search screen's views, three click handlers and two resource values to fields of a
 * ProjectSearchActivity using ButterKnife helpers, and undoes this in unbind. Each view is looked
 * up by id in the source view, and the lookup throws at once, naming the field, if the view is
 * missing or of another type. unbind may run only once: it clears the fields and removes the
 * listeners, and a second call throws.
 */
package com.elteto.view.project;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProjectSearchActivity_ViewBinding implements Unbinder {
  private ProjectSearchActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivClear1View;

  private View llCancelView;

  private View ivClearView;

  @UiThread
  public ProjectSearchActivity_ViewBinding(ProjectSearchActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSearchActivity_ViewBinding(final ProjectSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvCancel'", MyTextView.class);
    // Looked up once as a plain View so the same reference serves both the typed field and the
    // click listener. The message names both uses for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'ivClear1' and method 'onClear1Click'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    // A debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onClear1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear1Click();
      }
    });
    target.tagLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tag_layout_history, "field 'tagLayoutHistory'", TagFlowLayout.class);
    target.tagLayoutHot = Utils.findRequiredViewAsType(source, R.id.tag_layout_hot, "field 'tagLayoutHot'", TagFlowLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", MyEditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // ll_cancel and iv_clear are bound only for their clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onCancelClick'");
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClearClick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });

    // These are one-time copies of resource values, so textsmallSize and sCancel keep what they
    // read at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textsmallSize = res.getDimensionPixelSize(R.dimen.textsmallSize);
    target.sCancel = res.getString(R.string.s_cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSearchActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCancel = null;
    target.ivClear1 = null;
    target.tagLayoutHistory = null;
    target.tagLayoutHot = null;
    target.rlHistory = null;
    target.etSearch = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.llSearch = null;

    // The anonymous listeners hold the activity, so they are removed as well as the fields.
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
