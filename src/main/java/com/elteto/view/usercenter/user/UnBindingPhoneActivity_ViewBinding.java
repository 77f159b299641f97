/*
 * Connects UnBindingPhoneActivity's annotated fields and click methods to its layout and
 * resources. The constructor looks up each required view by id, casts it and assigns it to the
 * activity. It gives the three clickable views DebouncingOnClickListener instances that forward to
 * the activity's handlers, then loads colors, drawables and strings once. unbind nulls the view
 * fields and detaches those listeners, and it may run only once.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

public class UnBindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  private UnBindingPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener from the clear icon.
   */
  private View view2131296470;

  private View view2131296324;

  private View view2131296321;

  @UiThread
  public UnBindingPhoneActivity_ViewBinding(UnBindingPhoneActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindingPhoneActivity_ViewBinding(final UnBindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a mismatched layout fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onIvClear2Clicked'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
    view2131296470 = view;
    // The debouncing listener suppresses rapid repeated clicks, which keeps a double tap from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", MyButton.class);
    // Stored so unbind can remove the submit listener.
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onBtGetCodeClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", MyButton.class);
    // Stored so unbind can remove the get-code listener.
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtGetCodeClicked();
      }
    });
    // Colors, drawables and strings are read once at bind time and don't follow later
    // configuration changes unless bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.sRequestUpdateSuccess = res.getString(R.string.s_unbinding_success);
    target.title = res.getString(R.string.s_unbinding_phone_title);
    target.sSubmit = res.getString(R.string.s_unbinding_phone_sb);
    target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindingPhoneActivity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; colors, drawables and strings stay on the activity.
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivClear2 = null;
    target.btSubmit = null;
    target.btGetCode = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
