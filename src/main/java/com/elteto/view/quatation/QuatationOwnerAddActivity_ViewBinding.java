/*
 * Connects QuatationOwnerAddActivity's search, category pager and result-panel views to its
 * fields, and sends taps on the clear icon to onClear1Click. The one-argument constructor hands
 * the window's decor view to the two-argument one. Every lookup throws if an id is absent or the
 * view has another type. unbind() sets the view fields to null and removes the click listener. A
 * second call to unbind() throws.
 */
package com.elteto.view.quatation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Connects QuatationOwnerAddActivity's search box, category pager and search-result panel to
 * activity_quatation_owner_add, and the clear icon to onClear1Click.
 */
public class QuatationOwnerAddActivity_ViewBinding implements Unbinder {
  private QuatationOwnerAddActivity target;

  /**
   * The clear icon is also kept here so unbind() can remove its listener. The ImageView field on
   * the activity is set to null separately.
   */
  private View ivClearView;

  @UiThread
  public QuatationOwnerAddActivity_ViewBinding(QuatationOwnerAddActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuatationOwnerAddActivity_ViewBinding(final QuatationOwnerAddActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", MyEditText.class);
    // The view is fetched as a plain View first because the same object is both stored as ivClear
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClear1Click'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops a tap that arrives before its posted re-enable has run on the
    // main thread. A fast double tap therefore reaches onClear1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear1Click();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.flSearch, "field 'flSearch'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuatationOwnerAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.flSearch = null;
    target.tvEmpty = null;
    target.ivBack = null;

    // Removing the anonymous listener, which captured the activity, means the icon no longer keeps
    // the activity reachable.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
