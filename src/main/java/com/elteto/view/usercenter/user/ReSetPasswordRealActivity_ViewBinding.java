/*
 * Fills the reset-password activity's view fields, colors, drawables and strings from a view tree,
 * and wires five clickable views to the activity's handler methods. The one-argument constructor
 * passes the window's decor view to the two-argument one, which does every lookup. The five
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after it has nulled the activity's fields. unbind must run at most once, because the target
 * reference doubles as the marker that bindings are still live.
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

public class ReSetPasswordRealActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and a later unbind call then throws.
   */
  private ReSetPasswordRealActivity target;

  /**
   * Held apart from the target's fields because unbind nulls those fields before it detaches these
   * listeners.
   */
  private View ivClear1PhoneView;
  private View ivEye1View;
  private View ivClear2View;
  private View ivEye2View;
  private View btSubmitView;

  @UiThread
  public ReSetPasswordRealActivity_ViewBinding(ReSetPasswordRealActivity target) {
    // The decor view is the root of the whole window, so this must run after the activity has set
    // its content view or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPasswordRealActivity_ViewBinding(final ReSetPasswordRealActivity target,
      View source) {
    // Each required lookup below throws if the id is missing from the layout or the view has the
    // wrong type, so the layout must contain every id used here.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string is used only in the error message when the lookup fails; this field
    // is filled from the view with id iv_clear1_phone.
    view = Utils.findRequiredView(source, R.id.iv_clear1_phone, "field 'ivClear1' and method 'onIvClear1Clicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1_phone, "field 'ivClear1'", ImageView.class);
    ivClear1PhoneView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // frame has finished, so a quick double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_register, "field 'btSubmit'", MyButton.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });

    // Resources come from the source view's context, so colors and drawables resolve against that
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat is used so the color and drawable lookups also work on older API levels.
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.drawableCloseEye = ContextCompat.getDrawable(context, R.mipmap.close_eye);
    target.drawableOpenEye = ContextCompat.getDrawable(context, R.mipmap.open_eye);
    target.passwordDif = res.getString(R.string.s_register_password_dif);
    target.sRequestUpdateSuccess = res.getString(R.string.s_request_update_success);
    target.title = res.getString(R.string.s_reset_password);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call fails
    // at the null check instead of touching views twice.
    ReSetPasswordRealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivClear1 = null;
    target.etPassword1 = null;
    target.ivEye1 = null;
    target.ivClear2 = null;
    target.etPassword2 = null;
    target.ivEye2 = null;
    target.btSubmit = null;

    // The saved view fields are used here because the matching target fields were already set to
    // null above; removing the listeners drops their references to the activity.
    ivClear1PhoneView.setOnClickListener(null);
    ivClear1PhoneView = null;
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
