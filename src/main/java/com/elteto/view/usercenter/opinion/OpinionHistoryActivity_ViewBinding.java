package com.elteto.view.usercenter.opinion;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the toolbar, the list and the refresh layout of OpinionHistoryActivity. unbind() clears
 * the view fields again.
 */
public class OpinionHistoryActivity_ViewBinding implements Unbinder {
    private OpinionHistoryActivity target;

    @UiThread
    public OpinionHistoryActivity_ViewBinding(OpinionHistoryActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpinionHistoryActivity_ViewBinding(OpinionHistoryActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.myListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'myListView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.sTitle = res.getString(R.string.s_opinion_history_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpinionHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.myListView = null;
        target.refreshLayout = null;
    }
}
