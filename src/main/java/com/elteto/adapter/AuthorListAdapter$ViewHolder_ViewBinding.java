/*
 * Fills an AuthorListAdapter.ViewHolder from one inflated row. Each required child view is found
 * by id and stored in the holder, then the four rank drawables and the no-signature string are
 * loaded from the row's context. The holder's constructor triggers this through ButterKnife.bind,
 * and unbind later drops the view references.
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

public class AuthorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, so a second unbind call can be detected and
   * rejected.
   */
  private AuthorListAdapter.ViewHolder target;

  @UiThread
  public AuthorListAdapter$ViewHolder_ViewBinding(AuthorListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the inflated layout or its view is not the
    // named class. Both tv_detail and tv_detail2 must therefore exist in the row layout that the
    // adapter inflates.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvCreateCount = Utils.findRequiredViewAsType(source, R.id.tv_create_count, "field 'tvCreateCount'", MyTextView.class);
    target.tvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'tvFlowCount'", MyTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", MyTextView.class);
    target.tvDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail2, "field 'tvDetail2'", MyTextView.class);

    // Loaded once per holder; every bind of the row reuses these drawables as the rank badge
    // backgrounds.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.author_1 = ContextCompat.getDrawable(context, R.mipmap.author_1);
    target.author_2 = ContextCompat.getDrawable(context, R.mipmap.author_2);
    target.author_3 = ContextCompat.getDrawable(context, R.mipmap.author_3);
    target.author_4 = ContextCompat.getDrawable(context, R.mipmap.author_4);
    target.s_author_no_sign = res.getString(R.string.s_author_no_sign);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws. The drawables and the string stay in the holder;
    // only the eight view fields are cleared.
    this.target = null;

    target.ivLevel = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvCreateCount = null;
    target.tvFlowCount = null;
    target.tvDetail = null;
    target.tvDetail2 = null;
  }
}
