package com.elteto.view.usercenter.message;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the toolbar, the tab indicator, the pager and the no-data page of MessageListProjectActivity,
 * and loads its tab colours and title. unbind() clears the view fields again.
 */
public class MessageListProjectActivity_ViewBinding implements Unbinder {
    private MessageListProjectActivity target;

    @UiThread
    public MessageListProjectActivity_ViewBinding(MessageListProjectActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListProjectActivity_ViewBinding(MessageListProjectActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.cBlue = ContextCompat.getColor(context, R.color.blue);
        target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
        target.title = res.getString(R.string.s_content_project_message);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.llNoData = null;
    }
}
