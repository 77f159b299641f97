/*
 * Shows a market overview screen with a four-tab ranking list, a bar chart of how many items fall
 * in each price-change bucket, and up/down counts, and keeps both live. Data enters through REST
 * calls in getIncreaseList and getIncreaseDistribution, which feed loadList and
 * loadIncreaseDistribution; these then call connectWebSocket, whose pushes are parsed with Gson
 * and routed back through the same loaders. The selected tab (increaseType) and the 200/500 toggle
 * (marketCapLimit) decide both the request parameters and the subscription parameters, and
 * quatationLst backs the adapter. The socket is cleared when the fragment is paused or hidden, and
 * it is re-subscribed only when the fragment is visible and resumed, its parent is shown, and the
 * list holds rows.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuatationAllIncreaseAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationAllIncreaseDistributionNetModel;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationListWSNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Pull-to-refresh lands in onRefresh, which reloads the list and the distribution together.
 */
public class QuatationFragmentAll extends LazyFragment implements OnRefreshListener {

    /**
     * One list instance backs the adapter through setData; each load clears and refills it in
     * place and then notifies the adapter. onLvIncreaseClicked indexes it by row position, and
     * connectWebSocket refuses to subscribe while it is empty.
     */
    final List<QuatationListNetModel.AppContentResponseBean.ListBean> quatationLst = new ArrayList<>();
    Context mContext;
    QuatationAllIncreaseAdapter increaseAdapter;
    @BindView(R.id.magic_indicator)    MagicIndicator magicIndicator;
    @BindView(R.id.barChart)BarChart mChart;
    @BindView(R.id.refreshLayout)RefreshLayout refreshLayout;
    @BindView(R.id.tv_name)MyTextView tvName;
    @BindView(R.id.tv_percentage)MyTextView tvPercentage;
    @BindView(R.id.lv_increase)ListView lvIncrease;

    @BindColor(R.color.green6) int cGreen;
    @BindColor(R.color.red7) int cRed;
    @BindColor(R.color.white) int cWhite;
    @BindColor(R.color.textColorGray) int cGray;
    @BindColor(R.color.blue) int cBlue;
    @BindColor(R.color.textColorNormal2) int cHuise;
    @BindString(R.string.s_qt_in_column1_title) String sTitle1;
    @BindString(R.string.s_qt_in_column1_title2) String sTitle2;
    @BindString(R.string.s_qt_in_column3_title) String sTitle3;
    @BindString(R.string.s_qt_drop_column3_title) String sTitle4;
    @BindString(R.string.s_units_traded2) String sTitle5;
    @BindString(R.string.s_change_rate) String sTitle6;
    @BindView(R.id.tv_drop)MyTextView tvDrop;
    @BindString(R.string.s_qt_drop) String s_qt_drop;
    @BindView(R.id.tv_up)MyTextView tvUp;
    @BindString(R.string.s_qt_up) String s_qt_up;

    @BindView(R.id.tv_200) MyTextView tv200;
    @BindView(R.id.tv_500) MyTextView tv500;

    @BindView(R.id.tv_price)MyTextView tvPrice;
    @BindView(R.id.tv_mv)MyTextView tvMv;

    @BindDrawable(R.mipmap.first200_1) Drawable dFirst200_1;
    @BindDrawable(R.mipmap.first200_2) Drawable dFirst200_2;
    @BindDrawable(R.mipmap.first500_1) Drawable dFirst500_1;
    @BindDrawable(R.mipmap.first500_2) Drawable dFirst500_2;
    @BindDimen(R.dimen.textsmallestSize2) int textSmallest;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    private int barWidth ;

    Unbinder unbinder;
    /**
     * Twelve entries, six green followed by six red, built in initConstants once the bound colors
     * exist. MPAndroidChart picks bar colors by entry index and repeats the list when there are
     * more entries, so a 12-bucket distribution draws its first six bars green and its last six
     * red.
     */
    public Integer[] COLORS;
    /**
     * Tab titles. getCount returns this length, so the order must match switch cases 0 to 3 in the
     * title click listener and the increaseType constants.
     */
    public final String[] values = {
            "涨幅榜",
            "跌幅榜",
            "成交额榜",
            "换手率榜",
    };
    private final String TAG = QuatationFragmentAll.class.getSimpleName();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Selected tab index from 0 to 3. It picks the endpoint in getIncreaseList, the adapter type,
     * the target of the "more" link and the webSocketType subscription value.
     */
    int increaseType = increaseType1;
    public final static int increaseType1 = 0;
    public final static int increaseType2 = 1;
    public final static int increaseType3 = 2;
    public final static int increaseType4 = 3;

    /**
     * Sent as the "type" query value and turned into an int with Integer.valueOf for the socket.
     * The default MARKET_500 means onTv500Clicked returns early until the 200 option has been
     * chosen.
     */
    public final String MARKET_200 = "1";
    public final String MARKET_500 = "2";
    private String marketCapLimit = MARKET_500 ;

    /**
     * Passes the lazy-load flag in the arguments bundle under the key "intent_boolean_lazyLoad".
     */
    public static QuatationFragmentAll newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        QuatationFragmentAll fragment = new QuatationFragmentAll();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife binds it, binding must run
        // before initConstants reads the bound colors and views, and initConstants sets mContext,
        // which initChart and loadPagerView use. onRefresh then starts the first loads.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_all);
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        initChart();
        loadPagerView();
        onRefresh(null);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the ButterKnife bindings made in onCreateViewLazy once the lazy view is torn
        // down.
        unbinder.unbind();
    }

    void initConstants() {
        // The activity context is reused for chart colors, the tab navigator, screen-width math
        // and the intents.
        mContext = getActivity();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        lvIncrease.setFocusable(false);

        COLORS = new Integer[]{cGreen, cGreen, cGreen, cGreen, cGreen, cGreen, cRed, cRed, cRed, cRed, cRed, cRed};
        // Integer division of the screen width. For example, 1080 px gives 1080/25 = 43, so each
        // side margin becomes -43 px.
        barWidth = ChainforUtils.getScreenWidth(mContext)/25;
        // negative margins let the outer bars reach the screen edges
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChart.getLayoutParams();
        lp.leftMargin = -barWidth;
        lp.rightMargin = -barWidth;
    }

    /**
     * Turns off scaling, touch, highlight, description, axes, labels, grid and legend, so only the
     * bars and their value texts show.
     */
    void initChart() {
        mChart.setScaleEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.textColorGray));
        mChart.getDescription().setEnabled(false);

        mChart.setHighlightPerTapEnabled(false);

        mChart.setDrawBarShadow(false);
        mChart.setDrawBorders(false);

        XAxis xAxis = mChart.getXAxis();
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setMaxWidth(ChainforUtils.px2dip(mContext,1));
        axisLeft.setMinWidth(0);
        // Lets the library pad the x range by half a bar, so the first and last bars are not
        // clipped.
        mChart.setFitBars(true);
        mChart.setTouchEnabled(false);

        //xAxis
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //legend
        Legend l = mChart.getLegend();
        l.setEnabled(false);

    }

    /**
     * Builds a four-title tab strip with no ViewPager behind it. FragmentContainerHelper only
     * drives the indicator, so each click must report the selection itself.
     */
    void loadPagerView() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return values.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(values[index]);
                // A quarter of the screen width per title, so the four tabs span the full row.
                colorTransitionPagerTitleView.setWidth(ChainforUtils.getScreenWidth(mContext)/4);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator and title colors to the tapped tab, because no pager
                        // exists to do it.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Sets the tab type and the column headers. The percentage header is
                        // centered for tabs 0 and 1 and end-aligned for tabs 2 and 3.
                        switch (index) {
                            case 0:
                                increaseType = increaseType1;
                                tvName.setText(sTitle1);
                                tvPercentage.setText(sTitle3);
                                tvPercentage.setGravity(Gravity.CENTER);

                                break;
                            case 1:
                                increaseType = increaseType2;
                                tvName.setText(sTitle1);
                                tvPercentage.setText(sTitle4);
                                tvPercentage.setGravity(Gravity.CENTER);

                                break;
                            case 2:
                                increaseType = increaseType3;
                                tvName.setText(sTitle2);
                                tvPercentage.setText(sTitle5);
                                tvPercentage.setGravity(Gravity.END);

                                break;
                            case 3:
                                increaseType = increaseType4;
                                tvName.setText(sTitle1);
                                tvPercentage.setText(sTitle6);
                                tvPercentage.setGravity(Gravity.END);
                                break;
                        }
                        // Only the list reloads; the distribution chart does not depend on the
                        // tab.
                        getIncreaseList();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line takes the width of the title text, not of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(cBlue);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Bar x is the position in the list and y is the count. For example, [3, 5, 0] gives bars
     * (0,3), (1,5), (2,0). The first call creates the data set with colors and a one-second grow
     * animation. Later calls swap the values into the existing set and notify both the data and
     * the chart, so the axis ranges are recomputed, with no animation and no color change.
     */
    private void setBarChartData( List<Integer> list) {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        int i = 0;
        for (int p : list) {
            yVals1.add(new BarEntry(i++, p));
        }

        BarDataSet set1;

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setColors(Arrays.asList(COLORS));
            set1.setValueTextColors(Arrays.asList(COLORS));
            // The dimension is in pixels, while setValueTextSize takes dp and converts it, so it
            // is turned into dp first to avoid scaling it twice.
            set1.setValueTextSize(ChainforUtils.px2dip(mContext,textSmallest));

            BarData data = new BarData(set1);
            // Each bar fills half of its one-unit x slot.
            data.setBarWidth(0.5f);
            mChart.setData(data);
            mChart.animateY(1000);
        }
        mChart.invalidate();
    }

    /**
     * Whichever of the two loads finishes first ends the refresh spinner, since each calls
     * finishRefresh on success and on error.
     */
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getIncreaseList();
        getIncreaseDistribution();
    }

    /**
     * The subscription is added to mCompositeDisposable. doFinally shows the chart and hides the
     * progress bar on both success and error. On success, connectWebSocket runs, but it only
     * subscribes once the list has rows.
     */
    void getIncreaseDistribution() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("type", marketCapLimit);
        DataLayer.get().getApi().getIncreaseDistribution(queryMap)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .doFinally(() -> {
                    mChart.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                })
                .subscribe(model -> {
                    refreshLayout.finishRefresh();
                    loadIncreaseDistribution(model);
                    connectWebSocket();
                }, throwable -> refreshLayout.finishRefresh());
    }

    void loadIncreaseDistribution(QuatationAllIncreaseDistributionNetModel listNetModel) {
        if (listNetModel != null && listNetModel.getAppContentResponse() != null) {
            QuatationAllIncreaseDistributionNetModel.AppContentResponseBean bean = listNetModel.getAppContentResponse();
            // Drops stale answers. If the user switches to "1" while a "2" request or push is in
            // flight, the type-2 result is ignored. A type of 0 always passes.
            if (bean.getType() != 0 && !marketCapLimit.equals(""+bean.getType())) return;
            tvUp.setText(String.format(s_qt_up, bean.getIncrease()));
            tvDrop.setText(String.format(s_qt_drop, bean.getFall()));
            setBarChartData(bean.getInfo());
        }
    }

    void getIncreaseList() {
        // The tab is captured at request time, and a response is shown only if the tab is still
        // the same, so fast tab switching cannot show an old tab's rows. Tabs 0 and 1 share one
        // endpoint with a type parameter; tab 2 and the other tab each have their own. Every call
        // asks for page 1 with 10 rows.
        final int requestType = increaseType;
        if (increaseType == 0 || increaseType == 1) {
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("pageNo", 1);
            queryMap.put("pageSize", 10);
            queryMap.put("type", increaseType);
            DataLayer.get().getApi().getQuatationInDropList4Limit(queryMap)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        refreshLayout.finishRefresh();
                        if (requestType == increaseType) loadList(model);
                    }, throwable -> refreshLayout.finishRefresh());
        } else if (increaseType == 2) {  //成交额
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("pageNo", 1);
            queryMap.put("pageSize", 10);
            DataLayer.get().getApi().getQuatationExVolumeList(queryMap)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        refreshLayout.finishRefresh();
                        if (requestType == increaseType) loadList(model);
                    }, throwable -> refreshLayout.finishRefresh());

        } else {    //换手率
            Map<String, Object> queryMap = new HashMap<>();
            queryMap.put("pageNo", 1);
            queryMap.put("pageSize", 10);
            DataLayer.get().getApi().getQuatationChangeList(queryMap)
                    .compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(model -> {
                        refreshLayout.finishRefresh();
                        if (requestType == increaseType) loadList(model);
                    }, throwable -> refreshLayout.finishRefresh());
        }
    }

    /**
     * The adapter is made once and given quatationLst. setType runs before notifyDataSetChanged,
     * so rows render for the current tab.
     */
    void loadList(QuatationListNetModel listNetModel) {
        quatationLst.clear();
        if (increaseAdapter == null) {
            increaseAdapter = new QuatationAllIncreaseAdapter(mContext);
            lvIncrease.setAdapter(increaseAdapter);
            increaseAdapter.setData(quatationLst);
        }
        increaseAdapter.setType(increaseType);
        quatationLst.addAll(listNetModel.getAppContentResponse().getList());
        // addAll copies references, so formatting the response objects also changes the rows now
        // held in quatationLst.
        formatListData(listNetModel.getAppContentResponse().getList());

        increaseAdapter.notifyDataSetChanged();
        ChainforUtils.setListViewHeightBasedOnChildren(lvIncrease);

        // The list now has rows, so the subscription can start if the other conditions hold.
        connectWebSocket();
    }

    /**
     * For tabs 0 and 1, copies dayChange into exRange so the adapter's range column shows the day
     * change. Rows for tabs 2 and 3 are left as they are. This runs for both REST and pushed data.
     */
    void formatListData(List<QuatationListNetModel.AppContentResponseBean.ListBean> list) {
        if (increaseType == increaseType1 || increaseType == increaseType2) {
            for (QuatationListNetModel.AppContentResponseBean.ListBean lb : list) lb.setExRange(lb.getDayChange());
        }
    }

    /**
     * Tabs 0 and 1 open IncreaseListActivity with the type as a string ("0" or "1") and a title.
     * Tabs 2 and 3 open ChangeRateListActivity with the type as an int extra.
     */
    @OnClick(R.id.tv_increase_more) public void onTvIncreaseMoreClicked() {
        if (increaseType == increaseType1) {
            Intent it = new Intent(mContext, IncreaseListActivity.class);
            it.putExtra("type", String.valueOf(increaseType));
            it.putExtra("title", "涨幅榜");
            startActivity(it);
        } else if (increaseType == increaseType2) {
            Intent it = new Intent(mContext, IncreaseListActivity.class);
            it.putExtra("type", String.valueOf(increaseType));
            it.putExtra("title", "跌幅榜");
            startActivity(it);
        } else if (increaseType == increaseType3) {
            Intent it = new Intent(mContext, ChangeRateListActivity.class);
            it.putExtra("increaseType", increaseType);
            startActivity(it);
        } else {
            Intent it = new Intent(mContext, ChangeRateListActivity.class);
            it.putExtra("increaseType", increaseType);
            startActivity(it);
        }
    }

    @OnClick(R.id.tv_200) public void onTv200Clicked() {
        // Re-tapping the active option does nothing. Otherwise the two buttons swap colors and
        // backgrounds, and the refetch resubscribes the socket with the new type on success.
        if (marketCapLimit.equals(MARKET_200)) return;
        marketCapLimit = MARKET_200;
        tv200.setTextColor(cWhite);
        tv200.setBackground(dFirst200_2);
        tv500.setTextColor(cGray);
        tv500.setBackground(dFirst500_1);
        getIncreaseDistribution();
    }

    @OnClick(R.id.tv_500) public void onTv500Clicked() {
        if (marketCapLimit.equals(MARKET_500)) return;
        marketCapLimit = MARKET_500;
        tv500.setTextColor(cWhite);
        tv500.setBackground(dFirst500_2);
        tv200.setTextColor(cGray);
        tv200.setBackground(dFirst200_1);
        getIncreaseDistribution();
    }

    @OnItemClick(R.id.lv_increase) public void onLvIncreaseClicked(int position) {
        Intent it = new Intent(mContext, QuatationCurrencyDetailAllActivity.class);
        // The row position maps straight to quatationLst, since no header rows are added here.
        it.putExtra("currencyId", quatationLst.get(position).getCurrencyId());
        it.putExtra("currencyName", quatationLst.get(position).getCurrencyName());
        startActivity(it);
    }


    /**
     * Last value given to setUserVisibleHint; it stays false until that is called.
     */
    boolean isVisible = false;

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // connectWebSocket still checks resume state, parent visibility and list contents, so
        // being visible alone does not subscribe.
        if (!isVisibleToUser) disconnectWebSocket(); else connectWebSocket();
    }

    @Override public void onPauseLazy() {
        disconnectWebSocket();
    }

    @Override public void onResumeLazy() {
        // Reconnects after a pause only if the fragment was visible and its parent is shown.
        if (isVisible && getParentFragment() != null && !getParentFragment().isHidden()) connectWebSocket();
    }

    /**
     * Entry point for outside callers. It resubscribes with the current list, then reloads both
     * data sources.
     */
    public void refreshDataOnVisible() {
        connectWebSocket();
        getIncreaseList();
        getIncreaseDistribution();
    }

    public void disconnectWebSocket() {
        // Called on pause and when the fragment becomes invisible, so pushes stop while the screen
        // is not shown.
        WebSocketHelper.get().clear();
    }

    public void connectWebSocket() {
        // All five conditions must hold. The two subscriptions carry the current tab and the
        // current toggle, so a change to either needs a new connectWebSocket call. For example,
        // marketCapLimit "2" is sent as the integer 2.
        if (isVisible && isResumed() && getParentFragment() != null && !getParentFragment().isHidden() && !quatationLst.isEmpty()) {

            String topic2 = "app/markitcap/multiWebsocketType";
            Map<String, Object> subParam2 = new HashMap<>();
            subParam2.put("webSocketType", increaseType);
            WebSocketParam param2 = new WebSocketParam(topic2, subParam2);

            String topic3 = "app/markitcap/increaseDistribution";
            Map<String, Object> subParam3 = new HashMap<>();
            subParam3.put("type", Integer.valueOf(marketCapLimit));
            WebSocketParam param3 = new WebSocketParam(topic3, subParam3);

            WebSocketHelper.get().subscribe(result -> {
                // List pushes are applied only when their webSocketType equals the current tab.
                // Distribution pushes go through the type check in loadIncreaseDistribution.
                if (topic2.equals(result.subtopic) && increaseType == result.webSocketType) {
                    handleWebSocketMessage2(new Gson().fromJson(result.src, QuatationListWSNetModel.class));
                } else if (topic3.equals(result.subtopic)) {
                    handleWebSocketMessage3(new Gson().fromJson(result.src, QuatationAllIncreaseDistributionNetModel.class));
                }
            }, param2, param3);
        }
    }

    /**
     * Null or empty pushes are ignored so the list is never blanked. increaseAdapter is set by
     * then, because a subscription needs a non-empty list, and only loadList fills it, right after
     * creating the adapter.
     */
    private void handleWebSocketMessage2(QuatationListWSNetModel listNetModel) {
        if (listNetModel != null && listNetModel.getAppContentResponse() != null && !listNetModel.getAppContentResponse().isEmpty()) {
            formatListData(listNetModel.getAppContentResponse());
            quatationLst.clear();
            quatationLst.addAll(listNetModel.getAppContentResponse());
            increaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends distribution pushes through the same stale-type check and redraw as the REST result.
     */
    private void handleWebSocketMessage3(QuatationAllIncreaseDistributionNetModel listNetModel) {
        loadIncreaseDistribution(listNetModel);
    }

}
