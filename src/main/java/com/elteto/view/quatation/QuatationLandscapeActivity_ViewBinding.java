/*
 * Binds a QuatationLandscapeActivity to its layout and resources. The two-argument constructor
 * looks up each required view by id and stores it in the activity's fields. It attaches debounced
 * click listeners that forward to the activity's handler methods, then loads colors, drawables and
 * strings into further fields. unbind reverses only the view and listener part, and it can succeed
 * once per binding.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QuatationLandscapeActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; unbind nulls it, and that null is what
   * marks the binding as already cleared.
   */
  private QuatationLandscapeActivity target;

  /**
   * The clickable views are kept here as well as on the activity so unbind can detach their
   * listeners; for iv_back this field is the only reference, since the activity gets no field for
   * it.
   */
  private View tvCnyView;

  private View tvUsdView;

  private View tvBtcView;

  private View ivBackView;

  @UiThread
  public QuatationLandscapeActivity_ViewBinding(QuatationLandscapeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuatationLandscapeActivity_ViewBinding(final QuatationLandscapeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.h_scrollView, "field 'mScrollView'", CustomHScrollView.class);
    // Looked up once as a plain View so the same instance is both cast into the field and given
    // the listener; the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_cny, "field 'tv_cny' and method 'onTvCnyClicked'");
    target.tv_cny = Utils.castView(view, R.id.tv_cny, "field 'tv_cny'", MyTextView.class);
    tvCnyView = view;
    // The debouncing listener drops a click that follows another one too quickly, so a double tap
    // calls onTvCnyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCnyClicked();
      }
    });
    // The currency toggles are bound in turn: cny, then usd, then btc; tv_usd forwards to
    // onTvUsd2Clicked.
    view = Utils.findRequiredView(source, R.id.tv_usd, "field 'tv_usd' and method 'onTvUsd2Clicked'");
    target.tv_usd = Utils.castView(view, R.id.tv_usd, "field 'tv_usd'", MyTextView.class);
    tvUsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUsd2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btc, "field 'tv_btc' and method 'onTvBtcClicked'");
    target.tv_btc = Utils.castView(view, R.id.tv_btc, "field 'tv_btc'", MyTextView.class);
    tvBtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBtcClicked();
      }
    });
    // iv_back has no activity field; it is bound only for its click, which calls onTvBackClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTvBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // Ten title views become one list in column order, so index 0 holds column1 and index 9 holds
    // column10.
    target.tvTopViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_column1_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column2_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column3_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column4_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column5_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column6_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column7_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column8_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column9_title, "field 'tvTopViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_column10_title, "field 'tvTopViews'", TextView.class));
    // Colors, drawables and strings are resolved through the source view's context, not through
    // the activity directly.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cBlue = ContextCompat.getColor(context, R.color.blue8);
    // cHuise and cGray both read textColorGray, so they hold the same color value.
    target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
    target.cWhite = ContextCompat.getColor(context, R.color.white);
    target.cEmpty = ContextCompat.getColor(context, R.color.empty);
    target.cBlack = ContextCompat.getColor(context, R.color.textColorNormal);
    target.cGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.triangle_default = ContextCompat.getDrawable(context, R.mipmap.triangle_default);
    target.triangle_blue1 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue1);
    target.triangle_blue2 = ContextCompat.getDrawable(context, R.mipmap.triangle_blue2);
    // s_qt_column1_title is filled from s_name_amount rather than a column1 resource, and no
    // string field is set for columns 3 or 6 to 10.
    target.sMVValue = res.getString(R.string.s_mv_value);
    target.s_qt_column1_title = res.getString(R.string.s_name_amount);
    target.s_qt_column2_title = res.getString(R.string.s_qt_column2_title);
    target.s_qt_column4_title = res.getString(R.string.s_qt_column4_title);
    target.s_qt_column5_title = res.getString(R.string.s_qt_column5_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity.
    QuatationLandscapeActivity target = this.target;
    // A second unbind, or one after a failed clear, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colors, drawables and strings stay on the activity.
    target.lv_list = null;
    target.refreshLayout = null;
    target.mScrollView = null;
    target.tv_cny = null;
    target.tv_usd = null;
    target.tv_btc = null;
    target.tvTopViews = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    tvCnyView.setOnClickListener(null);
    tvCnyView = null;
    tvUsdView.setOnClickListener(null);
    tvUsdView = null;
    tvBtcView.setOnClickListener(null);
    tvBtcView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
