/*
 * Binds the game web screen's root frame, its two progress bars and a cover view, and loads one
 * drawable from resources into the activity. Unbind nulls only the four views; the drawable field
 * keeps its value.
 */
package com.elteto.view.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;

/**
 * Binds the H5 container's root, its two progress bars, the loading cover and the Weibo icon.
 */
public class WebView4GameActivity_ViewBinding implements Unbinder {
  private WebView4GameActivity target;

  @UiThread
  public WebView4GameActivity_ViewBinding(WebView4GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView4GameActivity_ViewBinding(WebView4GameActivity target, View source) {
    this.target = target;

    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.cover = Utils.findRequiredView(source, R.id.cover, "field 'cover'");

    // Resources are read through the source view's context; with the one-argument constructor,
    // that is the context of the window's decor view.
    Context context = source.getContext();
    target.dWeibo = ContextCompat.getDrawable(context, R.drawable.umeng_socialize_sina);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView4GameActivity target = this.target;
    // Target is cleared on the first unbind, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar2 = null;
    target.progressBar = null;
    target.root = null;
    target.cover = null;
  }
}
