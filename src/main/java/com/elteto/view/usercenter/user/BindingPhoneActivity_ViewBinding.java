/*
 * Connects BindingPhoneActivity to its layout. The constructor looks up every annotated view under
 * a root view, casts it to its field type and stores it in the activity. It attaches a click
 * listener to four of those views, each calling the matching handler, then loads the colours,
 * drawables and strings from the root view's context. unbind reverses only the view part, clearing
 * the activity's view fields and removing the four listeners, and it can run once because a second
 * call throws.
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

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value means the bindings are already gone.
   */
  private BindingPhoneActivity target;

  /**
   * Each of these four fields keeps a clickable view so unbind can remove its listener later.
   */
  private View view2131296468;

  private View view2131296470;

  private View view2131296324;

  private View view2131296321;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // The window's decor view is the root of the whole activity, so every id in its layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and
    // the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
    // A view that is both a field and a click source is found once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear1_phone, "field 'ivClear1' and method 'onIvClear1Clicked'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear1_phone, "field 'ivClear1'", ImageView.class);
    view2131296468 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // the main thread has run again. This keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'ivClear2' and method 'onIvClear2Clicked'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear2, "field 'ivClear2'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClear2Clicked();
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
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onBtGetCodeClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", MyButton.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtGetCodeClicked();
      }
    });

    // Colours, drawables and strings are resolved through the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.sRequestUpdateSuccess = res.getString(R.string.s_request_update_success);
    target.sPhoneError = res.getString(R.string.s_phone_error);
    target.title = res.getString(R.string.s_binding_phone_title1);
    target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.tvTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.ivClear1 = null;
    target.ivClear2 = null;
    target.btSubmit = null;
    target.btGetCode = null;

    // Removing each listener also drops the listener's reference to target from the view.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
