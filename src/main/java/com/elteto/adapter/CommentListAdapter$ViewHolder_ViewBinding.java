/*
 * Fills a CommentListAdapter.ViewHolder from one inflated comment row. The six typed child views
 * and the untyped divider view are looked up by id, then three colors and three drawables are
 * resolved from the row's context. ButterKnife.bind in the holder's constructor creates this
 * binding, and unbind later drops the view references.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is nulled by unbind, which makes a second unbind throw.
   */
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups throw if the id is missing or the view is not the named class. The line view
    // is looked up without a type check and only has to exist.
    target.ivCommentName = Utils.findRequiredViewAsType(source, R.id.iv_comment_name, "field 'ivCommentName'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", MyTextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", MyTextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");

    Context context = source.getContext();
    // ContextCompat.getColor returns resolved color ints, so the holder stores plain values ready
    // for setTextColor and ForegroundColorSpan.
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorRed = ContextCompat.getColor(context, R.color.red);
    target.textBlue = ContextCompat.getColor(context, R.color.blue3);
    target.drawableV = ContextCompat.getDrawable(context, R.mipmap.v);
    target.drawableAgree = ContextCompat.getDrawable(context, R.mipmap.agree);
    target.drawableAgree2 = ContextCompat.getDrawable(context, R.mipmap.agree2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind throws. The colors and drawables stay in the
    // holder; only the seven view fields are cleared.
    this.target = null;

    target.ivCommentName = null;
    target.ivLevel = null;
    target.tvCommentName = null;
    target.tvAgree = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.line = null;
  }
}
