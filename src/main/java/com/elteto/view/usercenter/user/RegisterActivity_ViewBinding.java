/*
 * Fills the registration activity's view fields, colors, drawables and strings from a view tree,
 * and wires six clickable views to the activity's handler methods. The one-argument constructor
 * uses the window's decor view as the root; the two-argument one performs the lookups and stores
 * each clicked view so unbind can detach its listener later. unbind clears the activity's fields
 * and detaches the listeners, and may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * One field per view that gets a click listener; tvProtocolView has no matching field on the
   * activity, so this is its only reference.
   */
  private View ivEye1View;
  private View ivClear1View;
  private View ivEye2View;
  private View ivClear2View;
  private View btRegisterView;
  private View tvProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view covers the whole window, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // Any required lookup below throws if its id is missing from the layout or its view has the
    // wrong type; the description string goes into that error message.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MyEditText.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onIvEye1Clicked'");
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    ivEye1View = view;
    // The debouncing listener ignores a second click that arrives before the first one's frame has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEye1Clicked();
      }
    });
    // The ivClear1 field is filled from the view with id iv_clear11, the same id that
    // RegisterActivity's annotations use.
    view = Utils.findRequiredView(source, R.id.iv_clear11, "field 'ivClear1' and method 'onIvClear1Clicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear11, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear1Clicked();
      }
    });
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onIvEye2Clicked'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEye2Clicked();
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
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onBtRegisterClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", MyButton.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtRegisterClicked();
      }
    });
    // Only the click handler is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onTvProtocolClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProtocolClicked();
      }
    });

    // Colors and drawables resolve against the source view's context and its theme; ContextCompat
    // covers older API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    // The password drawables are filled in as well, even though RegisterActivity's shown code
    // never reads them.
    target.drawablePasswordGray = ContextCompat.getDrawable(context, R.mipmap.password);
    target.drawablePasswordBlue = ContextCompat.getDrawable(context, R.mipmap.password_blue);
    target.drawableCloseEye = ContextCompat.getDrawable(context, R.mipmap.close_eye);
    target.drawableOpenEye = ContextCompat.getDrawable(context, R.mipmap.open_eye);
    target.title = res.getString(R.string.s_user_register);
    target.passwordDif = res.getString(R.string.s_register_password_dif);
    target.loading = res.getString(R.string.s_text_loading);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared before any other work, so a second call hits the null check and
    // throws "Bindings already cleared."
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etAccount = null;
    target.etPassword1 = null;
    target.ivEye1 = null;
    target.ivClear1 = null;
    target.etPassword2 = null;
    target.ivEye2 = null;
    target.ivClear2 = null;
    target.btRegister = null;

    // The saved view fields are used because the target's view fields were nulled above; each
    // listener held a reference to the activity.
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    // The protocol link's listener is detached here, even though no activity field was ever set
    // for it.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
