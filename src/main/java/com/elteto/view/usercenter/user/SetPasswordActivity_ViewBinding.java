/*
 * Connects SetPasswordActivity to its layout. The constructor finds each view by id under the
 * source view and stores it in the activity's field. For clickable views it also attaches a
 * listener that forwards to the matching activity handler. It then loads the colors, drawables and
 * strings the activity uses. unbind nulls the activity's view fields and detaches the seven
 * listeners, and it may run only once.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private SetPasswordActivity target;

  /**
   * References to the seven clickable views, held only so unbind can remove their listeners.
   */
  private View btGetCodeView;
  private View ivClearCodeView;
  private View ivClear1View;
  private View ivEye1View;
  private View ivClear2View;
  private View ivEye2View;
  private View btSubmitView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the activity window's decor view, so any id in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", MyTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    // For a clickable view, the view is found once, cast for the field, kept for unbind, and given
    // a listener that calls the handler.
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onBtGetCodeClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", MyButton.class);
    btGetCodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtGetCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onIvClearCodeClicked'");
    target.ivClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
    ivClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClearCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1_set, "field 'ivClear1' and method 'onIvClear1Clicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1_set, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear1Clicked();
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onIvEye1Clicked'");
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    ivEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEye1Clicked();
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
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", MyButton.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });

    // Colors and drawables go through ContextCompat, while strings are read straight from the
    // Resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawablePhone = ContextCompat.getDrawable(context, R.mipmap.phone);
    target.drawableMail = ContextCompat.getDrawable(context, R.mipmap.mail);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.drawableCloseEye = ContextCompat.getDrawable(context, R.mipmap.close_eye);
    target.drawableOpenEye = ContextCompat.getDrawable(context, R.mipmap.open_eye);
    target.passwordDif = res.getString(R.string.s_register_password_dif);
    target.sRequestUpdateSuccess = res.getString(R.string.s_request_update_success);
    target.title = res.getString(R.string.s_user_info_password);
    target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.ivClearCode = null;
    target.ivClear1 = null;
    target.etPassword1 = null;
    target.ivEye1 = null;
    target.ivClear2 = null;
    target.etPassword2 = null;
    target.ivEye2 = null;
    target.btSubmit = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    ivClearCodeView.setOnClickListener(null);
    ivClearCodeView = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
