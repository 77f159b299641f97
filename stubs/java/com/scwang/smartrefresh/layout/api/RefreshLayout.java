/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * the interface its listeners receive, with the calls the app makes through it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /**
     * Starts a refresh as if the user had pulled: after {@code delayed} ms the header slides in over
     * {@code duration} ms to {@code dragRate} times its height and the refresh listener is called.
     * Returns false when refreshing is disabled or the layout is already busy.
     */
    boolean autoRefresh(int delayed, int duration, float dragRate);

    /** Ends a refresh: the header shows it is done and slides away. */
    void finishRefresh();

    /** Ends a load-more: the footer slides away. */
    void finishLoadMore();
}
