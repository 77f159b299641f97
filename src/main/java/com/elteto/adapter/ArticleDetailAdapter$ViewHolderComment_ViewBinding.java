/*
 * Fills a ViewHolderComment from a comment-row layout: seventeen views found by id, plus two
 * colors and three drawables read through the row view's Context. ButterKnife.bind in the holder's
 * constructor reaches this class through the holder's binary name. The constructor therefore runs
 * once for each inflated comment row. unbind later drops the view references and marks the binding
 * as spent, so it cannot be undone twice.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class ArticleDetailAdapter$ViewHolderComment_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that null is what makes a second unbind
   * throw.
   */
  private ArticleDetailAdapter.ViewHolderComment target;

  @UiThread
  public ArticleDetailAdapter$ViewHolderComment_ViewBinding(ArticleDetailAdapter.ViewHolderComment target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the constructor
    // throw an error that names the quoted field. The comment layout must therefore contain all
    // seventeen ids.
    target.ivCommentName = Utils.findRequiredViewAsType(source, R.id.iv_comment_name, "field 'ivCommentName'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", MyTextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", MyTextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tvCommentAll'", MyTextView.class);
    target.tvComment1Name = Utils.findRequiredViewAsType(source, R.id.tv_comment1_name, "field 'tvComment1Name'", MyTextView.class);
    target.tvComment1Content = Utils.findRequiredViewAsType(source, R.id.tv_comment1_content, "field 'tvComment1Content'", MyTextView.class);
    target.llComment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'llComment1'", LinearLayout.class);
    target.tvComment2Name = Utils.findRequiredViewAsType(source, R.id.tv_comment2_name, "field 'tvComment2Name'", MyTextView.class);
    target.tvComment2Content = Utils.findRequiredViewAsType(source, R.id.tv_comment2_content, "field 'tvComment2Content'", MyTextView.class);
    target.llComment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'llComment2'", LinearLayout.class);
    target.tvComment3Name = Utils.findRequiredViewAsType(source, R.id.tv_comment3_name, "field 'tvComment3Name'", MyTextView.class);
    target.tvComment3Content = Utils.findRequiredViewAsType(source, R.id.tv_comment3_content, "field 'tvComment3Content'", MyTextView.class);
    target.llComment3 = Utils.findRequiredViewAsType(source, R.id.ll_comment3, "field 'llComment3'", LinearLayout.class);
    target.tvCommentAll2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_all2, "field 'tvCommentAll2'", MyTextView.class);
    // Colors and drawables are read from the row view's Context, so they follow its theme and
    // resource configuration. ContextCompat also covers older platform levels where Context lacks
    // these getColor and getDrawable overloads.
    Context context = source.getContext();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorRed = ContextCompat.getColor(context, R.color.red);
    // These drawables are shared by every bind of the row: getView puts drawableV on reply-author
    // names and switches the like counter between drawableAgree and drawableAgree2.
    target.drawableV = ContextCompat.getDrawable(context, R.mipmap.v);
    target.drawableAgree = ContextCompat.getDrawable(context, R.mipmap.agree);
    target.drawableAgree2 = ContextCompat.getDrawable(context, R.mipmap.agree2);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailAdapter.ViewHolderComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later unbind fails at the null check above.
    this.target = null;

    // Only the seventeen view fields are released. The two color ints and three drawables stay on
    // the holder.
    target.ivCommentName = null;
    target.ivLevel = null;
    target.tvCommentName = null;
    target.tvAgree = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.tvCommentAll = null;
    target.tvComment1Name = null;
    target.tvComment1Content = null;
    target.llComment1 = null;
    target.tvComment2Name = null;
    target.tvComment2Content = null;
    target.llComment2 = null;
    target.tvComment3Name = null;
    target.tvComment3Content = null;
    target.llComment3 = null;
    target.tvCommentAll2 = null;
  }
}
