/*
 * Shows one currency's detail page: a header with icon, name, rank, price, daily change, 24h
 * figures and a watchlist toggle; a price line chart over a selectable time range; two content
 * fragments in a pager; and a share dialog built from screenshots of the page. The header comes
 * from a REST call and is then kept current by a WebSocket subscription that patches the same
 * topModel in place, and every redraw goes through loadTopData. The chart is fetched separately
 * per queryRange and rendered by loadChartData. The display currency held in rate changes how
 * loadTopData divides prices and which rate markView uses. The socket is connected only while the
 * activity is resumed.
 */
package com.elteto.view.quatation.detail;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.LayoutDialogQuatationShareBinding;
import com.elteto.model.QuatationCurrencyDetailChartNetModel;
import com.elteto.model.QuatationCurrencyDetailTopNetModel;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.LineChartMarkView;
import com.elteto.view.module.MyTextView;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.elteto.ws2.WebSocketResult;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Activity that also acts as the pull-to-refresh listener, so a swipe on refreshLayout and the
 * refresh button both end in onRefresh.
 */
public class QuatationCurrencyDetailAllActivity extends BaseFragmentActivity implements OnRefreshListener {

    /**
     * Set to this in initConstants; initChart and the pager builders read it, so initConstants
     * must run first.
     */
    Context mContext;
    /**
     * Read from the launching intent; 0 when the extra is absent. Sent with every REST request and
     * the WebSocket subscription.
     */
    int currencyId;
    /**
     * May contain a slash, in which case only the part before the first slash is shown in the
     * title.
     */
    String currencyName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_name_detail)
    MyTextView tv_name;
    @BindView(R.id.tv_sort)
    MyTextView tv_sort;
    @BindView(R.id.tv_24count)
    MyTextView tv_24count;
    @BindView(R.id.tv_24units)
    MyTextView tv_24units;
    @BindView(R.id.tv_price)
    MyTextView tv_price;
    @BindView(R.id.tv_increase)
    MyTextView tv_increase;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_money_type)
    DrawableTextView tv_money_type;
    @BindView(R.id.tv_fav)
    DrawableTextView tv_fav;
    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorNormal2)
    int cHuise;
    @BindColor(R.color.green3)
    int green3;
    @BindColor(R.color.red)
    int red3;
    @BindColor(R.color.blue17)
    int cGreen;
    @BindColor(R.color.blue16)
    int cGreen2;
    @BindString(R.string.s_show_price)
    String sTitle;
    @BindString(R.string.s_price)
    String sPrice;
    @BindDrawable(R.mipmap.usd_1)
    Drawable dUsd1;
    @BindDrawable(R.mipmap.usd_2)
    Drawable dUsd2;
    @BindDrawable(R.mipmap.cny_1)
    Drawable dCny1;
    @BindDrawable(R.mipmap.cny_2)
    Drawable dCny2;
    @BindDrawable(R.mipmap.btc_1)
    Drawable dBTC1;
    @BindDrawable(R.mipmap.btc_2)
    Drawable dBTC2;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * Recreated on every showShareDialog call; the share click listener checks it for null before
     * building the image.
     */
    LayoutDialogQuatationShareBinding shareBinding;
    View vShare;
    private Dialog mDialog,shareDialog;
    DrawableTextView tv1, tv2, tv3;
    /**
     * Six range labels; a tap on index i selects the queryRange constant at the same position, so
     * this array and the switch in loadPagerViewTop must stay the same length and in the same
     * order.
     */
    public final String[] valuesTop = {"1天", "7天", "1月", "3月", "1年","全部"};
    /**
     * Tab titles for the two fragments added in loadPagerView, in the same order.
     */
    public final String[] values = {"市场", "简介"};
    /**
     * Request values for the chart range, index 0 to 5 in valuesTop giving "1" to "6". The x-axis
     * formatter also switches on them: only queryRange_1 formats hour and minute, the rest format
     * month and day.
     */
    final String queryRange_1 = "1", queryRange_2 = "2", queryRange_3 = "3", queryRange_4 = "4", queryRange_5 = "5", queryRange_6 = "6";
    /**
     * Starts at the first range, matching the first top tab.
     */
    String queryRange = queryRange_1;
    /**
     * Filled once in loadPagerView; onRefresh and the share code index it with the pager's current
     * item.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    private ArticleViewPagerAdapter mPagerAdapter;
    /**
     * Drives the top range indicator by hand, since that indicator has no ViewPager behind it.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magic_indicator_top)
    MagicIndicator magicIndicatorTop;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.ll_bottom2)
    LinearLayout llBottom;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last chart response that had at least one point; the x-axis formatter reads timestamps from
     * it, so it must match the entries currently in lineChart.
     */
    QuatationCurrencyDetailChartNetModel chartNetModel;
    /**
     * Display currency choices used by rate, loadTopData and the currency dialog switch.
     */
    public static final int RATE_CNY = 1, RATE_USD = 2, RATE_BTC = 3;
    /**
     * Current display currency; defaults to CNY, changed only by the currency dialog.
     */
    int rate = RATE_CNY;
    /**
     * Icon sizes in px: 15dp for the bottom-bar currency label, 16dp for the dialog options.
     * Computed when the dialog is first built.
     */
    int dialogCnyWidth, dialogCnyWidth2;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    /**
     * Kept so a second refresh tap can cancel the running spin before starting a new one.
     */
    ObjectAnimator mAnimator;
    /**
     * Created in initChart; getTopData and the currency dialog pass it the current rate so
     * highlighted values match the header.
     */
    LineChartMarkView markView;
    //分享界面
    View[] sViews = new View[2];
    /**
     * Header data from the REST call. WebSocket messages update its price fields in place, and the
     * watchlist toggle flips its collection flag, so it is the single source loadTopData renders.
     */
    private QuatationCurrencyDetailTopNetModel.AppContentResponseBean topModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the early return below so the activity still has a content
        // view when it redirects.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quatation_currency_detail_all);
        // When the system recreates the activity from saved state, the page is not rebuilt:
        // startMain is called and nothing is bound or fetched.
        if (savedInstanceState != null) {
            startMain();
            return;
        }
        // Binding must come first because every init step below touches bound views and colours.
        ButterKnife.bind(this);
        // initConstants sets mContext, which initChart needs to create markView; markView must
        // exist before getTopData's result arrives so the rate can be applied to it.
        initConstants();
        initChart();
        loadPagerViewTop();
        loadPagerView();
        getTopData();
        getChartData();
    }

    void initConstants() {
        mContext = this;
        // getIntExtra falls back to 0 when the intent has no currencyId.
        currencyId = getIntent().getIntExtra("currencyId", 0);
        currencyName = getIntent().getStringExtra("currencyName");
        // Example: "ETH/USDT" gives "ETH" plus the fixed suffix. Without a slash the whole name is
        // used; a null name concatenates as the text null.
        if (!TextUtils.isEmpty(currencyName) && currencyName.contains("/")) {
            tvTitle.setText(currencyName.substring(0, currencyName.indexOf("/")) + "/全网指数");
        } else {
            tvTitle.setText(currencyName + "/全网指数");
        }
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Only pull-to-refresh is used; load-more is turned off because the page has no paging.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 加载滑动标题
     */
    void loadPagerViewTop() {
        // Builds the six-tab range selector. It is not linked to a pager; taps change the
        // indicator and reload the chart.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return valuesTop.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(valuesTop[index]);
                // Each title takes a sixth of the screen width so the six ranges fill one row
                // exactly.
                colorTransitionPagerTitleView.setWidth(ChainforUtils.getScreenWidth(mContext) / 6);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // Moves the indicator by hand since no ViewPager drives it.
                    mFragmentContainerHelper.handlePageSelected(index);
                    // Maps tab index to queryRange; an index outside 0 to 5 leaves queryRange
                    // unchanged but still refetches.
                    switch (index) {
                        case 0:
                            queryRange = queryRange_1;
                            break;
                        case 1:
                            queryRange = queryRange_2;
                            break;
                        case 2:
                            queryRange = queryRange_3;
                            break;
                        case 3:
                            queryRange = queryRange_4;
                            break;
                        case 4:
                            queryRange = queryRange_5;
                            break;
                        case 5:
                            queryRange = queryRange_6;
                            break;
                    }
                    // queryRange is set before the fetch so both the request and the x-axis
                    // formatter use the new range.
                    getChartData();
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(cBlue);
                indicator.setLineHeight(ChainforUtils.dip2px(mContext, 2));
                return indicator;
            }
        });
        magicIndicatorTop.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected animate this indicator.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicatorTop);
    }

    /**
     * Same split as the title: "BTC/USDT" gives "BTC"; a name without a slash, empty or null, is
     * returned unchanged.
     */
    public String getBaseCurrency() {
        return (!TextUtils.isEmpty(currencyName) && currencyName.contains("/") ? currencyName.substring(0, currencyName.indexOf("/")) : currencyName);
    }

    /**
     * Creates the market and introduction fragments and ties the second indicator to the
     * ViewPager.
     */
    void loadPagerView() {
        mFragmentDataList.add(CurrencyDetailMarketFragment.newInstance(currencyId,true));
        mFragmentDataList.add(CurrencyDetailIntroductionFragment.newInstance(currencyId,false));
        // With two fragments the limit is 1, so both stay alive and the share code can capture
        // whichever is showing.
        mViewPager.setOffscreenPageLimit(mFragmentDataList.size() - 1);
        mPagerAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(mPagerAdapter);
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
                // Tapping a title moves the pager; the ViewPagerHelper binding below moves the
                // indicator in return when the user swipes.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(ChainforUtils.dip2px(mContext, 2));
                indicator.setColors(cBlue);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 获取上面数据
     */
    void getTopData() {
        // Header request; the response fills topModel and then starts the live subscription.
        Map<String, Object> map = new HashMap<>();
        map.put("currencyId", currencyId);
        Observable<QuatationCurrencyDetailTopNetModel> obList = DataLayer.get().getApi().getQuatationCurrencyDetailTop(map)
                .compose(DataLayer.<QuatationCurrencyDetailTopNetModel>applySchedulers());
        // doFinally closes the loading dialog opened by the refresh button, on success or failure.
        obList.doOnSubscribe(mCompositeDisposable::add)
                .doFinally(ChainforUtils::cancelDialog)
                .subscribe(model -> {
                    // Stops the pull-to-refresh spinner for both swipes and button refreshes.
                    refreshLayout.finishRefresh();
                    this.topModel = model.getAppContentResponse();
                    // Both branches pass the CNY rate; in BTC mode markView keeps whatever rate it
                    // had.
                    if (markView != null && rate == RATE_CNY) {
                        markView.setRate(rate, topModel.getExCNYRate());
                    } else if (markView != null && rate == RATE_USD) {
                        markView.setRate(rate, topModel.getExCNYRate());
                    }
                    // Renders first, then subscribes, so socket patches always land on a populated
                    // topModel.
                    loadTopData();
                    // Called on each successful load; it returns at once when the activity is not
                    // resumed.
                    connetWebSocket();
                }, throwable -> {
                    // On failure the previous header stays on screen; only the spinner is stopped.
                    refreshLayout.finishRefresh();
                });
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    void loadTopData() {
        // Nothing is drawn until the first REST response has set topModel.
        if (this.topModel != null) {
            // Icon URL is base URL, slash, icon path, then the resolution template as query
            // string; the ${width} and ${height} placeholders become 25dp in px.
            String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + topModel.getCurrencyIcon() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
            Picasso.with(mContext)
                    .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 25)).replace("${height}", ""
                            + ChainforUtils.dip2px(mContext, 25)))
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.mipmap.default_photo)
                    .into(iv_pic);
            tv_name.setText(topModel.getCurrencyName());
            // Rank shown as "No." followed by the market-cap level.
            tv_sort.setText("No." + topModel.getExMarketCapLevel());

            // Divisor for all shown amounts. It stays 1 in USD mode, so prices are shown as
            // received; CNY and BTC divide by their exchange rate. Example: exPrice 20 with a rate
            // of 0.5 shows 40.
            double currencyRate = 1d;//单位，标准货币：人民币
            if (rate == RATE_CNY) {
                currencyRate = topModel.getExCNYRate();
            } else if (rate == RATE_BTC) {
                currencyRate = topModel.getExBTCRate();
            }

            // Plus sign only for a positive change; zero and negative get none here.
            String sign = topModel.getDayChangeAmount() > 0 ? "+" : "";
            String symbol;
            if (rate == RATE_CNY) {
                symbol = "¥";
            } else if (rate == RATE_BTC) {
                symbol = "฿";
            } else {
                symbol = "$";
            }
            // When the coin itself is currency 1 and BTC is selected, the price is fixed at 1
            // rather than divided.
            if (rate == RATE_BTC && topModel.getCurrencyId() == 1) {//btc
                tv_price.setText(symbol + "1");
            } else {
                tv_price.setText(symbol + ChainforUtils.getDouble2NumEx(topModel.getExPrice() / currencyRate));
            }
            // Volume is converted by currencyRate; the 24h count below is shown as received.
            tv_24units.setText(NumberUtils.amountConversion2(topModel.getExVolume() / currencyRate));
            // Example: sign "+", converted amount 0.5 and dayChange 3.456 give "+0.5  +3.46%";
            // %+.2f always prints the sign of the percent itself.
            tv_increase.setText(String.format("%s%s  %+.2f%%", sign, ChainforUtils.getDouble2NumEx(topModel.getDayChangeAmount() / currencyRate), topModel.getDayChange()));

            // Green above zero, grey at exactly zero, red below, for both price and change.
            if (topModel.getDayChangeAmount() > 0) {//上涨
                tv_price.setTextColor(green3);
                tv_increase.setTextColor(green3);
            } else if (topModel.getDayChangeAmount() == 0) {
                tv_price.setTextColor(cHuise);
                tv_increase.setTextColor(cHuise);
            } else {//下跌
                tv_price.setTextColor(red3);
                tv_increase.setTextColor(red3);
            }
            tv_24count.setText(NumberUtils.amountConversion3(topModel.getAmount()));

            // Collection flag 1 shows the remove icon and label; any other value shows the add
            // icon and label.
            if (topModel.getIsCollection() == 1) {//已添加自选
                tv_fav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.delete3), ChainforUtils.dip2px(mContext, 15), ChainforUtils.dip2px(mContext, 15));
                tv_fav.setText("删自选");
            } else {
                tv_fav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.add3), ChainforUtils.dip2px(mContext, 15), ChainforUtils.dip2px(mContext, 15));
                tv_fav.setText("加自选");
            }
        }
    }

    /**
     * Chart request for the current queryRange; every tap on a range tab and every refresh calls
     * it.
     */
    void getChartData() {
        Map<String, Object> map = new HashMap<>();
        map.put("currencyId", currencyId);
        // Sent as the string constant, not the tab index.
        map.put("queryRange", queryRange);
        Observable<QuatationCurrencyDetailChartNetModel> obList = DataLayer.get().getApi().getQuatationCurrencyDetailChart(map)
                .compose(DataLayer.<QuatationCurrencyDetailChartNetModel>applySchedulers());
        // While loading, the chart is hidden and a tinted progress bar takes its place.
        obList.doOnSubscribe(disposable -> {
                    mCompositeDisposable.add(disposable);
                    lineChart.setVisibility(View.GONE);
                    progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(QuatationCurrencyDetailAllActivity.this, R.color.huise16), PorterDuff.Mode.SRC_IN);
                    progressBar.setVisibility(View.VISIBLE);
                })
                .doFinally(() -> {
                    // Runs after success or error, so the chart comes back even if the request
                    // fails.
                    lineChart.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                })
                .subscribe(this::loadChartData, Throwable::printStackTrace);
    }

    /**
     * 初始化表示设置
     */
    void initChart() {
        // Fixed zoom with tap highlighting, so markView shows values for the tapped point.
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.textColorGray));
        lineChart.getDescription().setEnabled(false);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setDrawBorders(false);
        lineChart.setTouchEnabled(true);
        // Adds 30% empty room under the lowest value so the filled area and bottom-inside x labels
        // don't cover the line.
        lineChart.getAxisLeft().setSpaceBottom(30f);
        XAxis xAxis = lineChart.getXAxis();

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        // Needs mContext, which is set in initConstants before this runs.
        markView = new LineChartMarkView(mContext);
        markView.setChartView(lineChart);
        lineChart.setMarker(markView);

        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);//不画x轴线条
        xAxis.setDrawGridLines(false);//不画x轴网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);//x轴的位置
        xAxis.setTextSize(8);
        xAxis.setTextColor(cHuise);
        // Up to seven date labels along the bottom, drawn inside the chart area.
        xAxis.setLabelCount(7);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        xAxis.setYOffset(5f);
        xAxis.setAvoidFirstLastClipping(false);//if true,first、last Z轴坐标值范围会向内缩进一点
        // Zero offsets let the line and fill reach every edge of the view.
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        // Turns an x index back into its point's timestamp, element 0 of the series entry.
        lineChart.getXAxis().setValueFormatter((value, axis) -> {
            // Indices outside the loaded list get an empty label; this also covers axis positions
            // the library asks for past the last point.
            if ((int) value < 0 || (int) value >= chartNetModel.getAppContentResponse().getPrice().size()) {
                return "";
            }
            String v = null;
            // The 1-day range shows hour and minute; every other range shows month and day.
            switch (queryRange) {
                case queryRange_1:
                    v = ChainforUtils.formatDate2HM(chartNetModel.getAppContentResponse().getPrice().get((int) value).get(0).longValue());
                    break;
                case queryRange_2:
                    v = ChainforUtils.formatDate2MD(chartNetModel.getAppContentResponse().getPrice().get((int) value).get(0).longValue());
                    break;
                case queryRange_3:
                    v = ChainforUtils.formatDate2MD(chartNetModel.getAppContentResponse().getPrice().get((int) value).get(0).longValue());
                    break;
                case queryRange_4:
                    v = ChainforUtils.formatDate2MD(chartNetModel.getAppContentResponse().getPrice().get((int) value).get(0).longValue());
                    break;
                case queryRange_5:
                    v = ChainforUtils.formatDate2MD(chartNetModel.getAppContentResponse().getPrice().get((int) value).get(0).longValue());
                    break;
                case queryRange_6:
                    v = ChainforUtils.formatDate2MD(chartNetModel.getAppContentResponse().getPrice().get((int) value).get(0).longValue());
                    break;
            }
            return v;
        });
    }

    /**
     * Turns each [timestamp, price] pair into an Entry at its list index, and reuses the existing
     * dataset if there is one.
     */
    void loadChartData(QuatationCurrencyDetailChartNetModel netModel) {
        // A missing body or list leaves the current chart unchanged.
        if (netModel == null || netModel.getAppContentResponse() == null || netModel.getAppContentResponse().getPrice() == null) {
            return;
        }
        // An empty list clears the chart, which then shows the no-data text set in initChart;
        // chartNetModel is not replaced.
        if (netModel.getAppContentResponse().getPrice().isEmpty()) {
            lineChart.clear();
            return;
        }
        // Stored before entries are built so the axis formatter indexes the same list.
        this.chartNetModel = netModel;
        List<List<Float>> seriesList = netModel.getAppContentResponse().getPrice();
        ArrayList<Entry> values = new ArrayList<>();
        int index = 0;
        for (List<Float> series : seriesList) {
            // x is the position, not the timestamp, so points are evenly spaced; y is element 1.
            // Example: [t0, 5.0], [t1, 6.0] give entries (0, 5.0) and (1, 6.0).
            Entry entry = new Entry(index++, series.get(1));
            // The whole pair is attached so markView can read the point's timestamp.
            entry.setData(series);
            values.add(entry);
        }

        // When a dataset exists, its values are swapped and both data and chart are notified so
        // axis ranges are recomputed.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // First load builds the styled dataset: filled line, no point circles or value labels,
            // vertical highlight line only.
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setLineWidth(1f);
            set1.setColor(cGreen);
            set1.setFillColor(cGreen2);
            set1.setDrawFilled(true);
            set1.setHighLightColor(cGreen);
            set1.setHighlightEnabled(true);
            set1.setHighlightLineWidth(1f);
            set1.setDrawHorizontalHighlightIndicator(false);

            LineData data = new LineData(set1);
            lineChart.setData(data);
            // The 1.5 s animation runs only on first load; later range changes update without it.
            lineChart.animateX(1500);
        }
        // Redraws in both branches.
        lineChart.invalidate();
    }

    /**
     * Shared by pull-to-refresh and the refresh button; the parameter is not read.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Header, chart and the visible fragment all reload together.
        getTopData();
        getChartData();
        ((CurrencyDetailBaseFragment) mFragmentDataList.get(mViewPager.getCurrentItem())).onRefresh();
    }

    /**
     * One handler for the four bottom-bar actions, chosen by view id.
     */
    @OnClick({R.id.tv_money_type, R.id.tv_fav, R.id.tv_share, R.id.llRefresh})
    public void onBottomItemClick(View v) {
        switch (v.getId()) {
            case R.id.llRefresh://刷新
                // Cancelling first makes a repeated tap restart the spin from 0 degrees.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                // One full turn over 500 ms.
                mAnimator = ObjectAnimator.ofFloat(ivRefresh, View.ROTATION, 0.0f, 360.0f)
                        .setDuration(500);
                mAnimator.start();
                // This dialog is closed by doFinally in getTopData.
                ChainforUtils.showDialog(null, mContext);
                // null is passed because onRefresh ignores its argument.
                onRefresh(null);
                break;
            case R.id.tv_money_type://切换货币
                // The currency dialog reads rates from topModel, so it opens only after the header
                // has loaded.
                if (topModel != null) {
                    onTvMoneyTypeClicked();
                }
                break;
            case R.id.tv_fav://切换自选
                // Not logged in: opens login and skips the toggle.
                if (!ChainforUtils.ifLogined()) {
                    ChainforUtils.login(mContext);
                    return;
                }
                if (topModel != null) {
                    // b is true when the coin was already collected, so the request is a delete.
                    boolean b;//是否是添加删除
                    // The UI and flag are flipped before the server answers; the error path
                    // reverts them.
                    if (topModel.getIsCollection() == 1) {
                        b = true;
                        tv_fav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.add3), ChainforUtils.dip2px(mContext, 15), ChainforUtils.dip2px(mContext, 15));
                        tv_fav.setText("加自选");
                        topModel.setIsCollection(0);
                    } else {
                        b = false;
                        tv_fav.setDrawable(0, ContextCompat.getDrawable(this, R.mipmap.delete3), ChainforUtils.dip2px(mContext, 15), ChainforUtils.dip2px(mContext, 15));
                        tv_fav.setText("删自选");
                        topModel.setIsCollection(1);
                    }
                    // Captures the bean so a failure reverts the same object even if a refresh has
                    // replaced topModel meanwhile.
                    QuatationCurrencyDetailTopNetModel.AppContentResponseBean favModel = topModel;
                    // The id sent is currencyId with "_2" appended, e.g. 42 becomes "42_2".
                    Observable<BaseModel> obList = DataLayer.get().getApi().toggleQuotationOwnerList(b ? "del" : "add", currencyId + "_2")
                            .compose(DataLayer.<BaseModel>applySchedulers());
                    obList.doOnSubscribe(mCompositeDisposable::add)
                            .subscribe(model -> {
                                        ChainforUtils.mToast(mContext, b?"删除自选成功":"添加自选成功", ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.righy_nicheng, null));
                                    },
                                    throwable -> {
                                        throwable.printStackTrace();
                                        // Restores the value from before the tap: 1 if it was a
                                        // delete, 0 if it was an add.
                                        favModel.setIsCollection(b ? 1 : 0);
                                        // Redraws the fav label and icon from the restored flag.
                                        loadTopData();
                                    });
                }
                break;
            case R.id.tv_share://分享
                // Does nothing when the current fragment has no view yet.
                showShareDialog();
                break;
        }
    }

    /**
     * Opens the CNY/USD/BTC picker. The dialog and its listeners are built once and reused; the
     * highlight is refreshed on every open.
     */
    public void onTvMoneyTypeClicked() {
        // Lazy build: the fields tv1 to tv3 and the two icon sizes are set only here.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_quatation_detail_money_type);
            tv1 = mDialog.findViewById(R.id.tv1);
            tv2 = mDialog.findViewById(R.id.tv2);
            tv3 = mDialog.findViewById(R.id.tv3);
            tv3.setText("BTC");
            dialogCnyWidth = ChainforUtils.dip2px(mContext, 15);
            dialogCnyWidth2 = ChainforUtils.dip2px(mContext, 16);

            // Each option closes the dialog, sets rate, updates the bottom-bar label and icon,
            // then redraws the header in the new currency.
            tv1.setOnClickListener(v -> {
                mDialog.cancel();
                rate = RATE_CNY;
                tv_money_type.setDrawable(0, dCny1, dialogCnyWidth, dialogCnyWidth);
                tv_money_type.setText("CNY");
                if (markView != null) {
                    markView.setRate(rate, topModel.getExCNYRate());
                }
                loadTopData();
            });
            tv2.setOnClickListener(v -> {
                mDialog.cancel();
                rate = RATE_USD;
                tv_money_type.setDrawable(0, dUsd1, dialogCnyWidth, dialogCnyWidth);
                tv_money_type.setText("USD");
                if (markView != null) {
                    markView.setRate(rate, topModel.getExCNYRate());
                }
                loadTopData();
            });
            tv3.setOnClickListener(v -> {
                mDialog.cancel();
                rate = RATE_BTC;
                tv_money_type.setDrawable(0, dBTC1, dialogCnyWidth, dialogCnyWidth);
                tv_money_type.setText("BTC");
                loadTopData();
            });
            (mDialog.getWindow().findViewById(R.id.ll_dialog_layout)).getLayoutParams().width = ChainforUtils.getScreenWidth(mContext) / 4;
            // Dialog is a quarter of the screen wide and positioned using a 50dp height.
            ChainforUtils.setDialogHeight4QuatationCny(mDialog, ChainforUtils.dip2px(mContext, 50), ChainforUtils.getScreenWidth(mContext) / 4);
        }
        // The selected currency gets its second icon and blue text, the others their first icon
        // and grey text.
        switch (rate) {
            case RATE_CNY:
                tv1.setDrawable(0, dCny2, dialogCnyWidth2, dialogCnyWidth2);
                tv2.setDrawable(0, dUsd1, dialogCnyWidth2, dialogCnyWidth2);
                tv3.setDrawable(0, dBTC1, dialogCnyWidth2, dialogCnyWidth2);

                tv1.setTextColor(cBlue);
                tv2.setTextColor(cHuise);
                tv3.setTextColor(cHuise);
                break;
            case RATE_USD:
                tv1.setDrawable(0, dCny1, dialogCnyWidth2, dialogCnyWidth2);
                tv2.setDrawable(0, dUsd2, dialogCnyWidth2, dialogCnyWidth2);
                tv3.setDrawable(0, dBTC1, dialogCnyWidth2, dialogCnyWidth2);

                tv1.setTextColor(cHuise);
                tv2.setTextColor(cBlue);
                tv3.setTextColor(cHuise);
                break;
            case RATE_BTC:
                tv1.setDrawable(0, dCny1, dialogCnyWidth2, dialogCnyWidth2);
                tv2.setDrawable(0, dUsd1, dialogCnyWidth2, dialogCnyWidth2);
                tv3.setDrawable(0, dBTC2, dialogCnyWidth2, dialogCnyWidth2);

                tv1.setTextColor(cHuise);
                tv2.setTextColor(cHuise);
                tv3.setTextColor(cBlue);
                break;
        }
        mDialog.show();
    }

    /**
     * 显示分享对话框
     */
    void showShareDialog() {
        // The screenshot needs the visible fragment's view, so nothing happens before it exists.
        if (mFragmentDataList.isEmpty()||mFragmentDataList.get(mViewPager.getCurrentItem()).getView()==null) {
            return;
        }
        // Gets the share API instance for this context before any ShareAction is built.
        UMShareAPI.get(mContext);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter();
        // A new dialog and binding are built on every call.
        shareDialog = new Dialog(mContext, R.style.MyDialog);
        shareBinding = LayoutDialogQuatationShareBinding.inflate(getLayoutInflater());
        shareDialog.setContentView(shareBinding.getRoot());
        // Preview image stitched from the toolbar, app bar, visible fragment and bottom bar.
        shareBinding.image.setImageBitmap(ChainforUtils.getCacheBitmapFromView(toolbar,appBarLayout,mFragmentDataList.get(mViewPager.getCurrentItem()).getView(),llBottom));
        vShare = shareBinding.llContent;

        // Close only cancels the dialog.
        shareBinding.ivClose.setOnClickListener(view1 -> shareDialog.cancel());
        shareBinding.ivClose.setTag(0);
        shareBinding.viewPager.setAdapter(mPagerAdapter);

        // Page one: four icons tagged 1 to 4, each sent to dialogOnClickListener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
        ImageView iv = view.findViewById(R.id.iv_1);
        iv.setTag(1);
        iv.setOnClickListener(dialogOnClickListener);
        ImageView iv1 = view.findViewById(R.id.iv_2);
        iv1.setTag(2);
        iv1.setOnClickListener(dialogOnClickListener);
        ImageView iv2 = view.findViewById(R.id.iv_3);
        iv2.setTag(3);
        iv2.setOnClickListener(dialogOnClickListener);
        ImageView iv3 = view.findViewById(R.id.iv_4);
        iv3.setTag(4);
        iv3.setOnClickListener(dialogOnClickListener);
        // sViews must be filled before the pager lays out, since MyPagerAdapter reads its pages
        // from it.
        sViews[0] = view;

        // Page two reuses the same layout: the first icon becomes the Weibo target with tag 5.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
        iv = view.findViewById(R.id.iv_1);
        TextView tv = view.findViewById(R.id.tv_1);
        iv.setTag(5);
        iv.setOnClickListener(dialogOnClickListener);
        iv.setImageResource(R.drawable.umeng_socialize_sina);
        tv.setText("微博");
        iv1 = view.findViewById(R.id.iv_2);
        // These locals hide the tv1 to tv3 fields, so the currency dialog's views stay untouched.
        TextView tv1 = view.findViewById(R.id.tv_2);
        iv1.setTag(6);
        // Icons tagged 6 to 8 are blanked and get no click listener, so taps on them start no
        // share.
        iv1.setImageDrawable(null);
        tv1.setText("");
        iv2 = view.findViewById(R.id.iv_3);
        TextView tv2 = view.findViewById(R.id.tv_3);
        iv2.setTag(7);
        iv2.setImageDrawable(null);
        tv2.setText("");
        iv3 = view.findViewById(R.id.iv_4);
        TextView tv3 = view.findViewById(R.id.tv_4);
        iv3.setTag(8);
        iv3.setImageDrawable(null);
        tv3.setText("");
        sViews[1] = view;

        // Full screen width.
        ChainforUtils.setDialogWidth(mContext, shareDialog, 1f);
        shareDialog.show();
    }

    /**
     * Pager over the two prebuilt share pages; it creates no views, only adds and removes the ones
     * in sViews.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Always 2, the fixed size of sViews.
            return sViews.length;
        }

        /**
         * Each page is keyed by its own view, so a plain identity check matches them.
         */
        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }

        /**
         * Removes the page view so the same view can be added again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(sViews[position]);
        }

        /**
         * Adds the prebuilt view and returns it as the key isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(sViews[position]);
            return sViews[position];
        }
    }

    /**
     * Maps an icon's Integer tag to a share target and sends a fresh screenshot.
     */
    private View.OnClickListener dialogOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tags are set as Integer in showShareDialog; a view without a tag here would fail the
            // unboxing.
            int position = (int) v.getTag();
            if (shareBinding != null) {
                // Unlike the preview, this image also includes the dialog's footer view.
                UMImage image = new UMImage(mContext, ChainforUtils.getCacheBitmapFromView(
                        toolbar,
                        appBarLayout,
                        mFragmentDataList.get(mViewPager.getCurrentItem()).getView(),
                        llBottom,
                        shareBinding.includeFooter222.footerRoot));
                SHARE_MEDIA sm;
                // 1 to 7 map to WEIXIN_CIRCLE, WEIXIN, QQ, QZONE, SINA, TWITTER and FACEBOOK.
                if (position == 1) {
                    sm = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (position == 2) {
                    sm = SHARE_MEDIA.WEIXIN;
                    // The WEIXIN target uses the image as its own thumbnail.
                    image.setThumb(image);
                } else if (position == 3) {
                    sm = SHARE_MEDIA.QQ;
                } else if (position == 4) {
                    sm = SHARE_MEDIA.QZONE;
                } else if (position == 5) {
                    sm = SHARE_MEDIA.SINA;
                } else if (position == 6) {
                    sm = SHARE_MEDIA.TWITTER;
                } else if (position == 7) {
                    sm = SHARE_MEDIA.FACEBOOK;
                }else{
                    return;
                }

                new ShareAction(QuatationCurrencyDetailAllActivity.this)
                        .setPlatform(sm)
                        .setCallback(shareListener)
                        .withMedia(image)
                        .share();
                // The dialog closes right after the share is started, not when it finishes.
                shareDialog.cancel();
            }
        }
    };

    /**
     * Every callback is empty, so share results, errors and cancels have no effect on the page.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * True only between onResume and onPause; gates connetWebSocket.
     */
    private boolean ISSHOWED = false;

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before disconnecting so a REST result arriving while paused cannot resubscribe.
        ISSHOWED = false;
        disconnetWebSocket();
    }

    /**
     * Resumes live updates whenever the page becomes visible again, including after the first
     * start.
     */
    @Override
    public void onResume() {
        super.onResume();
        ISSHOWED = true;
        connetWebSocket();
    }

    /**
     * Called from onPause so no messages arrive while the page is not visible.
     */
    public void disconnetWebSocket() {
        WebSocketHelper.get().clear();
    }

    /**
     * Subscribes to index updates for this currency; called from onResume and after every
     * successful header load.
     */
    public void connetWebSocket() {
        // A no-op while paused; onResume calls it again.
        if (!ISSHOWED) {
            return;
        }
        final String topic = "app/markitcap/entireNetworkIndexV2";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("currencyId", this.currencyId);
        // The subscription sends currencyId as its only parameter.
        WebSocketParam param = new WebSocketParam(topic, subParam);
        WebSocketHelper.get().subscribe(new WebSocketHelper.WebSocketHandler() {
            @Override
            public void apply(WebSocketResult result) {
                // Messages on other subtopics are ignored; matching ones are parsed as the same
                // model the REST call returns.
                if (topic.equals(result.subtopic)) {
                    handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyDetailTopNetModel.class));
                }
            }
        }, param);
    }

    /**
     * Merges a live message into the REST header instead of replacing it.
     */
    private void handleWebSocketMessage(QuatationCurrencyDetailTopNetModel netModel) {
        // Ignored until the REST call has set topModel, or when the message has no body.
        if (this.topModel == null || netModel.getAppContentResponse() == null) {
            return;
        }
        // Only the price, volume, amount and both day-change fields are copied; icon, name, rank,
        // rates and the collection flag keep their REST values.
        QuatationCurrencyDetailTopNetModel.AppContentResponseBean bean = netModel.getAppContentResponse();
        topModel.setExPrice(bean.getExPrice());
        topModel.setExVolume(bean.getExVolume());
        topModel.setAmount(bean.getAmount());
        topModel.setDayChange(bean.getDayChange());
        topModel.setDayChangeAmount(bean.getDayChangeAmount());
        // Redraws with the current rate, so live prices follow the chosen currency.
        loadTopData();
    }
}
