/*
 * Binds ChangePhoneActivity's annotated fields and click handlers for ButterKnife. The constructor
 * looks up each view by id under source, casts it to the field's type and stores it in target; the
 * three clickable views also get a listener that forwards to the matching handler, and they are
 * kept in fields so unbind can detach them. Colours, drawables and strings are then loaded from
 * the source view's context. unbind may run once; it clears the target reference first, so a
 * second call throws.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View ivClear2View;
  private View btSubmitView;
  private View btGetCodeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in ChangePhoneActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so a layout without these ids cannot be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    // Looked up once as a plain View because it serves both the field cast and the click listener;
    // the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onIvClear2Clicked'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
    ivClear2View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onIvClear2Clicked once.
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

    // Resources come from the source view's context; ContextCompat resolves colours and drawables
    // the same way across API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.title = res.getString(R.string.s_binding_phone_title);
    target.sUnbind = res.getString(R.string.s_unbind);
    target.sSubmit = res.getString(R.string.s_change_phone_title);
    target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Clearing this.target before anything else makes a repeated unbind fail here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour, drawable and string fields keep their values.
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivClear2 = null;
    target.btSubmit = null;
    target.btGetCode = null;

    // Listeners are removed so the retained views stop holding handlers that call into target.
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
  }
}
