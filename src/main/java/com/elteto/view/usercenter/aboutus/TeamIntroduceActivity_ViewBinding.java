package com.elteto.view.usercenter.aboutus;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.indicator.CirclePageIndicator;

/**
 * Binds the toolbar, the team pager and its indicator of TeamIntroduceActivity. unbind() clears
 * the view fields again.
 */
public class TeamIntroduceActivity_ViewBinding implements Unbinder {
    private TeamIntroduceActivity target;

    @UiThread
    public TeamIntroduceActivity_ViewBinding(TeamIntroduceActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamIntroduceActivity_ViewBinding(TeamIntroduceActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.title = res.getString(R.string.s_about_us_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamIntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.view_pager = null;
        target.indicator = null;
    }
}
