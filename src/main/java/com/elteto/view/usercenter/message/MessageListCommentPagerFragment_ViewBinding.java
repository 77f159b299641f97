/*
 * Links MessageListCommentPagerFragment to its layout. The constructor finds the list and refresh
 * views in the given root, stores them in the fragment's fields, and passes the position of each
 * tapped list item to itemClick. unbind undoes this by clearing those fields and the item
 * listener. It may be called only once, because a second call throws IllegalStateException.
 */
package com.elteto.view.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageListCommentPagerFragment_ViewBinding implements Unbinder {
    private MessageListCommentPagerFragment target;

    private View lvListView;

    @UiThread
    public MessageListCommentPagerFragment_ViewBinding(final MessageListCommentPagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when lv_list is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.lv_list, "field 'lv_list' and method 'itemClick'");
        target.lv_list = Utils.castView(view, R.id.lv_list, "field 'lv_list'", ListView.class);
        lvListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.itemClick(p2);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageListCommentPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_list = null;
        target.refreshLayout = null;

        ((AdapterView<?>) lvListView).setOnItemClickListener(null);
        lvListView = null;

    }
}
