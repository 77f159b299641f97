/*
 * Connects a WeiboFragmentAdapter.ViewHolder to its inflated row. The constructor looks up each
 * view by id and stores it, cast to its widget type, in the holder's fields. It also resolves
 * three color resources from the row's context into int fields. unbind nulls the view fields and
 * may be called only once per binding.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class WeiboFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeiboFragmentAdapter.ViewHolder target;

  @UiThread
  public WeiboFragmentAdapter$ViewHolder_ViewBinding(WeiboFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that failure message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", MyTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvForwardingContent = Utils.findRequiredViewAsType(source, R.id.tv_forwarding_content, "field 'tvForwardingContent'", MyTextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", GridView.class);
    target.ll_l = Utils.findRequiredViewAsType(source, R.id.ll_l, "field 'll_l'", LinearLayout.class);
    // Colors are resolved once per holder from the source view's context. Rows reuse them on every
    // rebind.
    Context context = source.getContext();
    target.blue = ContextCompat.getColor(context, R.color.blue3);
    target.huise = ContextCompat.getColor(context, R.color.huise);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboFragmentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here. The three color ints stay on the holder.
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvComments = null;
    target.tvShare = null;
    target.tvContent = null;
    target.tvForwardingContent = null;
    target.gvPic = null;
    target.ll_l = null;
  }
}
