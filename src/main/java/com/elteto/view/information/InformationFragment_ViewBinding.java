/*
 * Connects an information fragment's toolbar, tab strip and three tab titles to its fields. Taps
 * on any of the three titles go to one onViewClicked handler, which receives the tapped view. It
 * then reads the three title strings. unbind nulls the five view fields, detaches the three
 * listeners, and throws if run twice.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the information tab's toolbar and its three sub-tab titles with their click handler, and
 * the three title strings.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * Named after the ids, not the fields: this one holds tv_twitter, which the fragment knows as
   * tvAuthor. The next two hold tv_flash and tv_web.
   */
  private View tvTwitterView;

  private View tvFlashView;

  private View tvWebView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_twitter, "field 'tvAuthor' and method 'onViewClicked'");
    // The fragment field tvAuthor receives the view with id tv_twitter, so changing tv_twitter in
    // the layout changes what tvAuthor points to.
    target.tvAuthor = Utils.castView(view, R.id.tv_twitter, "field 'tvAuthor'", MyTextView.class);
    tvTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_flash goes to tvArticle, and below, tv_web goes to tvFlash. onViewClicked must keep this
    // mapping in mind when it compares against these fields or ids.
    view = Utils.findRequiredView(source, R.id.tv_flash, "field 'tvArticle' and method 'onViewClicked'");
    target.tvArticle = Utils.castView(view, R.id.tv_flash, "field 'tvArticle'", MyTextView.class);
    tvFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'tvFlash' and method 'onViewClicked'");
    target.tvFlash = Utils.castView(view, R.id.tv_web, "field 'tvFlash'", MyTextView.class);
    tvWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id ll_flash_tab is stored as llTab.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_flash_tab, "field 'llTab'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.sArtitle = res.getString(R.string.s_article);
    // sFlash comes from main_bottom_three, so it holds whatever that string holds.
    target.sFlash = res.getString(R.string.main_bottom_three);
    target.sAuthor = res.getString(R.string.s_author);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAuthor = null;
    target.tvArticle = null;
    target.tvFlash = null;
    target.llTab = null;

    // Removing the listeners drops their hold on the fragment.
    tvTwitterView.setOnClickListener(null);
    tvTwitterView = null;
    tvFlashView.setOnClickListener(null);
    tvFlashView = null;
    tvWebView.setOnClickListener(null);
    tvWebView = null;
  }
}
