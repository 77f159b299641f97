package com.elteto.view.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the toolbar, the tab indicator and the pager of MyAttentionListActivity, and loads its
 * tab colours and title. unbind() clears the view fields again.
 */
public class MyAttentionListActivity_ViewBinding implements Unbinder {
    private MyAttentionListActivity target;

    @UiThread
    public MyAttentionListActivity_ViewBinding(MyAttentionListActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionListActivity_ViewBinding(MyAttentionListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.cHuise = ContextCompat.getColor(context, R.color.textColorGray);
        target.cBlue = ContextCompat.getColor(context, R.color.blue);
        target.title = res.getString(R.string.s_my_attention);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
