/*
 * Fills a MessageListSystemAdapter.ViewHolder from an inflated row. Its constructor looks up the
 * four row views by id and loads the two message icons from the row's context, and unbind later
 * detaches the holder. The holder is built once per inflated row, so these lookups run once per
 * row rather than on every getView call.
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

public class MessageListSystemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListSystemAdapter.ViewHolder target;

  @UiThread
  public MessageListSystemAdapter$ViewHolder_ViewBinding(MessageListSystemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the source layout with the named type; the quoted field name only
    // labels the error raised when it is missing or of another type.
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    Context context = source.getContext();
    target.dSystem2 = ContextCompat.getDrawable(context, R.mipmap.message_system2);
    target.dSystem3 = ContextCompat.getDrawable(context, R.mipmap.message_system3);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListSystemAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of passing silently. Only the view fields below are
    // released; the two drawables stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSystem = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
