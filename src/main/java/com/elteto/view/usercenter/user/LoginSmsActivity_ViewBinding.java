/*
 * ButterKnife binding for LoginSmsActivity: copies the views it needs from a root view into the
 * activity's fields and wires its click methods. It also resolves the color, drawable and string
 * fields from resources. The one-argument constructor uses the window's decor view as the root.
 * Each click target is kept in a field so unbind can remove its listener; unbind then drops every
 * reference.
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

public class LoginSmsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means unbind has already run.
     */
    private LoginSmsActivity target;

    /**
     * Views that got a click listener, kept only so unbind can set each listener back to null.
     */
    private View view2131296468;
    private View view2131296470;
    private View view2131296322;
    private View view2131296321;
    private View view2131297083;
    private View view2131296506;
    private View view2131296522;
    private View view2131296521;

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
        // The whole window is the lookup root, so it must be called after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view has another type, so the
        // layout must contain every one of these views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.tvProtocol1 = Utils.findRequiredViewAsType(source, R.id.tv_protocol1, "field 'tvProtocol1'", MyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", MyEditText.class);
        // A view that is both a field and a click target is found once, then cast for the field
        // and given its listener.
        view = Utils.findRequiredView(source, R.id.iv_clear1_phone, "field 'ivClear1' and method 'onIvClear1Clicked'");
        target.ivClear1 = Utils.castView(view, R.id.iv_clear1_phone, "field 'ivClear1'", ImageView.class);
        view2131296468 = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double
        // tap calls the handler only once.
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
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onBtSubmitClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", MyButton.class);
        view2131296322 = view;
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
        // Views bound only for their click method get no field in the activity, just the saved
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.tv_login_account, "method 'onTvLoginAccountClicked'");
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLoginAccountClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onIvQqClicked'");
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvQqClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onIvWxClicked'");
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvWxClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wb, "method 'onIvWbClicked'");
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvWbClicked();
            }
        });

        // Resources come from the root view's context, so colors and drawables follow that
        // context's theme.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
        target.textColorEmpty = ContextCompat.getColor(context, R.color.empty);
        target.textColorBlue = ContextCompat.getColor(context, R.color.blue3);
        target.textColorWhite = ContextCompat.getColor(context, R.color.white);

        // ContextCompat.getDrawable builds a separate Drawable for each call, so each of the two
        // fields gets its own.
        target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
        target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);

        target.register = res.getString(R.string.s_register);
        target.sProtocol = res.getString(R.string.s_tv_register_protocol2);
        target.sPhoneError = res.getString(R.string.s_phone_error);
        target.title = res.getString(R.string.s_user_login);
        target.sVerificationCodeGet = res.getString(R.string.s_verification_code_get);
        target.loading= res.getString(R.string.s_text_request);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginSmsActivity target = this.target;
        // A second unbind call fails with IllegalStateException, not silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; the resolved colors, drawables and strings stay on the
        // activity.
        target.tvTitle = null;
        target.tvProtocol1 = null;
        target.toolbar = null;
        target.etPhone = null;
        target.etCode = null;
        target.ivClear1 = null;
        target.ivClear2 = null;
        target.btLogin = null;
        target.btGetCode = null;

        // Removing each listener breaks the link from the view back to this binding and so to the
        // activity.
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
    }
}
