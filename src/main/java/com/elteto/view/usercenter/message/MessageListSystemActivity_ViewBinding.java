package com.elteto.view.usercenter.message;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the views of MessageListSystemActivity and sends list item clicks to itemClick() with
 * the row position. unbind() clears the views and removes the listener again.
 */
public class MessageListSystemActivity_ViewBinding implements Unbinder {
    private MessageListSystemActivity target;

    private View viewLvList;

    @UiThread
    public MessageListSystemActivity_ViewBinding(MessageListSystemActivity target) {
        // Searches the window's decor view, so it only finds views after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageListSystemActivity_ViewBinding(final MessageListSystemActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with the field name.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MyTextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lv_list, "field 'myListView' and method 'itemClick'");
        target.myListView = Utils.castView(view, R.id.lv_list, "field 'myListView'", ListView.class);
        viewLvList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.itemClick(p2);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.sTitle = res.getString(R.string.s_message_system_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListSystemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.toolbar = null;
        target.tvTitle = null;
        target.llNoData = null;
        target.myListView = null;
        target.refreshLayout = null;

        ((AdapterView<?>) viewLvList).setOnItemClickListener(null);
        viewLvList = null;
    }
}
