/*
 * Binds a DynamicGridViewAdapter.ViewHolder to an inflated grid cell. The constructor looks up the
 * name text view and the icon image by id, then loads two colors and four drawables from the
 * view's context into the holder. unbind later clears only the two view references and leaves the
 * colors and drawables as they were.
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

public class DynamicGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private DynamicGridViewAdapter.ViewHolder target;

  @UiThread
  public DynamicGridViewAdapter$ViewHolder_ViewBinding(DynamicGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not of the requested type,
    // so the layout and the holder fields must stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.ivS = Utils.findRequiredViewAsType(source, R.id.iv_s, "field 'ivS'", ImageView.class);
    Context context = source.getContext();
    target.cNormal = ContextCompat.getColor(context, R.color.textColorNormal);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.dGray = ContextCompat.getDrawable(context, R.drawable.elevation_gray);
    target.dGray2 = ContextCompat.getDrawable(context, R.drawable.elevation_gray2);
    target.g1 = ContextCompat.getDrawable(context, R.mipmap.g1);
    target.g2 = ContextCompat.getDrawable(context, R.mipmap.g2);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicGridViewAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error. The first call nulls target, and the second finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivS = null;
  }
}
