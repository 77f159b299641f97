/*
 * Wires a ViewHolder1 to its item layout for ButterKnife: the constructor, run when the holder
 * calls ButterKnife.bind, looks up six child views by id and stores them in the holder, then
 * resolves one color and one format string from the view's context. unbind() drops the view
 * references and may run only once per binding.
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

public class MessageListProjectAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private MessageListProjectAdapter.ViewHolder1 target;

  @UiThread
  public MessageListProjectAdapter$ViewHolder1_ViewBinding(
      MessageListProjectAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has another class, so removing one of these ids from the layout breaks holder
    // creation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", MyTextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", MyTextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);

    // The color and string are read once here, and unbind leaves them in the holder.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue3);
    target.sTitle1 = res.getString(R.string.s_message_comment_list_title1);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListProjectAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second unbind call hit the check
    // above and throw.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvReply = null;
    target.tvNewsTitle = null;
    target.ivPhoto = null;
  }
}
