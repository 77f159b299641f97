/*
 * Binds FlashSubFragmentAdapter.ViewHolder to a news row. The constructor finds seven text views
 * and a divider by id, then reads a color, a pixel size and seven drawables from the view's
 * context and resources. Each required lookup throws if its id is absent. unbind clears only the
 * eight view references; the loaded color, size and drawables stay in the holder.
 */
package com.elteto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class FlashSubFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private FlashSubFragmentAdapter.ViewHolder target;

  @UiThread
  public FlashSubFragmentAdapter$ViewHolder_ViewBinding(FlashSubFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", MyTextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", MyTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", MyTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", MyTextView.class);
    // The divider is looked up as a plain View, so no type check applies to it, only the presence
    // check.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The adapter uses this color as the highlight for tapped link text.
    target.textColorEmpty = ContextCompat.getColor(context, R.color.empty);
    // getDimensionPixelSize turns the dimension into whole pixels. That is the unit the adapter
    // later passes to AbsoluteSizeSpan to shrink the link label.
    target.textsmallSize = res.getDimensionPixelSize(R.dimen.textsmallSize);
    target.yes1 = ContextCompat.getDrawable(context, R.mipmap.yes1);
    target.drawableSourceLink = ContextCompat.getDrawable(context, R.mipmap.source_link);
    target.yes2 = ContextCompat.getDrawable(context, R.mipmap.yes2);
    target.no1 = ContextCompat.getDrawable(context, R.mipmap.no1);
    target.no2 = ContextCompat.getDrawable(context, R.mipmap.no2);
    target.dowm = ContextCompat.getDrawable(context, R.mipmap.dowm);
    target.up = ContextCompat.getDrawable(context, R.mipmap.up);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSubFragmentAdapter.ViewHolder target = this.target;
    // Throws if unbind already ran, since that call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tvShare = null;
    target.tvMore = null;
    target.view_line = null;
  }
}
