/*
 * Shows the market listing for one currency, either as a paged quotation list or, when that list
 * has no rows, as a paged exchange list. On creation it reads the currency id from its arguments,
 * wires the three sort headers and loads page 1 through getListData. If a refresh returns no
 * quotation rows, it sets flag and switches to getExchangeData, and load-more then follows
 * whichever source flag selects. Quotation rows are subscribed over a WebSocket so live messages
 * patch prices in place. The subscription is dropped when the fragment is paused or hidden, and
 * the data is reloaded when it becomes visible again. Both loaders share pageNo and isRefresh.
 */
package com.elteto.view.quatation.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.adapter.QuatationCurrencyMarketAdapter;
import com.elteto.adapter.QuotationCurrencyMarketAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.FragmentQuatationCurrencyDetailMarketBinding;
import com.elteto.model.QuatationCurrencyDetailMarketNetModel;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.ws2.WebSocketHelper2;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CurrencyDetailMarketFragment extends LazyFragment implements CurrencyDetailBaseFragment, OnLoadMoreListener {
    /**
     * Adapter for the quotation rows in mList, created once on the first loaded result and reused
     * after that.
     */
    QuotationCurrencyMarketAdapter                         mAdapter;
    /**
     * Adapter for the exchange rows, built anew on every refresh of exchange data.
     */
    QuatationCurrencyMarketAdapter                         mExchangeAdapter;
    /**
     * Exchange rows handed to mExchangeAdapter; cleared on refresh and appended to on load-more.
     */
    final ArrayList<QuatationCurrencyDetailMarketNetModel.AppContentResponseBean.ListBean> mExchangeList = new ArrayList<>();
    FragmentQuatationCurrencyDetailMarketBinding mBinding;
    Context                                                mContext;
    /**
     * Argument key under which newInstance stores the currency id and onCreateViewLazy reads it
     * back.
     */
    public static final String INTENT_INT_INDEX    = "currencyId";
    private             int    currencyId;
    /**
     * Last page requested. Load-more increments it before the request and a failed request
     * decrements it again, so the same page is asked for next time.
     */
    private int     pageNo               = 1;
    private boolean isRefresh            = true;
    // -1: no sorting, the parameter is not sent
    private int     amount24HType = -1;
    /**
     * Same convention as amount24HType: -1 means unsorted, and 1 and 0 are the two sort directions
     * sent to the server.
     */
    private int     priceType     = -1;
    private int     changePer24HType = -1;
    /**
     * Sort-indicator icons. The default icon means unsorted, blue2 marks the value 1 and blue1
     * marks the value 0; they are loaded from the application context when the field is
     * initialised.
     */
    Drawable triangle_default = ContextCompat.getDrawable(App.getInstance(), R.mipmap.triangle_default);
    Drawable triangle_blue1   = ContextCompat.getDrawable(App.getInstance(), R.mipmap.triangle_blue1_1);
    Drawable triangle_blue2   = ContextCompat.getDrawable(App.getInstance(), R.mipmap.triangle_blue2_2);
    int      cBlue            = ContextCompat.getColor(App.getInstance(), R.color.blue);
    int      cHuise           = ContextCompat.getColor(App.getInstance(), R.color.textColorGray);
    
    /**
     * Quotation rows shown by mAdapter; they also supply the pair ids for the WebSocket
     * subscription and are the rows that live messages update.
     */
    final ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();
    
    /**
     * Stores the id and the lazy-load flag in the arguments bundle; the flag uses a literal key
     * rather than a constant.
     */
    public static CurrencyDetailMarketFragment newInstance(int currencyId, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, currencyId);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        CurrencyDetailMarketFragment fragment = new CurrencyDetailMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mBinding = FragmentQuatationCurrencyDetailMarketBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Expects the arguments bundle set by newInstance.
        this.currencyId = getArguments().getInt(INTENT_INT_INDEX);
        initConstants();
        onRefresh();
    }

    void initConstants() {
        mContext = getActivity();
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until loadList or bindExchangeList first receives data;
        // pull-to-refresh stays off, and reloads come from onRefresh, visibility and resume
        // instead.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.tvName      .setOnClickListener(this::onClick);
        mBinding.tvPrice     .setOnClickListener(this::onClick);
        mBinding.tvPercentage.setOnClickListener(this::onClick);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Clearing flag makes every refresh try the quotation list first, before any fallback to
        // exchange data.
        flag      = false;
        getListData();
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // flag chooses which source the next page comes from, matching what the last refresh
        // displayed.
        if (flag)
            getExchangeData();
        else
        getListData();
    }
    
    /**
     * Each header cycles its own sort value -1 → 1 → 0 → -1 and resets the other two to -1, so at
     * most one sort parameter is sent. For example, tapping price three times sets priceType to 1
     * (blue2 icon, blue text), then 0 (blue1), then -1 (default icon, gray text). Each tap reloads
     * from page 1.
     */
    public void onClick(View v) {
        // All headers are reset to gray first, so that only the tapped one ends up highlighted.
        orderSelectedFormat();
        Drawable d;
        int tvColor;
        TextView tv = null;
        switch (v.getId()) {
            case R.id.tv_name:
                tv = mBinding.tvName;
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
            case R.id.tv_percentage:
                tv = mBinding.tvPercentage;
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
                amount24HType    = -1;
                priceType        = -1;
                break;
            case R.id.tv_price:
                tv = mBinding.tvPrice;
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
                amount24HType    = -1;
                changePer24HType = -1;
                break;
            default:d = null;tvColor=0;
                break;
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        tv.setTextColor(tvColor);
        isRefresh = true;
        getListData();
    }
    void orderSelectedFormat() {
        mBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
        mBinding.tvName.setTextColor(cHuise);
        mBinding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
        mBinding.tvPrice.setTextColor(cHuise);
        mBinding.tvPercentage.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
        mBinding.tvPercentage.setTextColor(cHuise);
    }
    
    /**
     * Shows the quotation header and list and hides the exchange recycler. A refresh empties mList
     * before the new rows are appended. The currency name comes from the hosting activity, or is
     * empty for any other host. The WebSocket is then re-subscribed with the new pair ids.
     */
    void loadList(QuatationCurrencyListNetModel listNetModel) {
        mBinding.llHeader .setVisibility(View.VISIBLE);
        mBinding.recycler.setVisibility(View.GONE);
        if (isRefresh) {
            mList.clear();
            if (mAdapter == null) {
                mAdapter = new QuotationCurrencyMarketAdapter(mContext, mList);
                mBinding.recyclerQuotation.setAdapter(mAdapter);
                mBinding.recyclerQuotation.setItemAnimator(null);
                mBinding.refreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.setCurrencyName(getActivity() instanceof QuatationCurrencyDetailAllActivity ? ((QuatationCurrencyDetailAllActivity) getActivity()).getBaseCurrency() :
                getActivity() instanceof QuotationPairActivity ? ((QuotationPairActivity) getActivity()).getBaseCurrency() : "");
        // On load-more the rows are appended to the existing ones, so mList holds every page
        // loaded so far.
        mList.addAll(listNetModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
        connectWebSocket();
    }
    
    /**
     * Uses the base currency id of a QuotationPairActivity host, otherwise currencyId, and does
     * nothing when that id is 0. Before sending the request, it subscribes to updates for the rows
     * already in mList.
     */
    void getListData() {
        int bannerId;
        if (mContext instanceof QuotationPairActivity)
            bannerId = ((QuotationPairActivity) mContext).getBaseCurrencyId();
        else bannerId = currencyId;
        if (bannerId == 0)
            return;
        mBinding.includeEmpty.llNoData.setVisibility(View.GONE);
        connectWebSocket();
        Map<String, Object> map = new HashMap<>();
        int page;
        // A refresh asks for page 1 without changing pageNo. For example, after pages 1 and 2
        // pageNo is 2, so the next load-more asks for 3; if that fails, pageNo goes back to 2.
        if (isRefresh) page = 1;
        else page = ++pageNo;
        map.put("pageNo", page);
        map.put("pageSize", 20);
        map.put("type", 1);
        map.put("bannerId", bannerId);
        if (amount24HType != -1)
            map.put("amount24HType", amount24HType);
        if (priceType != -1)
            map.put("priceType",priceType);
        if (changePer24HType != -1)
            map.put("changePer24HType",changePer24HType);
        // The subscription is added to mCompositeDisposable, and the progress dialog is cancelled
        // whether the request succeeds or fails.
        DataLayer.get().getApi().getQuatationCurrencyList(map).compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add).doFinally(ChainforUtils::cancelDialog)
                .subscribe(listNetModel -> {
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                    // pageNo is reset only when a refresh succeeds.
                    if (isRefresh) pageNo = 1;
                    // Only an empty first page triggers the fallback to exchange data; an empty
                    // load-more page goes to loadList and adds nothing.
                    if (isRefresh && (listNetModel.getAppContentResponse() == null || listNetModel.getAppContentResponse().getList() == null || listNetModel.getAppContentResponse().getList().isEmpty())) {
                        flag = true;
                        getExchangeData();
                    } else loadList(listNetModel);
                },throwable -> {
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                    if (!isRefresh) pageNo--;
                });
    }
    /**
     * Set when a refresh found no quotation rows, which routes load-more to getExchangeData;
     * onRefresh clears it.
     */
    boolean                flag         = false;
    /**
     * Uses the same id choice and paging rule as getListData but has no zero-id check.
     */
    void getExchangeData(){
        Map<String, Object> map = new HashMap<>();
        map.put("currencyId", mContext instanceof QuotationPairActivity ? ((QuotationPairActivity) mContext).getBaseCurrencyId() : currencyId);
        int page;
        if (isRefresh)
            page = 1;
        else
            page = ++pageNo;
        map.put("pageNo", page);
        map.put("pageSize", 20);
        DataLayer.get().getApi().getQuatationCurrencyDetailMarket(map).compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add).subscribe(netModel -> {
                    mBinding.refreshLayout.finishLoadMore();
                    // Rows are bound only when the response carries a list; whether the
                    // empty-state views show is decided only on refresh.
                    if (netModel != null && netModel.getAppContentResponse() != null && netModel.getAppContentResponse().getList() != null)
                        bindExchangeList(netModel);
                    
                    if (isRefresh) {
                        // An empty first page shows the no-content views and hides the refresh
                        // layout; a non-empty page does the reverse.
                        if (netModel == null || netModel.getAppContentResponse() == null || netModel.getAppContentResponse().getList() == null || netModel.getAppContentResponse().getList().size() < 1) {
                            mBinding.slNoContent.setVisibility(View.VISIBLE);
                            mBinding.includeEmpty.llNoData.setVisibility(View.VISIBLE);
                            mBinding.refreshLayout.setVisibility(View.GONE);
                        } else {
                            mBinding.slNoContent.setVisibility(View.GONE);
                            mBinding.includeEmpty.llNoData.setVisibility(View.GONE);
                            mBinding.refreshLayout.setVisibility(View.VISIBLE);
                        }
                        pageNo = 1;
                    }

                }, throwable -> {
                    mBinding.refreshLayout.finishLoadMore();
                    if (!isRefresh)
                        pageNo--;
                });
        
    }
    
    /**
     * Switches the visible list to the exchange recycler. On refresh it builds a new adapter whose
     * row click opens WebViewActivity, with the URL taken from the clicked view's tag. setData
     * receives mExchangeList itself, so the later addAll and notify update what is displayed.
     */
    void bindExchangeList(QuatationCurrencyDetailMarketNetModel netModel) {
        mBinding.llHeader.setVisibility(View.GONE);
        mBinding.recycler.setVisibility(View.VISIBLE);
        if (isRefresh) {
            mExchangeList.clear();
            mExchangeAdapter = new QuatationCurrencyMarketAdapter(mContext, v -> {
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", (String) v.getTag());
                startActivity(intent);
            });
            mBinding.recycler.setAdapter(mExchangeAdapter);
            mExchangeAdapter.setData(mExchangeList);
            mBinding.refreshLayout.setEnableLoadMore(true);
        }
        mExchangeList.addAll(netModel.getAppContentResponse().getList());
        mExchangeAdapter.notifyDataSetChanged();
    }
    
    boolean isVisible = false;
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible gates both connectWebSocket and the reload in onResumeLazy.
        isVisible = isVisibleToUser;
        // Hiding the fragment drops the live subscription; showing it reloads page 1, which also
        // re-subscribes.
        if (!isVisibleToUser) {
            disconnectWebSocket();
        } else {
            isRefresh = true;
            getListData();
        }
    }

    @Override
    public void onPauseLazy() {
        disconnectWebSocket();
    }

    @Override
    public void onResumeLazy() {
        // Only a visible fragment reloads on resume, so tabs in the background stay idle.
        if (isVisible) {
            isRefresh = true;
            getListData();
        }
    }
    
    /**
     * Calls clear on the shared WebSocketHelper2 instance.
     */
    public void disconnectWebSocket() {
        WebSocketHelper2.get().clear();
    }

    Intent intent;
    public void connectWebSocket() {
        // Subscribes only when there are rows to watch and the fragment is both visible and
        // resumed.
        if (mList.size() < 1 || !isVisible || !isResumed()) return;
        String exchangePairIds = "";

        // Builds a comma-joined id list: pair ids 5 and 7 give "5,7,", and the trailing comma is
        // then cut off to leave "5,7".
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean lb : mList) {
            exchangePairIds += lb.getExchangePairId() + ",";
        }

        if (TextUtils.isEmpty(exchangePairIds)) return;
        exchangePairIds = exchangePairIds.substring(0, exchangePairIds.length() - 1);
        String         topic    = "app/markitcap/quotationsList";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("exchangePairId", exchangePairIds);
        subParam.put("type", 1);
        WebSocketParam param = new WebSocketParam(topic, subParam);
        // The callback handles only messages whose subtopic equals this topic and parses their src
        // JSON into the WebSocket model.
        WebSocketHelper2.get().subscribe(result -> {
                    if (topic.equals(result.subtopic)) {
                        handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class));
                    }
                }, param);
    }

    /**
     * Each message carries one row. The first row in mList with the same pair id gets exPriceColor
     * 1 if the new price is higher, 2 if lower and 0 if equal, compared before the price is
     * overwritten; for example, 10.0 → 10.5 gives 1. The new values are copied in and only that
     * row is redrawn; ids not in mList are ignored.
     */
    private void handleWebSocketMessage(QuatationCurrencyListWSNetModel listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null)
            return;
        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean newBean = listNetModel.getAppContentResponse();
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean oldBean : mList) {
            if (oldBean.getExchangePairId() == newBean.getExchangePairId()) {
                if (newBean.getPrice() > oldBean.getPrice())
                    oldBean.exPriceColor = 1;
                else if (newBean.getPrice() < oldBean.getPrice())
                    oldBean.exPriceColor = 2;
                else oldBean.exPriceColor = 0;
                oldBean.setAmount24H(newBean.getAmount24H());
                oldBean.setChangePer24H(newBean.getChangePer24H());
                oldBean.setPrice(newBean.getPrice());
                oldBean.setPriceCNY(newBean.getPriceCNY());
                mAdapter.notifyItemChanged(mList.indexOf(oldBean));
                return;
            }
        }
    }
    
}
