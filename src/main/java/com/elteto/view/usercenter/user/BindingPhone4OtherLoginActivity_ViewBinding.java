/*
 * Connects BindingPhone4OtherLoginActivity to its layout under ButterKnife's Unbinder contract.
 * The constructor looks up each bound view by id in the given root and casts it to the field's
 * type. It then attaches debounced click listeners that call the activity's four @OnClick methods,
 * and loads the colors, drawables and strings into their fields. unbind reverses this by nulling
 * the activity's view fields and detaching the listeners, and it may run only once.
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

public class BindingPhone4OtherLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to reject a second call.
   */
  private BindingPhone4OtherLoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners installed on these views.
   */
  private View ivClear1View;
  private View ivClear2View;
  private View btSubmitView;
  private View btGetCodeView;

  @UiThread
  public BindingPhone4OtherLoginActivity_ViewBinding(BindingPhone4OtherLoginActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhone4OtherLoginActivity_ViewBinding(final BindingPhone4OtherLoginActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // Required lookups throw with a message naming the field if the id is absent or the view has
    // the wrong type, rather than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    // For clickable views the raw view is looked up once, then cast for the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_clear1_phone, "field 'ivClear1' and method 'onIvClear1Clicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1_phone, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    // DebouncingOnClickListener drops a click that arrives right after another has been handled,
    // so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onIvClear2Clicked'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
    ivClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", MyButton.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onBtGetCodeClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", MyButton.class);
    btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtGetCodeClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves colors and drawables from the root's context, and the call also works
    // on older API levels.
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.sRequestUpdateSuccess = res.getString(R.string.s_request_update_success);
    target.sPhoneError = res.getString(R.string.s_phone_error);
    target.title = res.getString(R.string.s_binding_phone_title2);
    target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper public void unbind() {
    BindingPhone4OtherLoginActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivClear1 = null;
    target.ivClear2 = null;
    target.btSubmit = null;
    target.btGetCode = null;

    // Clearing the listeners means the views no longer hold references back to the activity.
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
  }
}
