/*
 * Fills PairDetailNotifyDetailActivity's toolbar, title, name and content views, then reads one
 * string resource into sName. The one-argument constructor searches the decor view, so
 * setContentView must run first. unbind() sets only the four view fields to null and throws on a
 * second call.
 */
package com.elteto.view.quatation.detail;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Fills PairDetailNotifyDetailActivity's toolbar, title, source line and content from
 * activity_quatation_notify_detail, and reads the source/date format string.
 */
public class PairDetailNotifyDetailActivity_ViewBinding implements Unbinder {
  private PairDetailNotifyDetailActivity target;

  @UiThread
  public PairDetailNotifyDetailActivity_ViewBinding(PairDetailNotifyDetailActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PairDetailNotifyDetailActivity_ViewBinding(PairDetailNotifyDetailActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    // The field tv_name is bound to the id tv_name2, not to tv_name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name'", MyTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MyTextView.class);

    // Resources come from the source view's context. In the one-argument form that is the decor
    // view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once, at bind time, so it reflects the configuration in effect at that
    // moment.
    target.sName = res.getString(R.string.s_pair_detail_notify_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairDetailNotifyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // sName is left set after unbind() because it holds a string and no view.
    target.toolbar = null;
    target.tvTitle = null;
    target.tv_name = null;
    target.tv_content = null;
  }
}
