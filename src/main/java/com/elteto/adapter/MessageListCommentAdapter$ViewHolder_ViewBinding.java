/*
 * Wires a comment row's holder to its views and resources. The constructor looks up six child
 * views of the row by id, casting each to its expected type, and loads one color and three strings
 * from the row's context. unbind then clears the view references. The constructor must run first,
 * and unbind may be called at most once.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class MessageListCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; null afterwards marks the bindings as cleared.
   */
  private MessageListCommentAdapter.ViewHolder target;

  @UiThread
  public MessageListCommentAdapter$ViewHolder_ViewBinding(MessageListCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the row layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", MyTextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", MyTextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);

    // Resources are read through the row view's own context, so the color and strings follow that
    // view's theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context,R.color.blue3);
    target.sTime = res.getString(R.string.s_my_article_time);
    target.sTitle1 = res.getString(R.string.s_message_comment_list_title1);
    target.sTitle2 = res.getString(R.string.s_message_comment_list_title2);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListCommentAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the color and strings stay on the holder because they do
    // not reference any view.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvReply = null;
    target.tvNewsTitle = null;
    target.ivPhoto = null;
  }
}
