/*
 * Binds the picture pager and title view of a picture-browsing activity and makes a toolbar tap
 * call the activity's onViewClicked. The toolbar itself is not a field of the activity. This
 * binding keeps it so that unbind can detach the listener after clearing the two view fields.
 */
package com.elteto.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the picture pager and its title, and routes toolbar clicks to onViewClicked.
 */
public class PictureBrowsingPagerViewActivity_ViewBinding implements Unbinder {
  private PictureBrowsingPagerViewActivity target;

  private View toolbarView;

  @UiThread
  public PictureBrowsingPagerViewActivity_ViewBinding(PictureBrowsingPagerViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBrowsingPagerViewActivity_ViewBinding(final PictureBrowsingPagerViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onViewClicked'");
    toolbarView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBrowsingPagerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mPager = null;

    // The anonymous listener holds the activity, so it is removed here to keep the toolbar from
    // referencing the activity after unbind.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
