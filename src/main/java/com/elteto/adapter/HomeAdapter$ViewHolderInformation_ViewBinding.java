/*
 * Connects a news-row holder to five child views by id at construction, checking each against the
 * class of its holder field, and nulls all five in unbind. The binding keeps only the holder
 * reference, so unbind may be called only once; a second call throws.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the views of a home news row.
 */
public class HomeAdapter$ViewHolderInformation_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderInformation target;

  @UiThread
  public HomeAdapter$ViewHolderInformation_ViewBinding(HomeAdapter.ViewHolderInformation target, View source) {
    this.target = target;

    // The five lookups run in order, and the first one that fails throws and leaves the later
    // fields unset.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", MyTextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvFlow = null;
    target.tvTop = null;
  }
}
