/*
 * Binds ProjectIntroductionFragment's annotated fields to views found under the given root. It
 * attaches click listeners to the home, block and PDF texts, and each listener forwards to the
 * matching fragment method. The three clickable views are also kept here, so unbind can remove
 * their listeners after it nulls the fragment's view fields. A second unbind throws because the
 * target is already cleared.
 */
package com.elteto.view.project.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.MyTextView;

public class ProjectIntroductionFragment_ViewBinding implements Unbinder {
  private ProjectIntroductionFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and still needs these
   * views to detach the listeners.
   */
  private View tvHomeurlView;
  private View tvBlockView;
  private View tvPdfView;

  @UiThread
  public ProjectIntroductionFragment_ViewBinding(final ProjectIntroductionFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MyTextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.tvConcept = Utils.findRequiredViewAsType(source, R.id.tv_concept, "field 'tvConcept'", MyTextView.class);
    // The view is first fetched without a type, so one reference serves both the typed field and
    // the listener setup.
    view = Utils.findRequiredView(source, R.id.tv_homeurl, "field 'tvHomeurl' and method 'onClickHome'");
    target.tvHomeurl = Utils.castView(view, R.id.tv_homeurl, "field 'tvHomeurl'", MyTextView.class);
    tvHomeurlView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_block, "field 'tvBlock' and method 'onClickBlock'");
    target.tvBlock = Utils.castView(view, R.id.tv_block, "field 'tvBlock'", MyTextView.class);
    tvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlock();
      }
    });
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", MyTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pdf, "field 'tvPdf' and method 'onClick'");
    target.tvPdf = Utils.castView(view, R.id.tv_pdf, "field 'tvPdf'", DrawableTextView.class);
    tvPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The PDF text calls the fragment's onClick, which chooses between the toast and the PDF
        // viewer.
        target.onClick();
      }
    });
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectIntroductionFragment target = this.target;
    // Checking target and then clearing it makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.scroll_view = null;
    target.tvConcept = null;
    target.tvHomeurl = null;
    target.tvBlock = null;
    target.tvTeam = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvPdf = null;
    target.llWebview = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous classes that capture it.
    tvHomeurlView.setOnClickListener(null);
    tvHomeurlView = null;
    tvBlockView.setOnClickListener(null);
    tvBlockView = null;
    tvPdfView.setOnClickListener(null);
    tvPdfView = null;
  }
}
