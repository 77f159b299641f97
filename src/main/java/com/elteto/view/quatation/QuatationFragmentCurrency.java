/*
 * Shows a paged, sortable list of currency quotes, filled by a REST request and kept current by
 * WebSocket pushes. getListData asks for page 1 on refresh or the next page on load-more, in pages
 * of 20, with at most one sort key. loadList then writes the rows into mList, which the adapter
 * shares, and connectWebSocket subscribes to the pair ids in that list. Tapping one of the three
 * column headers cycles that column's sort state and reloads from page 1. When the fragment
 * becomes visible or resumes, refreshListOnVisible fetches all loaded pages in one request and
 * merges the values into existing rows. When it is hidden or paused, the WebSocket subscription is
 * cleared.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuatationCurrencyAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情币种列表,支持排序、分页加载和WebSocket实时更新
 */
public class QuatationFragmentCurrency extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    public static final int ORDER_UP = 0;
    public static final int ORDER_DOWN = 1;
    private final String TAG = "QuatationFragmentCurrency";
    //资源
    @BindColor(R.color.blue)
    int cBlue;
    /**
     * Grey used for headers that are not the active sort column.
     */
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindDrawable(R.mipmap.triangle_blue1_1)//上箭头蓝色
            Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2_2)//下箭头蓝色
            Drawable triangle_blue2;
    @BindDrawable(R.mipmap.triangle_default)//上下箭头灰色
            Drawable triangle_default;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Order matters: onClick reads index 0 as name, 1 as price and 2 as percentage.
     */
    @BindViews({R.id.tv_name, R.id.tv_price, R.id.tv_percentage})
    List<TextView> tvSelectViews;

    QuatationCurrencyAdapter mAdapter;

    Context mContext;

    Unbinder unbinder;
    /**
     * The same list object is handed to the adapter, so changes followed by notifyDataSetChanged
     * appear on screen; it is also passed whole to the detail screen.
     */
    ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();
    private int type;
    /**
     * Count of pages loaded so far. It is pre-incremented for a load-more request, rolled back if
     * that request fails, and reset to 1 after a refresh succeeds.
     */
    private int pageNo = 1;        //当前页
    private int bannerId;      //涨幅榜类别
    private String bannerName;
    /**
     * Read by getListData when a request starts and by loadList to decide whether to clear mList.
     */
    private boolean isRefresh = true;        //刷新或加载更多
    /**
     * After any header click, at most one of these three sort fields differs from -1, because
     * choosing one resets the other two.
     */
    private int amount24HType = -1;    //默认-1,数量0升序1降序
    private int priceType = -1;        //默认-1,价格0升序1降序
    private int changePer24HType = -1; //默认-1,涨幅榜0升序1降序
    /**
     * Ensures the loading dialog is shown only for the first request that subscribes.
     */
    private volatile boolean hasGot = false;
    /**
     * Last value passed to setUserVisibleHint; both onResumeLazy and connectWebSocket check it.
     */
    boolean isVisible = false;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * type, bannerId and bannerName are read back from these arguments in onCreateViewLazy; a
     * missing int falls back to 0.
     */
    public static QuatationFragmentCurrency newInstance(boolean isLazyLoad, int type, int bannerId, String bannerName) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("bannerId", bannerId);
        args.putString("bannerName", bannerName);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        QuatationFragmentCurrency fragment = new QuatationFragmentCurrency();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before binding, since bind searches getContentView() for the
        // views.
        this.setContentView(R.layout.fragment_quatation_currency);
        type = getArguments().getInt("type", 0);
        bannerId = getArguments().getInt("bannerId", 0);
        bannerName = getArguments().getString("bannerName");
        // Binding must happen before initConstants, which uses refreshLayout and tvSelectViews.
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        // isRefresh starts true, so the first request asks for page 1.
        getListData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadList creates the adapter on the first successful response.
        refreshLayout.setEnableLoadMore(false);
        for (TextView tv : tvSelectViews) tv.setOnClickListener(this);
    }

    /**
     * 请求RESTful API获取列表,并连接WebSocket接收服务器推送
     */
    void getListData() {
        Map<String, Object> map = new HashMap<>();
        // The mode is captured now, so the callbacks act on the mode this request was sent with
        // even if isRefresh changes before the reply arrives.
        final boolean refresh = isRefresh;
        // The field itself is bumped before sending: with pageNo 2 a load-more requests page 3,
        // and the error handler brings it back to 2.
        map.put("pageNo", refresh ? 1 : ++pageNo);
        map.put("pageSize", 20);
        map.put("type", type);
        map.put("bannerId", bannerId);
        // -1 means that sort key is inactive, so it is left out of the request.
        if (amount24HType != -1) map.put("amount24HType", amount24HType);
        if (priceType != -1) map.put("priceType", priceType);
        if (changePer24HType != -1) map.put("changePer24HType", changePer24HType);
        DataLayer.get().getApi()
                .getQuatationCurrencyList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> {
                    mCompositeDisposable.add(disposable);
                    // Only the first request shows the dialog. doFinally still calls cancelDialog
                    // after every request, on success, on error or on disposal.
                    if (!hasGot) {
                        ChainforUtils.showDialog(getString(R.string.s_text_loading), mContext);
                        hasGot = true;
                    }
                })
                .doFinally(ChainforUtils::cancelDialog)
                .subscribe(listNetModel -> {
                    // Both spinners are stopped, because the request may have come from either a
                    // pull-to-refresh or a load-more gesture.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Puts back this request's mode so loadList clears mList only for refresh
                    // replies, even if another request changed isRefresh meanwhile.
                    isRefresh = refresh;
                    // The page count is reset only on success, so a failed refresh keeps the
                    // previous count.
                    if (refresh) pageNo = 1;
                    loadList(listNetModel);
                    // Resubscribes, so the pair ids include any rows that were just added.
                    connectWebSocket();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the pre-increment made for this failed load-more.
                    if (!refresh) pageNo--;
                });
    }

    /**
     * A refresh reply replaces the list, while a load-more reply is appended after the existing
     * rows. The adapter is created once, on the first refresh reply, and bound to mList; load-more
     * is enabled at that point.
     */
    void loadList(QuatationCurrencyListNetModel listNetModel) {
        if (isRefresh) {
            mList.clear();
            if (mAdapter == null) {
                mAdapter = new QuatationCurrencyAdapter(mContext, type);
                lvList.setAdapter(mAdapter);
                mAdapter.setData(mList);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        mList.addAll(listNetModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each header cycles through three states: -1, then 1 (blue down arrow), then 0 (blue up
     * arrow), then back to -1 (grey). For example, tapping price twice from the default sets
     * priceType to 1 and then to 0. The other two keys are reset to -1.
     */
    @Override
    public void onClick(View v) {
        int tvColor = 0;
        Drawable d = null;
        TextView tv = null;
        // All headers are reset to grey first, so only the tapped one can end up highlighted.
        orderSelectedFormat();
        switch (v.getId()) {
            case R.id.tv_name://24H成交 排序
                tv = tvSelectViews.get(0);
                if (amount24HType == -1) {
                    amount24HType = 1;
                    d = triangle_blue2;
                    tvColor = cBlue;
                } else if (amount24HType == 1) {
                    amount24HType = 0;
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else {
                    amount24HType = -1;
                    d = triangle_default;
                    tvColor = cHuise;
                }
                priceType = -1;
                changePer24HType = -1;
                break;
            case R.id.tv_price://价格 排序
                tv = tvSelectViews.get(1);
                if (priceType == -1) {
                    priceType = 1;
                    d = triangle_blue2;
                    tvColor = cBlue;
                } else if (priceType == 1) {
                    priceType = 0;
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else {
                    priceType = -1;
                    d = triangle_default;
                    tvColor = cHuise;
                }
                amount24HType = -1;
                changePer24HType = -1;
                break;
            case R.id.tv_percentage://涨幅 排序
                tv = tvSelectViews.get(2);
                if (changePer24HType == -1) {
                    changePer24HType = 1;
                    d = triangle_blue2;
                    tvColor = cBlue;
                } else if (changePer24HType == 1) {
                    changePer24HType = 0;
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else {
                    changePer24HType = -1;
                    d = triangle_default;
                    tvColor = cHuise;
                }
                amount24HType = -1;
                priceType = -1;
                break;
        }
        // The arrow is drawn at the end of the text; tv stays null only for an id outside the
        // three headers.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        tv.setTextColor(tvColor);
        // Any change of sort order reloads from page 1.
        isRefresh = true;
        getListData();
    }

    void orderSelectedFormat() {
        for (TextView tv : tvSelectViews) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
            tv.setTextColor(cHuise);
        }
    }

    @OnItemClick(R.id.lv_list)
    void onItemClick(int position) {
        // The detail screen receives the tapped index together with every loaded row, not just the
        // tapped one.
        Intent it = new Intent(mContext, QuotationPairActivity.class);
        it.putExtra("position", position);
        it.putExtra("data", mList);
        it.putExtra("type", type);
        it.putExtra("bannerName", bannerName);
        startActivity(it);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        getListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getListData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Hiding the fragment drops the live subscription; showing it refetches the list and
        // reconnects.
        if (!isVisibleToUser) {
            disconnectWebSocket();
        } else {
            refreshListOnVisible();
        }
    }

    @Override
    public void onPauseLazy() {
        disconnectWebSocket();
    }

    @Override
    public void onResumeLazy() {
        // Mirrors the conditions connectWebSocket checks, so a resume refreshes only when the list
        // is actually on screen.
        if (isVisible && getParentFragment() != null && !getParentFragment().isHidden()) {
            refreshListOnVisible();
        }
    }

    /**
     * 界面恢复状态或从后台返回,刷新列表,重连WebSocket &&  mList.isEmpty == false
     */
    public void refreshListOnVisible() {
        // Nothing can be merged before the first load has filled the list and created the adapter.
        if (mList.isEmpty() || mAdapter == null) return;
        connectWebSocket();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        // All loaded pages are fetched in one request: with pageNo 3 this asks for 60 rows from
        // page 1, so rows are not cut off at old page boundaries.
        map.put("pageSize", 20 * pageNo);
        map.put("type", type);
        map.put("bannerId", bannerId);
        if (amount24HType != -1) map.put("amount24HType", amount24HType);
        if (priceType != -1) map.put("priceType", priceType);
        if (changePer24HType != -1) map.put("changePer24HType", changePer24HType);
        DataLayer.get().getApi()
                .getQuatationCurrencyList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(listNetModel -> {
                    // Rows are matched by exchangePairId, so the order and membership of mList
                    // never change. Ids new to the server reply are ignored, and rows missing from
                    // the reply keep their old values.
                    for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean1 : listNetModel.getAppContentResponse().getList()) {
                        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean2 : mList) {
                            if (bean2.getExchangePairId() == bean1.getExchangePairId()) {
                                // The price comparison runs before setPrice overwrites the old
                                // value: going from 10.0 to 10.5 gives 1, a drop gives 2, and no
                                // change gives 0.
                                if (bean1.getPrice() > bean2.getPrice()) {
                                    bean2.exPriceColor = 1;
                                } else if (bean1.getPrice() < bean2.getPrice()) {
                                    bean2.exPriceColor = 2;
                                } else {
                                    bean2.exPriceColor = 0;
                                }
                                bean2.setAmount24H(bean1.getAmount24H());
                                bean2.setBannerId(bean1.getBannerId());
                                bean2.setBaseCurrency(bean1.getBaseCurrency());
                                bean2.setChangePer24H(bean1.getChangePer24H());
                                bean2.setExchangeId(bean1.getExchangeId());
                                bean2.setExchangeName(bean1.getExchangeName());
                                bean2.setExchangePairId(bean1.getExchangePairId());
                                bean2.setIsCollection(bean1.getIsCollection());
                                bean2.setPrice(bean1.getPrice());
                                bean2.setPriceCNY(bean1.getPriceCNY());
                                bean2.setQuoteCurrency(bean1.getQuoteCurrency());
                                bean2.setSelected(bean1.isSelected());
                                bean2.setShowName(bean1.getShowName());
                                bean2.setId(bean1.getId());
                                // Only the first row with a matching id is updated.
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    connectWebSocket();
                }, Throwable::printStackTrace);
    }

    /**
     * 切换Fragment或界面退出时,取消连接
     */
    public void disconnectWebSocket() {
        // Clears the same helper instance that connectWebSocket subscribes through.
        WebSocketHelper.get().clear();
    }

    /**
     * 条件:用户可见时连接
     * 改变地方:
     * 1. 进行或取消排序
     * 2. 加载更多
     */
    public void connectWebSocket() {
        // No subscription is made with an empty list, when the fragment is not visible or not
        // resumed, or when the parent fragment is missing or hidden.
        if (mList.size() < 1 || !isVisible || !isResumed() || getParentFragment() == null || getParentFragment().isHidden()) {
            return;
        }
        // Joins the ids with commas and then removes the trailing one; for example, ids 5 and 9
        // give "5,9," and then "5,9".
        String exchangePairIds = "";
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean lb : mList) {
            exchangePairIds += lb.getExchangePairId() + ",";
        }
        if (TextUtils.isEmpty(exchangePairIds)) return;
        exchangePairIds = exchangePairIds.substring(0, exchangePairIds.length() - 1);
        String topic = "app/markitcap/quotationsList";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("exchangePairId", exchangePairIds);
        subParam.put("type", type);
        WebSocketParam param = new WebSocketParam(topic, subParam);
        // Pushes on other subtopics are ignored; each matching message is parsed with a new Gson
        // instance.
        WebSocketHelper.get().subscribe(result -> {
            if (topic.equals(result.subtopic))
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class));

        }, param);
    }

    /**
     * Each push updates a single row, and only its price, CNY price, 24-hour amount and 24-hour
     * change. The list is redrawn even when no row matches.
     */
    private void handleWebSocketMessage(QuatationCurrencyListWSNetModel listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null) return;
        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean1 = listNetModel.getAppContentResponse();
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean2 : mList) {
            if (bean2.getExchangePairId() != bean1.getExchangePairId()) continue;
            if (bean1.getPrice() > bean2.getPrice()) {
                bean2.exPriceColor = 1;
            } else if (bean1.getPrice() < bean2.getPrice()) {
                bean2.exPriceColor = 2;
            } else {
                bean2.exPriceColor = 0;
            }
            bean2.setAmount24H(bean1.getAmount24H());
            bean2.setChangePer24H(bean1.getChangePer24H());
            bean2.setPrice(bean1.getPrice());
            bean2.setPriceCNY(bean1.getPriceCNY());
            break;
        }
        mAdapter.notifyDataSetChanged();
    }
}
