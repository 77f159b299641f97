/*
 * Shows a paged quotation list in a pull-to-refresh RecyclerView and keeps its prices live over a
 * WebSocket. When the view is lazily created, the fragment reads its arguments and wires up the
 * refresh layout and adapter. It then loads page one, either from the currency-list endpoint (type
 * -1) or from the quotation endpoint keyed by type and bannerId. Each successful load replaces or
 * extends mList, which the adapter displays, and then tries to subscribe to two WebSocket topics
 * built from the ids now in mList. Push messages update matching rows in place and record the
 * price direction; the subscription is dropped on pause or when hidden and rebuilt when visible
 * and resumed.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuotationCurrencyOwnerAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationCurrencyListNetModel3;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.view.base.LazyFragment;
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

public class QuatationFragmentCurrencyOwner extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private final String TAG = QuatationFragmentCurrencyOwner.class.getSimpleName();
    Unbinder unbinder;
    Context mContext;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    QuotationCurrencyOwnerAdapter mAdapter;

    /**
     * Passed to the adapter at construction and never reassigned; loads and push updates change
     * this same instance and then notify the adapter.
     */
    final ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();


    /**
     * Selects the data source: -1 uses getCurrencyList, and any other value uses getListData,
     * which also sends this value as the type parameter.
     */
    private int type;

    private int bannerId;

    private String bannerName;

    /**
     * The last page loaded; a load-more request pre-increments it and a failed load-more
     * decrements it back, so if page 2 fails the value returns to 1.
     */
    private int pageNo = 1;

    /**
     * True for pull-to-refresh, which requests page 1 and replaces the list; false for load-more,
     * which requests the next page and appends. onRefresh and onLoadMore set it before each
     * request.
     */
    private boolean isRefresh = true;

    /**
     * Packs the arguments into the fragment's Bundle, which onCreateViewLazy reads back; type and
     * bannerId fall back to 0 there if absent.
     */
    public static QuatationFragmentCurrencyOwner newInstance(boolean isLazyLoad, int type, int bannerId, String bannerName) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("bannerId", bannerId);
        args.putString("bannerName", bannerName);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        QuatationFragmentCurrencyOwner fragment = new QuatationFragmentCurrencyOwner();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_currency_owner);
        //导航栏类型
        type = getArguments().getInt("type", 0);
        bannerId = getArguments().getInt("bannerId", 0);
        bannerName = getArguments().getString("bannerName");
        // The content view must be set before ButterKnife binds to getContentView(), and binding
        // must come before initConstants, which uses refreshLayout and recycler.
        unbinder = ButterKnife.bind(this, getContentView());

        initConstants();

        //type 为 -1 时使用币种列表接口
        if (type == -1) {
            getCurrencyList();
        } else {
            getListData();
        }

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
        // Load-more stays off until the first successful load turns it on, so paging cannot start
        // before page 1 has arrived.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new QuotationCurrencyOwnerAdapter(getActivity(), type, bannerName, mList);
        recycler.setAdapter(mAdapter);
    }


    void getCurrencyList() {
        // Refresh always asks for page 1 without touching pageNo, while load-more bumps pageNo
        // first, e.g. from 1 to 2, and the error branch undoes that bump. The page size is 20, and
        // the subscription is added to mCompositeDisposable.
        DataLayer.get().getApi().getCurrencyList(20, isRefresh ? 1 : ++pageNo)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe(listNetModel -> {
            // Both indicators are finished whichever one started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Resetting to 1 after a refresh makes the next load-more ask for page 2.
            if (isRefresh) {
                pageNo = 1;
            }
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh)
                mList.clear();
            // This endpoint returns the rows directly, whereas getListData reads them from
            // getList() of the response.
            mList.addAll(listNetModel.getAppContentResponse());
            mAdapter.notifyDataSetChanged();
            // The subscription is rebuilt after every load so it covers the ids of every row now
            // in mList.
            connectWebSocket();
        }, throwable -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (!isRefresh) {
                --pageNo;
            }
        });
    }

    void getListData() {
        // Same paging rules as getCurrencyList, but the parameters go in a map that also carries
        // type and bannerId.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        map.put("pageSize", 20);
        map.put("type", type);
        map.put("bannerId", bannerId);
        DataLayer.get().getApi().getQuatationCurrencyList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe(listNetModel -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (isRefresh) {
                pageNo = 1;
            }
            refreshLayout.setEnableLoadMore(true);
            if (isRefresh)
                mList.clear();
            mList.addAll(listNetModel.getAppContentResponse().getList());
            mAdapter.notifyDataSetChanged();
            connectWebSocket();
        }, throwable -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (!isRefresh) {
                --pageNo;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        if (type == -1) {
            getCurrencyList();
        } else {
            getListData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        if (type == -1) {
            getCurrencyList();
        } else {
            getListData();
        }
    }

    boolean isVisible = false;

    /**
     * Keeps isVisible for connectWebSocket and onResumeLazy. Becoming invisible drops the
     * subscription; becoming visible tries to resubscribe, which still returns early until data is
     * loaded and the fragment is resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            disconnectWebSocket();
        } else {
            connectWebSocket();
        }
    }

    @Override
    public void onPauseLazy() {
        disconnectWebSocket();
    }

    @Override
    public void onResumeLazy() {
        // Reconnects only when this page is the visible one and its parent fragment exists and is
        // not hidden.
        if (isVisible && getParentFragment() != null && !getParentFragment().isHidden())
            connectWebSocket();
    }


    public void disconnectWebSocket() {
        // Uses the same WebSocketHelper instance from get() that connectWebSocket subscribes
        // through.
        WebSocketHelper.get().clear();
    }

    public void connectWebSocket() {
        // With an empty list there is nothing to subscribe to, and there are no live updates while
        // the fragment is hidden or not resumed.
        if (mList.size() < 1 || !isVisible || !isResumed()) {
            return;
        }

        String exchangePairId = "";
        String baseCurrencyId = "";
        // Rows with dataType 1 are tracked by exchange pair and all others by base currency; each
        // id is followed by a comma, so pairs 5 and 9 give "5,9,".
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean lb : mList) {
            if (lb.getDataType() == 1) {
                exchangePairId = exchangePairId.concat(lb.getExchangePairId() + ",");
            } else {
                baseCurrencyId = baseCurrencyId.concat(lb.getBaseCurrencyId() + ",");
            }
        }

        // Strips the trailing comma, turning "5,9," into "5,9"; an empty string is left unchanged.
        if (exchangePairId.endsWith(",")) {
            exchangePairId = exchangePairId.substring(0, exchangePairId.length() - 1);
        }
        if (baseCurrencyId.endsWith(",")) {
            baseCurrencyId = baseCurrencyId.substring(0, baseCurrencyId.length() - 1);
        }


        String topic = "app/markitcap/quotationsList";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("exchangePairId", exchangePairId);
        subParam.put("type", 1);
        // quotationsList receives the exchange-pair ids with type 1 and newListById receives the
        // base-currency ids; both go in one subscribe call.
        WebSocketParam param = new WebSocketParam(topic, subParam);

        String topic2 = "app/markitcap/newListById";
        Map<String, Object> subParam2 = new HashMap<>();
        subParam2.put("currencyId", baseCurrencyId);
        WebSocketParam param2 = new WebSocketParam(topic2, subParam2);

        // Messages are routed by subtopic and parsed with Gson into the model each handler
        // expects; messages on other subtopics are ignored.
        WebSocketHelper.get().subscribe(result -> {
            if (topic.equals(result.subtopic)) {
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class));
            } else
                if (topic2.equals(result.subtopic)) {
                handleWebSocketMessage2(new Gson().fromJson(result.src, QuatationCurrencyListNetModel3.class));
            }
        }, param, param2);
    }

    private void handleWebSocketMessage(QuatationCurrencyListWSNetModel listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null) {
            return;
        }

        // A quotationsList message carries a single row; only the first mList row with the same
        // exchangePairId is updated.
        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean updateItem = listNetModel.getAppContentResponse();

        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean chnageItem = null;

        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean lb : mList) {
            if (lb.getExchangePairId() != updateItem.getExchangePairId()) {
                continue;
            }

            chnageItem = lb;

            // exPriceColor records the direction against the old price before it is overwritten: 1
            // up, 2 down, 0 unchanged. For example, old 10.0 and new 10.5 give 1.
            if (updateItem.getPrice() > lb.getPrice()) {
                lb.exPriceColor = 1;
            } else if (updateItem.getPrice() < lb.getPrice()) {
                lb.exPriceColor = 2;
            } else {
                lb.exPriceColor = 0;
            }

            lb.setAmount24H(updateItem.getAmount24H());
            lb.setChangePer24H(updateItem.getChangePer24H());
            lb.setPrice(updateItem.getPrice());
            lb.setPriceCNY(updateItem.getPriceCNY());
            break;
        }

        if (chnageItem != null) {
            // Only the changed row is rebound, found again by its position in mList.
            mAdapter.notifyItemChanged(mList.indexOf(chnageItem));
        }
    }

    private void handleWebSocketMessage2(QuatationCurrencyListNetModel3 listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null) {
            return;
        }

        List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> newLists = listNetModel.getAppContentResponse();

        // A newListById message carries a list; each dataType 2 row in mList takes its values from
        // the first entry with a matching base currency id, using the same colour rule as
        // handleWebSocketMessage.
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean lb : mList) {
            for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean nlb : newLists) {
                if (lb.getDataType() != 2) {
                    continue;
                }
                if (lb.getBaseCurrencyId() != nlb.getBaseCurrencyId()) {
                    continue;
                }

                if (nlb.getPrice() > lb.getPrice()) {
                    lb.exPriceColor = 1;
                } else if (nlb.getPrice() < lb.getPrice()) {
                    lb.exPriceColor = 2;
                } else {
                    lb.exPriceColor = 0;
                }
                lb.setAmount24H(nlb.getAmount24H());
                lb.setChangePer24H(nlb.getChangePer24H());
                lb.setPrice(nlb.getPrice());
                lb.setPriceCNY(nlb.getPriceCNY());
                break;
            }
        }
        // Refreshes the whole list because several rows may have changed; this runs even when no
        // row matched.
        mAdapter.notifyDataSetChanged();
    }



}
