/*
 * Shows a search-and-add screen for quotations: a ViewPager of QuatationFragmentCurrencyOwner tabs
 * built from a navigation request, plus a search overlay listing matching items. Typing a keyword
 * sends a paged searchCurrency request whose results fill mQueryList, which the RecyclerView
 * adapter reads, and load-more fetches later pages. After each successful search, and on resume,
 * the listed items are subscribed to two WebSocket topics whose messages update prices in place
 * and set exPriceColor. onPause drops the subscriptions, and ISSHOWED stops connectWebSocket from
 * subscribing while the screen is not resumed.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter2;
import com.elteto.adapter.QuotationSearchAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationCurrencyListNetModel3;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.model.QuatationNavNetModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.module.MyEditText;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 行情-自选
 */

public class QuatationOwnerAddActivity extends BaseFragmentActivity {
    @BindView(R.id.et_search)
    MyEditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.flSearch)
    FrameLayout flSearch;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Set in initConstants; the tab navigator and its colors use it.
     */
    Context mContext;

    /**
     * Tab pages in display order; index 0 is the all-items page and index i is navigation entry
     * i-1, matching the titles built in getData.
     */
    private final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended in
     * place, never reassigned.
     */
    private final List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mQueryList = new ArrayList<>();


    private QuotationSearchAdapter mSearchAdapter;

    /**
     * The latest search subscription; a new search disposes it so an older keyword's response
     * never reaches the list after a newer one starts.
     */
    Disposable mQueryDisposable;

    boolean loading = false;
    /**
     * Last page of the current keyword that was loaded or is being loaded; isRefresh decides
     * whether a request uses page 1 or the next page.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quatation_owner_add);
        // When recreated from saved state, the activity calls startMain instead of binding views
        // or loading tabs.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Views must be bound before initConstants and getData, because both use the bound
            // fields.
            ButterKnife.bind(this);
            initConstants();
            getData();
        }
    }

    void initConstants() {
        mContext = this;

        ivBack.setOnClickListener(v -> {
            finish();
        });


        mSearchAdapter = new QuotationSearchAdapter(this, mQueryList);
        recycler.setAdapter(mSearchAdapter);
        // With no item animator, the frequent notifyItemChanged calls from price updates redraw
        // rows without change animations.
        recycler.setItemAnimator(null);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the clear button and the result overlay and returns early;
                // mQueryList keeps its old items and the load-more setting is left unchanged.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                    flSearch.setVisibility(View.GONE);
                    return;
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    flSearch.setVisibility(View.VISIBLE);
                    // a new keyword starts again from the first page
                    isRefresh = true;
                    // Every text change sends a new query; doOnSubscribe disposes the previous
                    // one.
                    queryData(s.toString());
                }
                // Load-more stays off until a response arrives; success turns it back on, while
                // failure leaves it off.
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Load-more keeps the current keyword and clears isRefresh, so queryData advances pageNo.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            isRefresh = false;
            if (etSearch.getText() != null)
                queryData(etSearch.getText().toString());
        });
    }

    /**
     * Builds page, size, keyword and type parameters and sends the search, then applies the result
     * to mQueryList according to isRefresh.
     */
    private void queryData(String query) {
        loading = true;
        Map<String, Object> map = new HashMap<>();
        //分页的时候需要
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        // Paging trace: page 1 loaded leaves pageNo at 1; a load-more sends ++pageNo, which is 2,
        // and if it fails pageNo drops back to 1, so the retry asks for 2 again.
        map.put("pageSize", 20);
        map.put("keyword", query);
        map.put("type", "2");

        DataLayer.get().getApi().searchCurrency(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> {
                    // The subscription also goes into mCompositeDisposable alongside being tracked
                    // as the current query.
                    mCompositeDisposable.add(disposable);
                    if (mQueryDisposable != null)
                        mQueryDisposable.dispose();
                    mQueryDisposable = disposable;
                    tvEmpty.setVisibility(View.GONE);
                })
                .subscribe(model -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A refresh request sent 1 without touching pageNo, so pageNo is reset here;
                    // after loading page 3, a new keyword resets it and the next load-more asks
                    // for page 2.
                    if (isRefresh) pageNo = 1;
                    refreshLayout.setEnableLoadMore(true);
                    if (isRefresh) mQueryList.clear();
                    mQueryList.addAll(model.getAppContentResponse().getList());
                    mSearchAdapter.notifyDataSetChanged();
                    // The empty message shows only when the whole combined list is empty, and its
                    // text includes the searched keyword.
                    tvEmpty.setVisibility(mQueryList.isEmpty() ? View.VISIBLE : View.GONE);
                    tvEmpty.setText(String.format("我的生命中缺少%s，快联系客服MM帮我补上吧", query));
                    // Subscribes again with the new item set; this does nothing while paused or
                    // when the list is empty.
                    connectWebSocket();
                }, (throwable) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the increment made for the failed load-more request.
                    if (!isRefresh) --pageNo;
                    // A failed refresh empties the list so results of the previous keyword are not
                    // shown under the new one.
                    if (isRefresh) {
                        mQueryList.clear();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                });

    }


    /**
     * Loads the navigation categories and rebuilds the tab pages, adapter and indicator from them.
     */
    private void getData() {
        DataLayer.get().getApi().getQuatationNavList().compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(categoryModel -> {
                    mFragmentDataList.clear();
                    // Old pages are cleared and the adapter detached before the new adapter is
                    // set, so the pager does not keep views from an earlier build.
                    mViewPager.removeAllViews();

                    // The first page is fixed, built with type -1, id 0 and no name; one page per
                    // category follows.
                    mFragmentDataList.add(QuatationFragmentCurrencyOwner.newInstance(true, -1, 0, null));
                    for (QuatationNavNetModel.AppContentResponseBean bean : categoryModel.getAppContentResponse()) {
                        mFragmentDataList.add(
                                QuatationFragmentCurrencyOwner.newInstance(true, bean.getType(), bean.getBannerId(), bean.getBannerName()));
                    }

                    mViewPager.setAdapter(null);
                    // Size minus one keeps every page alive once created; with only the fixed page
                    // this gives 0, which ViewPager treats as its minimum of 1.
                    mViewPager.setOffscreenPageLimit(mFragmentDataList.size() - 1);
                    ArticleViewPagerAdapter2 articleFragmentAdapter
                            = new ArticleViewPagerAdapter2(getSupportFragmentManager(), mFragmentDataList);
                    mViewPager.setAdapter(articleFragmentAdapter);

                    CommonNavigator commonNavigator = new CommonNavigator(mContext);
                    commonNavigator.setSkimOver(true);
                    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return mFragmentDataList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {

                            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                            colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.textColorGray));
                            colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.blue));
                            // Index 0 gets a fixed label and index i takes the name of category
                            // i-1, the same offset used for mFragmentDataList.
                            colorTransitionPagerTitleView.setText(index == 0 ? "全网" : categoryModel.getAppContentResponse().get(index - 1).getBannerName());
                            colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                            return colorTransitionPagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                            indicator.setColors(ContextCompat.getColor(mContext, R.color.blue));
                            return indicator;
                        }
                    };
                    commonNavigator.setAdapter(commonNavigatorAdapter);
                    magicIndicator.setNavigator(commonNavigator);
                    // Binding keeps the indicator in step with swipes, while the title click above
                    // handles taps.
                    ViewPagerHelper.bind(magicIndicator, mViewPager);
                }, Throwable::printStackTrace);
    }

    @OnClick(R.id.iv_clear)
    void onClear1Click() {
        // Clearing the text goes through the watcher's empty branch, which hides the result
        // overlay.
        etSearch.setText("");
    }


    /**
     * True only between onResume and onPause; connectWebSocket checks it before subscribing.
     */
    private boolean ISSHOWED = false;

    @Override
    public void onPause() {
        super.onPause();

        ISSHOWED = false;
        // Subscriptions are dropped while paused; onResume subscribes again from the current list.
        disconnectWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();

        ISSHOWED = true;
        connectWebSocket();
    }

    public void disconnectWebSocket() {
        WebSocketHelper.get().clear();
    }

    public void connectWebSocket() {
        // Skips subscribing while not resumed or with nothing listed.
        if (!ISSHOWED)
            return;

        if (mQueryList.isEmpty())
            return;

        // Items with dataType 1 are tracked by exchange pair and all others by base currency;
        // pairs 5 and 7 plus currency 3 give "5,7" and "3" once the trailing commas are cut.
        String exchangePairIds = "";
        String currencyId = "";
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean lb : mQueryList) {
            if (lb.getDataType() == 1) {
                exchangePairIds += lb.getExchangePairId() + ",";
            } else {
                currencyId += lb.getBaseCurrencyId() + ",";
            }
        }
        if (exchangePairIds.endsWith(",")) {
            exchangePairIds = exchangePairIds.substring(0, exchangePairIds.length() - 1);
        }
        if (currencyId.endsWith(",")) {
            currencyId = currencyId.substring(0, currencyId.length() - 1);
        }

        // The first topic carries single-pair updates for the pair ids, and the second carries
        // list updates for the currency ids; both go in one subscribe call.
        String topic = "app/markitcap/quotationsList";
        Map<String, Object> sub_param = new HashMap<>();
        sub_param.put("exchangePairId", exchangePairIds);
        sub_param.put("type", 1);
        WebSocketParam param = new WebSocketParam(topic, sub_param);

        String topic2 = "app/markitcap/newListById";
        Map<String, Object> sub_param2 = new HashMap<>();
        sub_param2.put("currencyId", currencyId);
        WebSocketParam param2 = new WebSocketParam(topic2, sub_param2);

        // Each message is parsed with Gson into the model for its subtopic, and messages with any
        // other subtopic are ignored.
        WebSocketHelper.get().subscribe(result -> {
            if (topic.equals(result.subtopic)) {
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class));
            } else if (topic2.equals(result.subtopic)) {
                handleWebSocketMessage2(new Gson().fromJson(result.src, QuatationCurrencyListNetModel3.class));
            }
        }, param, param2);

    }

    /**
     * app/markitcap/quotationsList
     */
    private void handleWebSocketMessage(QuatationCurrencyListWSNetModel listNetModel) {
        // Messages without a body are ignored.
        if (listNetModel == null || listNetModel.getAppContentResponse() == null) {
            return;
        }
        // The message holds one item; the first listed item with the same exchange pair id takes
        // its volume, change and prices, and only that row is redrawn.
        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean1 = listNetModel.getAppContentResponse();

        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean m = null;
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean2 : mQueryList) {
            if (bean2.getExchangePairId() == bean1.getExchangePairId()) {
                // The comparison must run before setPrice overwrites the old value: stored 10.0
                // and incoming 10.5 give exPriceColor 1, a lower price gives 2, and an equal one
                // gives 0.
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
                m = bean2;
                break;
            }
        }
        // Redraws only the matched row, found by its position in mQueryList.
        if (m != null && mQueryList.contains(m)) {
            this.mSearchAdapter.notifyItemChanged(mQueryList.indexOf(m));
        }

    }

    /**
     * app/markitcap/newListById
     */
    private void handleWebSocketMessage2(QuatationCurrencyListNetModel3 listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null) {
            return;
        }
        List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> list = listNetModel.getAppContentResponse();

        // Only items with dataType 2 are updated, matched by base currency id; the break leaves
        // the inner loop, so each stored item takes at most one update per message.
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean2 : mQueryList) {
            for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean1 : list) {
                if (bean2.getDataType() == 2) {
                    if (bean2.getBaseCurrencyId() == bean1.getBaseCurrencyId()) {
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
                }
            }
        }
        // The whole list is redrawn, since one message can change many rows.
        this.mSearchAdapter.notifyDataSetChanged();
    }

}
