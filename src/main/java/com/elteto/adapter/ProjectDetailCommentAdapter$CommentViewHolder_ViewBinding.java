/*
 * Wires a comment row holder to its inflated layout: the constructor looks up nine views by id and
 * stores them on the holder, then loads six colors, two drawables and two format strings from the
 * row view's context into the holder's fields. unbind releases the holder once, clearing the nine
 * view references while leaving the loaded resource values in place.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;

public class ProjectDetailCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-released marker.
   */
  private ProjectDetailCommentAdapter.CommentViewHolder target;

  @UiThread
  public ProjectDetailCommentAdapter$CommentViewHolder_ViewBinding(
      ProjectDetailCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent from source or the
    // view is not of the given class, so the row layout must contain all nine ids with matching
    // view types.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_commentType, "field 'tvCommentType'", MyTextView.class);
    target.tagLayoutMode = Utils.findRequiredViewAsType(source, R.id.tag_layout_mode, "field 'tagLayoutMode'", MyTagFlowLayout.class);
    target.tagLayoutFeeling = Utils.findRequiredViewAsType(source, R.id.tag_layout_feeling, "field 'tagLayoutFeeling'", MyTagFlowLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", MyTextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);

    // Colors and drawables are resolved through the row view's own context, so they follow that
    // context's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cYellow = ContextCompat.getColor(context, R.color.yellow6);
    target.cGreen = ContextCompat.getColor(context, R.color.green5);
    target.cBlue = ContextCompat.getColor(context, R.color.blue14);
    target.cRed = ContextCompat.getColor(context, R.color.red6);
    target.cBlue2 = ContextCompat.getColor(context, R.color.blue);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.dSmile = ContextCompat.getDrawable(context, R.mipmap.smile);
    target.dSmile2 = ContextCompat.getDrawable(context, R.mipmap.smile2);
    target.sLikeCount = res.getString(R.string.s_like_count);
    target.sReplyCount = res.getString(R.string.s_reply_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailCommentAdapter.CommentViewHolder target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views so the holder no longer keeps that layout
    // reachable.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCommentType = null;
    target.tagLayoutMode = null;
    target.tagLayoutFeeling = null;
    target.tvContent = null;
    target.tvLikeCount = null;
    target.tvReplyCount = null;
  }
}
