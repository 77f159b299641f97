/*
 * Binds MainActivity to its layout. The constructor looks up each required view by ID and assigns
 * the image and text views to the activity's fields. It attaches a debouncing click listener to
 * five container views, all of which forward to onClickView, and resolves two colors from
 * resources. unbind undoes all of this in one call, nulling the activity's fields and detaching
 * the listeners. A second call to unbind throws.
 */
package com.elteto.view.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach the listeners from these containers; the containers are not
   * fields of the activity.
   */
  private View llmainFirstView;
  private View llmainSecondView;
  private View llmainThreeView;
  private View llmainFourView;
  private View llmainFiveView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mainFirst = Utils.findRequiredViewAsType(source, R.id.main_first, "field 'mainFirst'", ImageView.class);
    target.tvMainFirst = Utils.findRequiredViewAsType(source, R.id.tv_main_first, "field 'tvMainFirst'", MyTextView.class);
    target.mainSecond = Utils.findRequiredViewAsType(source, R.id.main_second, "field 'mainSecond'", ImageView.class);
    target.tvMainSecond = Utils.findRequiredViewAsType(source, R.id.tv_main_second, "field 'tvMainSecond'", MyTextView.class);
    target.mainThree = Utils.findRequiredViewAsType(source, R.id.main_three, "field 'mainThree'", ImageView.class);
    target.tvMainThree = Utils.findRequiredViewAsType(source, R.id.tv_main_three, "field 'tvMainThree'", MyTextView.class);
    target.mainFour = Utils.findRequiredViewAsType(source, R.id.main_four, "field 'mainFour'", ImageView.class);
    target.tvMainFour = Utils.findRequiredViewAsType(source, R.id.tv_main_four, "field 'tvMainFour'", MyTextView.class);
    target.mainFive = Utils.findRequiredViewAsType(source, R.id.main_five, "field 'mainFive'", ImageView.class);
    target.iv_redmark_geren = Utils.findRequiredViewAsType(source, R.id.iv_redmark_geren, "field 'iv_redmark_geren'", ImageView.class);
    target.tvMainFive = Utils.findRequiredViewAsType(source, R.id.tv_main_five, "field 'tvMainFive'", MyTextView.class);
    // A plain View is enough because only a listener is attached. All five containers share
    // onClickView, so that method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.llmain_first, "method 'onClickView'");
    llmainFirstView = view;
    // Debouncing stops a quick double tap from calling onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmain_second, "method 'onClickView'");
    llmainSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmain_three, "method 'onClickView'");
    llmainThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmain_four, "method 'onClickView'");
    llmainFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llmain_five, "method 'onClickView'");
    llmainFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Colors are resolved once at bind time from the source view's context, so later theme changes
    // are not picked up.
    Context context = source.getContext();
    target.colorBlue = ContextCompat.getColor(context, R.color.blue);
    target.colorNormal = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so a repeated call reaches the null check and
    // throws instead of unbinding twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer point at views from the old layout.
    target.mainFirst = null;
    target.tvMainFirst = null;
    target.mainSecond = null;
    target.tvMainSecond = null;
    target.mainThree = null;
    target.tvMainThree = null;
    target.mainFour = null;
    target.tvMainFour = null;
    target.mainFive = null;
    target.iv_redmark_geren = null;
    target.tvMainFive = null;

    // The anonymous listeners hold the activity through target, so they are removed from each
    // container before the container reference is dropped.
    llmainFirstView.setOnClickListener(null);
    llmainFirstView = null;
    llmainSecondView.setOnClickListener(null);
    llmainSecondView = null;
    llmainThreeView.setOnClickListener(null);
    llmainThreeView = null;
    llmainFourView.setOnClickListener(null);
    llmainFourView = null;
    llmainFiveView.setOnClickListener(null);
    llmainFiveView = null;
  }
}
