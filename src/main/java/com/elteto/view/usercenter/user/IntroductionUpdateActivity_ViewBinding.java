/*
 * Connects an IntroductionUpdateActivity to its inflated layout. The constructor binds the
 * toolbar, title, edit text, count view and finish button. It sends bt_finish clicks to
 * onBtRegisterClicked through a debouncing listener, then loads two colors, two drawables and four
 * strings, one being the count format. unbind nulls the five view fields and removes the click
 * listener; a second call throws because target is already null.
 */
package com.elteto.view.usercenter.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyButton;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;

public class IntroductionUpdateActivity_ViewBinding implements Unbinder {
  private IntroductionUpdateActivity target;

  private View btFinishView;

  @UiThread
  public IntroductionUpdateActivity_ViewBinding(IntroductionUpdateActivity target) {
    // Searches the decor view, so the activity must call setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionUpdateActivity_ViewBinding(final IntroductionUpdateActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", MyEditText.class);
    View view;
    // One lookup serves both the btFinish field and the click method; the text is only used in the
    // error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onBtRegisterClicked'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", MyButton.class);
    // Kept so unbind can detach the listener after target.btFinish is cleared.
    btFinishView = view;
    // Repeat taps landing before the previous click is handled are dropped, so one tap starts one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtRegisterClicked();
      }
    });
    // All lookups finish inside this constructor, before initConstants reads any field, so their
    // order here has no effect.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", MyTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
    target.textColorWhite = ContextCompat.getColor(context, R.color.white);
    target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
    target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
    target.title = res.getString(R.string.s_introduction_update_title);
    target.sTextRequest = res.getString(R.string.s_text_request);
    target.sRequestUpdateSuccess = res.getString(R.string.s_request_update_success);
    // The count format string; the activity fills it with 50 minus the text length.
    target.sIntroductionUpdateCount = res.getString(R.string.s_introduction_update_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check instead of
    // running twice.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etIntroduction = null;
    target.btFinish = null;
    target.tvCount = null;

    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
