/*
 * Binds an AttentionListAdapter.ViewHolder to one inflated row. The constructor looks up each
 * required child view by id and stores it in the holder, then loads the two follow drawables and
 * the no-signature string from the row's context. ButterKnife.bind in the holder's constructor
 * creates this object, so the holder's fields are filled before that constructor goes on. unbind
 * drops the view references, and it can run once.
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

public class AttentionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private AttentionListAdapter.ViewHolder target;

  @UiThread
  public AttentionListAdapter$ViewHolder_ViewBinding(AttentionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated row or its view is not
    // the named class, so a layout mismatch fails here, at binding time.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvCreateCount = Utils.findRequiredViewAsType(source, R.id.tv_create_count, "field 'tvCreateCount'", MyTextView.class);
    target.tvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'tvFlowCount'", MyTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", MyTextView.class);

    // Resources are resolved once per holder, not once per bind, so every later bind of this row
    // reuses these objects.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dBlue = ContextCompat.getDrawable(context, R.mipmap.follow_blue);
    target.dGray = ContextCompat.getDrawable(context, R.mipmap.follow_gray);
    target.s_author_no_sign = res.getString(R.string.s_author_no_sign);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws instead of running twice. The
    // drawables and the string stay in the holder; only the seven view references are dropped.
    this.target = null;

    target.ivPic = null;
    target.ivLevel = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvCreateCount = null;
    target.tvFlowCount = null;
    target.tvDetail = null;
  }
}
