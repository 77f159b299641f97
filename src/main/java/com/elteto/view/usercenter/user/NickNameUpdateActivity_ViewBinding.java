/*
 * Wires NickNameUpdateActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, attaches click listeners that call the activity's handlers, and loads
 * the colours, drawables and strings. unbind undoes the view and listener part and can run once
 * per binding.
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

public class NickNameUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private NickNameUpdateActivity target;

    /**
     * The two clickable views are kept under these names so unbind can still remove their
     * listeners after the activity's own view fields are nulled.
     */
    private View view2131296466;
    private View view2131296320;

    @UiThread
    public NickNameUpdateActivity_ViewBinding(NickNameUpdateActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NickNameUpdateActivity_ViewBinding(final NickNameUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description string names the field and the handler method, for the error Utils
        // reports if this id cannot be found in the layout.
        view = Utils.findRequiredView(source, R.id.iv_clear11, "field 'ivClear1' and method 'onIvClear1Clicked'");
        target.ivClear1 = Utils.castView(view, R.id.iv_clear11, "field 'ivClear1'", ImageView.class);
        view2131296466 = view;
        // Clicks pass through ButterKnife's debouncing listener to onIvClear1Clicked on the target
        // captured as final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvClear1Clicked();
            }
        });
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onBtRegisterClicked'");
        target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", MyButton.class);
        view2131296320 = view;
        // Same wiring for the finish button, which ends in onBtRegisterClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtRegisterClicked();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Resource fields are filled after the views, from the source view's context; unbind
        // leaves these values in place.
        target.textColorGray = ContextCompat.getColor(context, R.color.textColorGray);
        target.textColorWhite = ContextCompat.getColor(context, R.color.white);
        target.drawableButtonGray = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_gray);
        target.drawableButtonBlue = ContextCompat.getDrawable(context, R.drawable.button_dian_circle_blue);
        target.title = res.getString(R.string.s_nick_name_update_title);
        target.sError = res.getString(R.string.s_nick_name_update_error);
        target.sTextRequest = res.getString(R.string.s_text_request);
        target.sRequestUpdateSuccess = res.getString(R.string.s_request_update_success);
    }

    @Override
    @CallSuper
    public void unbind() {
        NickNameUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.ivClear1 = null;
        target.etNickName = null;
        target.btFinish = null;

        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;
    }
}
