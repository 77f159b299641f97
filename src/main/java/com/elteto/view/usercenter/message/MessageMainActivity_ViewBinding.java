package com.elteto.view.usercenter.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class MessageMainActivity_ViewBinding implements Unbinder {
  private MessageMainActivity target;

  private View viewTvComment;

  private View viewTvSystem;

  private View viewTvProject;

  @UiThread
  public MessageMainActivity_ViewBinding(MessageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMainActivity_ViewBinding(final MessageMainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", MyTextView.class);
    target.tvSysoutCount = Utils.findRequiredViewAsType(source, R.id.tv_sysout_count, "field 'tvSysoutCount'", MyTextView.class);
    target.tvProjectCount = Utils.findRequiredViewAsType(source, R.id.tv_project_count, "field 'tvProjectCount'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onTvCommentClicked'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "method 'onTvSystemClicked'");
    viewTvSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSystemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "method 'onTvProjectClicked'");
    viewTvProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProjectClicked();
      }
    });

    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.s_message_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommentCount = null;
    target.tvSysoutCount = null;
    target.tvProjectCount = null;

    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvSystem.setOnClickListener(null);
    viewTvSystem = null;
    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
  }
}
