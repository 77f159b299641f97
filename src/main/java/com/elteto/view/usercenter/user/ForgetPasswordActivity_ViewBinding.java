/*
 * Connects a ForgetPasswordActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It sends clicks on the bt_register view to
 * onBtSubmitClicked through a debouncing listener, then loads colors, drawables and strings from
 * resources into the activity. unbind undoes the view fields and the click listener, and works
 * only once.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btSubmitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, or
    // the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", MyEditText.class);
    target.ll_no_phone = Utils.findRequiredViewAsType(source, R.id.ll_no_phone, "field 'll_no_phone'", LinearLayout.class);
    View view;
    // The quoted description is only used in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btSubmit' and method 'onBtSubmitClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_register, "field 'btSubmit'", MyButton.class);
    // Kept separately so unbind can still remove the listener after target.btSubmit has been set
    // to null.
    btSubmitView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // These colors, drawables and strings hold no views, and unbind leaves them on the activity.
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.title = res.getString(R.string.s_find_password);
    target.loading = res.getString(R.string.s_text_request);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the null check above and throw.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etPassword1 = null;
    target.ll_no_phone = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
