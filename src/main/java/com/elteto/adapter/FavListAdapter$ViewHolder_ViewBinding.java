/*
 * Binds a FavListAdapter.ViewHolder to an inflated favorite-list row. The constructor finds three
 * text views and two images by id and loads the two check drawables from the view's context.
 * unbind clears the five view references but leaves the drawables set.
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

public class FavListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind.
   */
  private FavListAdapter.ViewHolder target;

  @UiThread
  public FavListAdapter$ViewHolder_ViewBinding(FavListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view found has another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", MyTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    Context context = source.getContext();
    target.dCheck2 = ContextCompat.getDrawable(context, R.mipmap.check2_2);
    target.dCheck3 = ContextCompat.getDrawable(context, R.mipmap.check3_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvFlow = null;
    target.ivPic = null;
    target.ivDelete = null;
  }
}
