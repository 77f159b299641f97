/*
 * Binds a ViewHolder2 for ButterKnife: its constructor, run when the holder calls
 * ButterKnife.bind, finds eight child views of the item layout, including the two tag flow
 * layouts, and writes them into the holder. It then resolves four colors, which the adapter picks
 * between by comment type. unbind() nulls the view fields once; a second call throws
 * IllegalStateException.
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
import com.elteto.view.module.TagFlowLayout.MyTagFlowLayout;

public class MessageListProjectAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private MessageListProjectAdapter.ViewHolder2 target;

  @UiThread
  public MessageListProjectAdapter$ViewHolder2_ViewBinding(
      MessageListProjectAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws an exception naming
    // the field, so this layout must contain all eight ids, some of which (iv_photo, tv_time,
    // tv_content) also appear in ViewHolder1's layout.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MyTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", MyTextView.class);
    target.tv_commentType = Utils.findRequiredViewAsType(source, R.id.tv_commentType, "field 'tv_commentType'", MyTextView.class);
    target.tagLayoutMode = Utils.findRequiredViewAsType(source, R.id.tag_layout_mode, "field 'tagLayoutMode'", MyTagFlowLayout.class);
    target.tagLayoutFeeling = Utils.findRequiredViewAsType(source, R.id.tag_layout_feeling, "field 'tagLayoutFeeling'", MyTagFlowLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MyTextView.class);
    target.tv_project_title = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tv_project_title'", MyTextView.class);

    // The four colors are plain ints resolved once per holder and are not reset by unbind.
    Context context = source.getContext();
    target.cYellow = ContextCompat.getColor(context, R.color.yellow6);
    target.cGreen = ContextCompat.getColor(context, R.color.green5);
    target.cBlue = ContextCompat.getColor(context, R.color.blue14);
    target.cRed = ContextCompat.getColor(context, R.color.red6);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListProjectAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_commentType = null;
    target.tagLayoutMode = null;
    target.tagLayoutFeeling = null;
    target.tv_content = null;
    target.tv_project_title = null;
  }
}
