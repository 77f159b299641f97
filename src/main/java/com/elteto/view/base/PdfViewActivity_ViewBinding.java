/*
 * Looks up the PDF screen's toolbar, container layout and title view and stores them in the
 * activity's fields; unbind nulls those fields again. The one-argument constructor searches the
 * whole window. Unbind works once per binding: it clears target first, so a second call throws.
 */
package com.elteto.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the PDF screen's toolbar, title and the container the reader view is added to.
 */
public class PdfViewActivity_ViewBinding implements Unbinder {
  private PdfViewActivity target;

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target) {
    // findRequiredViewAsType throws if an id is missing, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'mContainerLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mContainerLayout = null;
    target.tvTitle = null;
  }
}
