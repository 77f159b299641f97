/*
 * Connects a comment detail activity's views to its fields, wires three debounced click handlers,
 * and loads the drawables and colors the screen swaps between. The constructor does all lookups in
 * one pass and fails on the first missing or mistyped view. Resources are read after the views,
 * from the source's context. unbind nulls the eleven view fields, then detaches the three
 * listeners, and throws if repeated. It leaves the drawable and color fields set.
 */
package com.elteto.view.information;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the top comment's views, the reply list and its refresh layout, and the like and reply
 * handlers, plus the colors and icons the screen switches between.
 */
public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * Kept, with the two fields below, so unbind can remove the click listeners.
   */
  private View tvTimeView;

  private View tvAgreeView;

  private View tvCommentCreateView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // Here the concrete SmartRefreshLayout class is required, not just the interface.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    tvTimeView = view;
    // tv_time and tv_comment_create both call onViewClicked with the clicked view, so that method
    // tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", MyTextView.class);
    tvAgreeView = view;
    // This handler calls the no-argument onViewClicked overload, so an agree tap never reaches the
    // overload that takes a View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_create, "field 'tvCommentCreate' and method 'onViewClicked'");
    target.tvCommentCreate = Utils.castView(view, R.id.tv_comment_create, "field 'tvCommentCreate'", MyTextView.class);
    tvCommentCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.ivCommentName = Utils.findRequiredViewAsType(source, R.id.iv_comment_name, "field 'ivCommentName'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);

    Context context = source.getContext();
    // The two agree icons and the two half-circle backgrounds are loaded once here, so the screen
    // can switch between them without looking them up again.
    target.circleHalfGray = ContextCompat.getDrawable(context, R.drawable.textview_half_circle_gray);
    target.circleHalfBlue = ContextCompat.getDrawable(context, R.drawable.half_circle_blue);
    target.drawableAgree = ContextCompat.getDrawable(context, R.mipmap.agree);
    target.drawableAgree2 = ContextCompat.getDrawable(context, R.mipmap.agree2);
    target.drawableV = ContextCompat.getDrawable(context, R.mipmap.v);
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorRed = ContextCompat.getColor(context, R.color.red);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lvList = null;
    target.refreshLayout = null;
    target.tvCommentName = null;
    target.tvTime = null;
    target.tvCommentContent = null;
    target.tvAgree = null;
    target.tvCommentCreate = null;
    target.tvTitle = null;
    target.ivCommentName = null;
    target.ivLevel = null;

    // Detaching these lets the views drop the listeners that capture the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvCommentCreateView.setOnClickListener(null);
    tvCommentCreateView = null;
  }
}
