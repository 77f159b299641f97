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
import com.elteto.view.module.indicator.CirclePageIndicator;

/**
 * Binds the toolbar, the picture pager with its indicator and the two rule texts of
 * MakeArticleActivity, and loads the colour, text size and strings the rules are built from.
 * unbind() clears the view fields again.
 */
public class MakeArticleActivity_ViewBinding implements Unbinder {
    private MakeArticleActivity target;

    @UiThread
    public MakeArticleActivity_ViewBinding(MakeArticleActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeArticleActivity_ViewBinding(MakeArticleActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", MyTextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", MyTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.cheng = ContextCompat.getColor(context, R.color.cheng);
        target.textBigSize = res.getDimensionPixelSize(R.dimen.textBigSize2);
        target.title = res.getString(R.string.s_make_article);
        target.s_ma_tv6 = res.getString(R.string.s_ma_tv6);
        target.s_ma_tv6_1 = res.getString(R.string.s_ma_tv6_1);
        target.s_ma_tv8 = res.getString(R.string.s_ma_tv8);
        target.s_ma_tv8_1 = res.getString(R.string.s_ma_tv8_1);
        target.s_ma_tv8_2 = res.getString(R.string.s_ma_tv8_2);
        target.s_ma_tv8_3 = res.getString(R.string.s_ma_tv8_3);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.view_pager = null;
        target.indicator = null;
        target.tv6 = null;
        target.tv8 = null;
    }
}
