/*
 * Binds the notice-row views into a QuatationPairDetailNotifyAdapter.ViewHolder and releases them
 * again. The constructor looks up each view by id in the row's view tree, throwing if one is
 * missing or of the wrong type, and fills the holder's format string from resources; unbind then
 * clears the view fields and works only once per binding.
 */
package com.elteto.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class QuatationPairDetailNotifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuatationPairDetailNotifyAdapter.ViewHolder target;

  @UiThread
  public QuatationPairDetailNotifyAdapter$ViewHolder_ViewBinding(
      QuatationPairDetailNotifyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MyTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MyTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", MyTextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    Context context = source.getContext();
    // sName is a resource string, not a view, so unbind leaves it in place.
    target.sName = context.getResources().getString(R.string.s_pair_detail_notify_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationPairDetailNotifyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_content = null;
    target.tvMore = null;
    target.line1 = null;
  }
}
