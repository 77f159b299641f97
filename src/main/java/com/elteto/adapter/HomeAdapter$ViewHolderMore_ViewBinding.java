/*
 * Connects a section header's holder to its title, its more button and two separator views, all
 * found by id, and clears them in unbind, which throws if the bindings are already cleared.
 */
package com.elteto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

/**
 * Binds the title, "more" button and the two separators of a home section header.
 */
public class HomeAdapter$ViewHolderMore_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderMore target;

  @UiThread
  public HomeAdapter$ViewHolderMore_ViewBinding(HomeAdapter.ViewHolderMore target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The separators use the untyped lookup, so any View class is accepted and only a missing id
    // throws.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.line = null;
    target.line2 = null;
  }
}
