/*
 * Connects the introduction fragment to its layout. The constructor looks up each text view by id
 * under the given root and stores it in the matching fragment field. It also attaches debounced
 * click listeners to tv_home and tv_more that call the fragment's handlers. The two clickable
 * views are kept so that unbind can detach their listeners before it clears every field it set.
 * Because unbind nulls target first, it can succeed only once per binding.
 */
package com.elteto.view.quatation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class CurrencyDetailIntroductionFragment_ViewBinding implements Unbinder {
  private CurrencyDetailIntroductionFragment target;

  private View view2131297068;

  private View view2131297097;

  /**
   * Each required lookup throws if the id is missing under source or the view is not a MyTextView,
   * and the quoted field name appears in the message.
   */
  @UiThread
  public CurrencyDetailIntroductionFragment_ViewBinding(final CurrencyDetailIntroductionFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", MyTextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", MyTextView.class);
    target.tvMv = Utils.findRequiredViewAsType(source, R.id.tv_mv, "field 'tvMv'", MyTextView.class);
    target.tvMvTotal = Utils.findRequiredViewAsType(source, R.id.tv_mv_total, "field 'tvMvTotal'", MyTextView.class);
    target.tvCircleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_count, "field 'tvCircleCount'", MyTextView.class);
    target.tvNowCount = Utils.findRequiredViewAsType(source, R.id.tv_now_count, "field 'tvNowCount'", MyTextView.class);
    target.tvCircleRate = Utils.findRequiredViewAsType(source, R.id.tv_circle_rate, "field 'tvCircleRate'", MyTextView.class);
    target.tvChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_change_rate, "field 'tvChangeRate'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewHomeClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", MyTextView.class);
    // Kept so unbind can remove the listener from this view later.
    view2131297068 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewMoreClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", MyTextView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyDetailIntroductionFragment target = this.target;
    // A second call finds target null and fails immediately instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvSort = null;
    target.tvMv = null;
    target.tvMvTotal = null;
    target.tvCircleCount = null;
    target.tvNowCount = null;
    target.tvCircleRate = null;
    target.tvChangeRate = null;
    target.tvHome = null;
    target.tvMore = null;

    // Removing the listeners drops the references to the fragment that the views hold through
    // them.
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
  }
}
