/*
 * Wires a LoginActivity to its layout: the constructor finds each required view and stores it in
 * the activity's fields, attaches debounced click listeners that call the matching activity
 * methods, then loads colors, drawables and strings from resources. The clickable views are also
 * kept in this object so unbind can later remove their listeners and null out the activity's view
 * fields. The binding holds the activity only between construction and unbind, and unbind may run
 * just once.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses a null here to detect a second call.
     */
    private LoginActivity target;

    /**
     * Each of these holds one clickable view so unbind can detach its listener; they are assigned
     * in the constructor and nulled in unbind.
     */
    private View view2131296483;
    private View view2131296464;
    private View view2131296322;
    private View view2131296506;
    private View view2131296522;
    private View view2131296521;
    private View view2131297084;
    private View view2131297065;
    private View view2131297085;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The "field ..." text only names the target in the error thrown when the view is missing
        // or of the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MyEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onIvEyeClicked'");
        target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
        view2131296483 = view;
        // Clicks pass through DebouncingOnClickListener, which drops a click that arrives while an
        // earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvEyeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onIvClearClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvClearClicked();
            }
        });
        // The login button gets its listener here, but LoginActivity later sets it non-clickable
        // until both fields hold text.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onBtLoginClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", MyButton.class);
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onIvQqClicked'");
        target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvQqClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onIvWxClicked'");
        target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvWxClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wb, "field 'ivWb' and method 'onIvWbClicked'");
        target.ivWb = Utils.castView(view, R.id.iv_wb, "field 'ivWb'", ImageView.class);
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvWbClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_other, "field 'tvLoginOther' and method 'onTvLoginOtherClicked'");
        target.tvLoginOther = Utils.castView(view, R.id.tv_login_other, "field 'tvLoginOther'", MyTextView.class);
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLoginOtherClicked();
            }
        });
        // The forgot-password and SMS-login views have only click handlers and no field in the
        // activity, so they are kept only in this object.
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onTvForgetPasswordClicked'");
        view2131297065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvForgetPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_sms, "method 'onTvLoginSmsClicked'");
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLoginSmsClicked();
            }
        });
        // Resources are read once at bind time, so later theme or configuration changes are not
        // picked up by these fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
        target.textColorWhite = ContextCompat.getColor(context, R.color.white);
        target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
        target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
        target.drawablePasswordGray = ContextCompat.getDrawable(context, R.mipmap.password);
        target.drawablePasswordBlue = ContextCompat.getDrawable(context, R.mipmap.password_blue);
        target.drawableCloseEye = ContextCompat.getDrawable(context, R.mipmap.close_eye);
        target.drawableOpenEye = ContextCompat.getDrawable(context, R.mipmap.open_eye);
        target.title = res.getString(R.string.s_user_login);
        target.register = res.getString(R.string.s_register);
        target.loading = res.getString(R.string.s_text_loading);
    }

    /**
     * Releases the activity: clears its view fields and removes every click listener, leaving the
     * resource fields set.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of failing on the already-null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.etAccount = null;
        target.etPassword = null;
        target.ivEye = null;
        target.ivClear = null;
        target.btLogin = null;
        target.ivQq = null;
        target.ivWx = null;
        target.ivWb = null;
        target.tvLoginOther = null;

        // Listeners are removed so the views no longer keep the activity reachable through the
        // handlers.
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
    }
}
