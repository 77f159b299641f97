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
 * Fills a ViewHolder's select box, two name lines and drag handle by id.
 */
public class QuotationOwnerEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotationOwnerEditAdapter.ViewHolder target;

  @UiThread
  public QuotationOwnerEditAdapter$ViewHolder_ViewBinding(QuotationOwnerEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MyTextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", MyTextView.class);
    target.iv_drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'iv_drag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationOwnerEditAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.tv_name = null;
    target.tv_name2 = null;
    target.iv_drag = null;
  }
}
