/*
 * Wires UpdatePasswordActivity's annotated fields and click handlers to the inflated layout, and
 * clears them again in unbind. The constructor looks up each required view and casts it to the
 * field's type. For the five clickable views it also keeps the view and attaches a listener that
 * calls the matching handler, then loads the colors, drawables and strings from resources. unbind
 * reverses the view and listener part and may be called only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * released.
   */
  private UpdatePasswordActivity target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener.
   * view2131297136 holds tv_phone_title, view2131297087 holds tv_mail_title, view2131296321 holds
   * bt_get_code, view2131296471 holds iv_clear_code and view2131296324 holds bt_submit.
   */
  private View view2131297136;

  private View view2131297087;

  private View view2131296321;

  private View view2131296471;

  private View view2131296324;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    // UpdatePasswordActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is not in the
    // layout. A renamed or removed view therefore fails here at bind time rather than later as a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle' and method 'onPhoneClicked'");
    target.tvPhoneTitle = Utils.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'", MyTextView.class);
    view2131297136 = view;
    // DebouncingOnClickListener filters out a second click that arrives right after the first, so
    // one double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mail_title, "field 'tvMailTitle' and method 'onMailClicked'");
    target.tvMailTitle = Utils.castView(view, R.id.tv_mail_title, "field 'tvMailTitle'", MyTextView.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", MyTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onBtGetCodeClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", MyButton.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtGetCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onIvClearCodeClicked'");
    target.ivClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClearCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", MyButton.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });
    // Resources are resolved through the view's context. ContextCompat keeps the color and
    // drawable lookups working on older API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.textColorLvse = ContextCompat.getColor(context, R.color.lvse);
    target.drawablePhone = ContextCompat.getDrawable(context, R.mipmap.phone);
    target.drawableMail = ContextCompat.getDrawable(context, R.mipmap.mail);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.drawableCloseEye = ContextCompat.getDrawable(context, R.mipmap.close_eye);
    target.drawableOpenEye = ContextCompat.getDrawable(context, R.mipmap.open_eye);
    target.drawableCheck1 = ContextCompat.getDrawable(context, R.mipmap.check1);
    target.drawableCheck2 = ContextCompat.getDrawable(context, R.mipmap.check2);
    target.title = res.getString(R.string.s_verification_valid);
    target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the colors, drawables and strings stay assigned on the
    // activity.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvPhoneTitle = null;
    target.tvMailTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.ivClearCode = null;
    target.btSubmit = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
