/*
 * Wires one row's holder to its inflated view. The constructor looks up four child views by id,
 * checks each against the field's declared class, then loads the two follow icons through the
 * row's context. unbind later nulls the four view fields. The constructor runs once per holder,
 * before getView touches any field, and unbind may run only once.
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

/**
 * Binds the fields of AttentionProjectListAdapter.ViewHolder to the views and drawables of one row.
 */
public class AttentionProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionProjectListAdapter.ViewHolder target;

  @UiThread
  public AttentionProjectListAdapter$ViewHolder_ViewBinding(AttentionProjectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name appears in that error; a failure stops the constructor with the earlier fields
    // already set.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", MyTextView.class);

    // The drawables are resolved with the source view's own context rather than a context passed
    // in, so they load as soon as the row is inflated.
    Context context = source.getContext();
    target.dBlue = ContextCompat.getDrawable(context, R.mipmap.follow_blue);
    target.dGray = ContextCompat.getDrawable(context, R.mipmap.follow_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionProjectListAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvDetail = null;
  }
}
