package com.elteto.view.usercenter.aboutus;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;

/**
 * Binds the toolbar and title of CallUsActivity. unbind() clears the view fields again.
 */
public class CallUsActivity_ViewBinding implements Unbinder {
    private CallUsActivity target;

    @UiThread
    public CallUsActivity_ViewBinding(CallUsActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallUsActivity_ViewBinding(CallUsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.title = res.getString(R.string.s_call_us);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
    }
}
