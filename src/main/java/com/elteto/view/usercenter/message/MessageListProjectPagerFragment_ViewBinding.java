package com.elteto.view.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elteto.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the list and the refresh layout of MessageListProjectPagerFragment. unbind() clears
 * them again.
 */
public class MessageListProjectPagerFragment_ViewBinding implements Unbinder {
    private MessageListProjectPagerFragment target;

    @UiThread
    public MessageListProjectPagerFragment_ViewBinding(MessageListProjectPagerFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with the field name.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListProjectPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; resource fields stay set.
        target.recycler = null;
        target.refreshLayout = null;
    }
}
