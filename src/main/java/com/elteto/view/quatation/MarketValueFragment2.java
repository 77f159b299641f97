/*
 * Shows a paged, sortable list of currencies ranked by market value inside a lazily created
 * fragment. getListData fetches one page of 20 through DataLayer and hands it to loadList, which
 * fills mList, a list the adapter reads directly. Pull-to-refresh, load-more and header clicks
 * each set isRefresh or order and then call getListData. After a successful fetch,
 * connectWebSocket subscribes to live updates for the current page, and handleWebSocketMessage
 * merges each pushed row into the matching entry of mList by currency id. Visibility hints and
 * pause/resume drop the socket or reload every loaded page.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.elteto.adapter.QuotationAllMVAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationListWSNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketValueFragment2 extends LazyFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {

    private final String TAG = "MarketValueFragment2";

    /**
     * Views, colors and drawables below are filled by the view binding created in
     * onCreateViewLazy; the view fields are nulled again in onDestroyViewLazy.
     */
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivOrientation)
    ImageView ivOrientation;
    /**
     * These are the four sortable header cells, and onClick relies on this order: index 0 is name,
     * 1 price, 2 percentage and 3 change.
     */
    @BindViews({R.id.tv_name,
            R.id.tv_price,
            R.id.tv_percentage,
            R.id.tvChange})
    List<TextView> tvSelectViews;

    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;

    @BindDrawable(R.mipmap.triangle_default)
    Drawable triangle_default;
    @BindDrawable(R.mipmap.triangle_blue1_1)
    Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2_2)
    Drawable triangle_blue2;

    Context mContext;
    Unbinder unbinder;

    QuotationAllMVAdapter mAdapter;
    /**
     * This is the backing list handed to the adapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    final ArrayList<QuatationListNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();
    /**
     * Current sort code sent to the server, "0" to "7" as set in onClick; null or empty means no
     * order parameter is sent.
     */
    private String order;
    //分页参数
    private int pageNo = 1;
    /**
     * True when the next getListData result should replace the list, false when it should append
     * the next page.
     */
    private boolean isRefresh = true;
    //首次加载时显示加载框
    private volatile boolean hasGot = false;

    /**
     * Last value passed to setUserVisibleHint; connectWebSocket and onResumeLazy check it.
     */
    boolean isVisible = false;

    public MarketValueFragment2() {
    }

    /**
     * Stores the lazy-load flag in the fragment's arguments, so it is kept when the system
     * recreates the fragment.
     */
    public static MarketValueFragment2 newInstance(boolean supportLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", supportLazyLoad);
        MarketValueFragment2 fragment = new MarketValueFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_currency);
        // Binding must follow setContentView, and initConstants and getListData both use the bound
        // views, so these calls must stay in this order.
        unbinder = ButterKnife.bind(this, getContentView());

        initConstants();
        getListData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    void initConstants() {
        mContext = getActivity();

        // Load-more stays off until loadList creates the adapter on the first successful refresh,
        // so a load-more cannot run before page 1 exists.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        for (TextView tv : tvSelectViews) {
            tv.setOnClickListener(this);
        }
        // Adapts the shared layout's header row to this list: relabels the first and third cells,
        // removes the second cell's padding and shows the fourth.
        tvSelectViews.get(0).setText("市值(¥)");
        tvSelectViews.get(1).setPadding(0, 0, 0, 0);
        tvSelectViews.get(2).setText("今日涨幅");
        tvSelectViews.get(3).setVisibility(View.VISIBLE);

        ivOrientation.setVisibility(View.VISIBLE);
        // The orientation icon opens the landscape quotation screen.
        ivOrientation.setOnClickListener(view -> startActivity(new Intent(mContext, QuatationLandscapeActivity.class)));
    }

    void getListData() {
        Map<String, Object> map = new HashMap<>();
        // Captures whether this request is a refresh, so the callbacks can compare it with
        // isRefresh when the answer arrives, after later calls may have changed it.
        final boolean refresh = isRefresh;
        // A refresh asks for page 1 but leaves pageNo until it succeeds; a load-more advances
        // pageNo before sending, e.g. pageNo 2 becomes 3 and page 3 is requested.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        map.put("pageSize", 20);
        if (!TextUtils.isEmpty(order)) map.put("order", order);
        DataLayer.get()
                .getApi()
                .getQuatationMVList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // Adds the subscription to the inherited composite; the loading dialog is
                    // shown only for the first request this fragment makes, while doFinally
                    // cancels it after every request.
                    mCompositeDisposable.add(disposable);
                    if (!hasGot) {
                        ChainforUtils.showDialog(getString(R.string.s_text_loading), mContext);
                        hasGot = true;
                    }
                })
                .doFinally(ChainforUtils::cancelDialog)
                .subscribe(listNetModel -> {
                    // Stops both the refresh and the load-more indicator, whichever one started
                    // this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A load-more answered after a newer refresh began is dropped; that refresh
                    // resets the list and pageNo.
                    if (!refresh && isRefresh) return;
                    if (isRefresh) {
                        // A successful refresh resets paging, so the next load-more asks for page
                        // 2.
                        pageNo = 1;
                    }
                    loadList(listNetModel);

                    //数据加载完成后socket初始化
                    connectWebSocket();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Rolls back the pre-increment of a failed load-more, e.g. 3 back to 2, but
                    // only if no refresh began meanwhile, because that refresh resets pageNo
                    // itself.
                    if (!refresh && !isRefresh) {
                        pageNo--;
                    }
                });
    }

    void loadList(QuatationListNetModel listNetModel) {
        // On refresh the old rows are dropped; the first refresh also creates the adapter over
        // mList and turns load-more on.
        if (isRefresh) {
            mList.clear();
            if (mAdapter == null) {
                mAdapter = new QuotationAllMVAdapter(mContext, mList);
                lvList.setAdapter(mAdapter);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Appends in both cases, so a load-more adds its rows after those already shown.
        mList.addAll(listNetModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Resets every header to the default triangle and gray text, so afterwards only the
        // clicked header is highlighted.
        orderSelectedFormat();

        TextView tv = null;
        int tvColor = 0;
        Drawable d = null;
        // Each header cycles through three states with its own pair of codes: name 0/1, price 2/3,
        // percentage 4/5, change 6/7. A click when neither of that header's codes is set picks the
        // even code with triangle_blue2. A second click picks the odd code with triangle_blue1,
        // and a third clears the order. For example, with order "3", clicking the name header sets
        // "0".
        switch (view.getId()) {
            case R.id.tv_name:
                tv =  tvSelectViews.get(0);
                if ("0".equals(order)) {
                    order = "1";
                    d = triangle_blue1;
                    tvColor = cBlue;
                }else if ("1".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "0";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_price:
                tv =  tvSelectViews.get(1);
                if ("2".equals(order)) {
                    order = "3";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("3".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "2";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_percentage:
                tv =  tvSelectViews.get(2);
                if ("4".equals(order)) {
                    order = "5";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("5".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "4";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tvChange:
                tv =  tvSelectViews.get(3);
                if ("6".equals(order)) {
                    order = "7";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("7".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "6";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        tv.setTextColor(tvColor);
        // A new order always reloads from page 1 and replaces the list.
        isRefresh = true;
        getListData();
    }

    /**
     * Puts all four headers back in the unsorted look; onClick calls it before highlighting one.
     */
    void orderSelectedFormat() {
        for (TextView tv : tvSelectViews) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
            tv.setTextColor(cHuise);
        }
    }

    /**
     * The position indexes mList directly, since the adapter shows mList in the same order; the
     * detail screen receives that row's currency id and name.
     */
    @OnItemClick(R.id.lv_list)
    void onItemClick(int position) {
        Intent it = new Intent(mContext, QuatationCurrencyDetailAllActivity.class);
        it.putExtra("currencyId", mList.get(position).getCurrencyId());
        it.putExtra("currencyName", mList.get(position).getCurrencyName());
        startActivity(it);
    }

    /**
     * Pull-to-refresh reloads page 1 with the current order.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        getListData();
    }

    /**
     * Load-more fetches the page after pageNo and appends it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getListData();
    }

    /**
     * Becoming hidden drops the socket. Becoming visible reloads all loaded rows and resubscribes,
     * which does nothing until the first page has loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            disconnectWebSocket();
        } else {
            refreshListOnVisible();
        }
    }

    /**
     * Pausing drops the socket; onResumeLazy resubscribes through refreshListOnVisible.
     */
    @Override
    public void onPauseLazy() {
        disconnectWebSocket();
    }

    @Override
    public void onResumeLazy() {
        // Resuming reloads only when this fragment is the visible page and its parent fragment
        // exists and is shown.
        if (isVisible) {
            if (getParentFragment() != null && !getParentFragment().isHidden()) {
                refreshListOnVisible();
            }
        }
    }

    /**
     * Reloads every page loaded so far in one request: page 1 with a size of pageNo times 20, e.g.
     * 60 rows when three pages are loaded. It then replaces mList and resubscribes. It does
     * nothing before the first successful fetch; errors are only printed, and pageNo and isRefresh
     * stay as they are.
     */
    public void refreshListOnVisible() {
        if (!mList.isEmpty() && mAdapter != null) {
            //重新连接WebSocket
            connectWebSocket();
            //数据刷新
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", 1);
            map.put("pageSize", pageNo * 20);
            if (!TextUtils.isEmpty(order)) map.put("order", order);
            DataLayer.get()
                    .getApi()
                    .getQuatationMVList(map)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(listNetModel -> {
                        //更新数据
                        mList.clear();
                        mList.addAll(listNetModel.getAppContentResponse().getList());
                        mAdapter.notifyDataSetChanged();
                        //WebSocket数据刷新
                        connectWebSocket();
                    }, ThrowableExtension::printStackTrace);
        }
    }

    //WebSocket
    public void disconnectWebSocket() {
        // Calls clear on the shared WebSocketHelper instance.
        WebSocketHelper.get().clear();
    }

    /**
     * Subscribes to live list updates only when there are rows, the fragment is visible and
     * resumed, and its parent fragment exists and is shown. The subscription carries the current
     * pageNo, a page size of 20 and the order if one is set.
     */
    public void connectWebSocket() {
        //WebSocket
        if (mList.size() < 1) return;
        if (!isVisible || !isResumed()) return;
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            String topic = "app/markitcap/list";
            Map<String, Object> subParam = new HashMap<>();
            subParam.put("pageNo", pageNo);
            subParam.put("pageSize", 20);
            if (!TextUtils.isEmpty(order)) {
                subParam.put("order", order);
            }
            WebSocketParam param = new WebSocketParam(topic, subParam);
            WebSocketHelper.get().subscribe(result -> {
                // Only messages whose subtopic equals this topic are handled; their src is parsed
                // as JSON into the socket model with a new Gson.
                if (topic.equals(result.subtopic)) {
                    QuatationListWSNetModel listNetModel = new Gson().fromJson(result.src, QuatationListWSNetModel.class);
                    handleWebSocketMessage(listNetModel);
                }
            }, param);
        }
    }

    /**
     * For each row in mList, takes the first pushed row with the same currency id and copies its
     * fields over. Rows with no match are left unchanged, and pushed rows not in mList are
     * ignored.
     */
    private void handleWebSocketMessage(QuatationListWSNetModel listNetModel) {
        if (listNetModel != null && listNetModel.getAppContentResponse() != null && !listNetModel.getAppContentResponse().isEmpty()) {
            List<QuatationListNetModel.AppContentResponseBean.ListBean> lb = listNetModel.getAppContentResponse();
            for (QuatationListNetModel.AppContentResponseBean.ListBean bean2 : mList) {
                for (QuatationListNetModel.AppContentResponseBean.ListBean bean1 : lb) {
                    if (bean1.getCurrencyId() == bean2.getCurrencyId()) {
                        //价格变化颜色
                        if (bean1.getExPrice() > bean2.getExPrice()) {
                            bean2.exPriceColor = 1;
                        } else if (bean1.getExPrice() < bean2.getExPrice()) {
                            bean2.exPriceColor = 2;
                        } else {
                            bean2.exPriceColor = 0;
                        }

                        bean2.setExRange(bean1.getExRange());
                        bean2.setDayChange(bean1.getDayChange());
                        bean2.setCurrencyIcon(bean1.getCurrencyIcon());
                        bean2.setCurrencyId(bean1.getCurrencyId());
                        bean2.setCurrencyName(bean1.getCurrencyName());
                        bean2.setExAvailableCount(bean1.getExAvailableCount());
                        bean2.setExBTCRate(bean1.getExBTCRate());
                        bean2.setExCNYRate(bean1.getExCNYRate());
                        bean2.setExETHRate(bean1.getExETHRate());
                        bean2.setExMarketCap(bean1.getExMarketCap());
                        bean2.setExMarketCapLevel(bean1.getExMarketCapLevel());
                        bean2.setExPrice(bean1.getExPrice());
                        bean2.setExVolume(bean1.getExVolume());
                        bean2.setHomeUrl(bean1.getHomeUrl());
                        bean2.setProjectAverage(bean1.getProjectAverage());
                        bean2.setProjectUserScore(bean1.getProjectUserScore());
                        bean2.setPublicTotail(bean1.getPublicTotail());
                        bean2.setPublishDate(bean1.getPublishDate());
                        bean2.setWeekChange(bean1.getWeekChange());
                        bean2.setHourChange(bean1.getHourChange());
                        // Moves on to the next row in mList after its first match.
                        break;
                    }
                }
            }
            // Redraws once, after all rows are merged.
            mAdapter.notifyDataSetChanged();
        }
    }
}
