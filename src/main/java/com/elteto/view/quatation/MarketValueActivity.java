/*
 * Shows a paged, sortable market-cap list of currencies, loaded 20 rows per page over the network
 * and kept current by WebSocket pushes while the screen is in the foreground. Header taps set a
 * sort code in order and reload page one. Pull-to-refresh and load-more go through the same
 * getListData path, which tracks pageNo and drops late load-more replies. Each successful load
 * calls loadList, which fills quatationLst behind the adapter, and then connetWebSocket, which
 * subscribes with the same page and order. A touch listener on the list feeds gestures to the
 * horizontally scrolling header and turns short taps into opening a currency's detail screen.
 */
package com.elteto.view.quatation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.MarketValueListAdapter;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationListWSNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketValueActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Title formats with one currency-symbol argument; indices 0, 1, 2 and 4 of tvTopViews get
     * these formatted titles, while the other columns keep their layout text.
     */
    @BindString(R.string.s_name_amount)
    String s_qt_column1_title;
    @BindString(R.string.s_qt_column2_title)
    String s_qt_column2_title;
    @BindString(R.string.s_qt_column4_title)
    String s_qt_column4_title;
    @BindString(R.string.s_qt_column5_title)
    String s_qt_column5_title;
    @BindColor(R.color.blue8)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;
    /**
     * The two blue triangles mark the two sort states of the active column and triangle_default
     * marks unsorted columns.
     */
    @BindDrawable(R.mipmap.triangle_blue1)
    Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2)
    Drawable triangle_blue2;
    @BindDrawable(R.mipmap.triangle_default)
    Drawable triangle_default;

    Unbinder unbinder;
    View view;
    @BindView(R.id.tv_quatation_price_type)
    TextView tv_quatation_price_type;
    @BindView(R.id.iv_vertical)
    ImageView iv_vertical;
    @BindView(R.id.h_scrollView)
    CustomHScrollView topScrollView;
    @BindView(R.id.lv_list)
    ListView lv_list;
    /**
     * The order of these ids fixes the tvTopViews indices that onClick and the title formatting
     * use, so tv_column1_title is index 0 and tv_column10_title is index 9.
     */
    @BindViews({R.id.tv_column1_title, R.id.tv_column2_title, R.id.tv_column3_title, R.id.tv_column4_title,
            R.id.tv_column5_title, R.id.tv_column6_title, R.id.tv_column7_title, R.id.tv_column8_title,
            R.id.tv_column9_title, R.id.tv_column10_title})
    List<TextView> tvTopViews;
    @BindView(R.id.tv_column2_title)
    TextView tv_column2_title;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Empty means no sort; otherwise it holds the code of one column's sort state, such as "4" or
     * "5" for tv_column4_title, and is sent as the order parameter.
     */
    private String order = "";

    private int leftPos;// 滚动条位置
    private int topPos;// 滚动条位置

    /**
     * Symbols inserted into the column titles; priceType picks one of them.
     */
    String CNY = "¥";
    String USD = "$";
    String BTC = "BTC";

    /**
     * Page number of the most recent load; it is raised before a load-more request is sent and
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    /**
     * Read by getListData and loadList to choose between starting over at page 1 and appending the
     * next page.
     */
    private boolean isRefresh = true;
    List<QuatationListNetModel.AppContentResponseBean.ListBean> quatationLst = new ArrayList<>();
    int priceType = 0;//0:CNY,1:USD,2:BTC

    Context mContext;
    /**
     * When true, a refresh scrolls the header back to x = 0; header taps set it to false so
     * sorting keeps the current horizontal position.
     */
    boolean ifBackList = true;
    private boolean ISSHOWED = false;//已经显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_value);

        // A restored instance hands off to startMain and skips binding, so none of the bound views
        // or loads below run in that case.
        if (savedInstanceState != null) {
            startMain();
        } else {// 第一次运行
            // Binding must come before initConstants, which uses the bound views, strings, colors
            // and drawables.
            ButterKnife.bind(this);

            initConstants();
            requestData();
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindString(R.string.s_mv_value)
    String sMVValue;

    void initConstants() {
        mContext = this;
        // Width is set from the device's screen width before the first layout pass, so this column
        // grows or shrinks with the screen while the 265 subtracted stays fixed.
        tv_column2_title.getLayoutParams().width = ChainforUtils.getScreenWidth(mContext) -
                ChainforUtils.dip2px(
                        mContext, 265);
        rlTop.setVisibility(View.VISIBLE);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadList creates the adapter, so a next page can't be asked
        // for before page one arrives.
        refreshLayout.setEnableLoadMore(false);

        // Each view gets its own MyOnclick, which dispatches on the clicked view's id.
        tv_quatation_price_type.setOnClickListener(new MyOnclick());
        iv_vertical.setOnClickListener(new MyOnclick());

        for (TextView tv : tvTopViews) {
            tv.setOnClickListener(this);
        }
        tvTopViews.get(0).setText(String.format(s_qt_column1_title, CNY));
        tvTopViews.get(1).setText(String.format(s_qt_column2_title, CNY));
        tvTopViews.get(2).setText(String.format(s_qt_column4_title, CNY));
        tvTopViews.get(4).setText(String.format(s_qt_column5_title, CNY));
        lv_list.setOnTouchListener(new MyTouchLinstener());
        tvTitle.setText("市值排行榜");
        tvTitle.setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

    }


    /**
     * Both screens opened by MyOnclick use request code 1001 and return the chosen unit in the
     * type extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data leaves priceType and every title unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1001:
                //价格单位
                priceType = data.getIntExtra("type", 0);
                String typeStr;
                String typeName;
                if (priceType == 0) {
                    typeStr = CNY;
                    typeName = "CNY";
                } else if (priceType == 1) {
                    typeStr = USD;
                    typeName = "USD";
                } else {
                    typeStr = BTC;
                    typeName = "BTC";
                }
                tv_quatation_price_type.setText(typeName);

                tvTopViews.get(0).setText(String.format(s_qt_column1_title, typeStr));
                tvTopViews.get(1).setText(String.format(s_qt_column2_title, typeStr));
                tvTopViews.get(2).setText(String.format(s_qt_column4_title, typeStr));
                tvTopViews.get(4).setText(String.format(s_qt_column5_title, typeStr));

                // The adapter exists only after the first page has loaded; if it is still null,
                // loadList applies priceType when it creates the adapter.
                if (marketValueListAdapter != null) {
                    marketValueListAdapter.setType(priceType);
                    marketValueListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each column cycles through three states: from any state not its own it goes to its even code
     * with triangle_blue2, then to the odd code with triangle_blue1, then back to no sort. Example
     * for tv_column4_title: "" to "4", "4" to "5", "5" to "". Tapping another column always starts
     * that column at its even code, because order still holds the previous column's code.
     */
    @Override
    public void onClick(View v) {
        // 列表排序
        orderSelectedFormat();
        TextView tv1 = null;
        int selectedColor = 0;
        Drawable drawable = null;
        ifBackList = false;
        switch (v.getId()) {
            case R.id.tv_column1_title:
                tv1 = tvTopViews.get(0);
                if ("0".equals(order)) {
                    order = "1";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("1".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "0";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column2_title:
                tv1 = tvTopViews.get(1);
                if ("2".equals(order)) {
                    order = "3";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("3".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "2";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column3_title:
                tv1 = tvTopViews.get(2);
                if ("0".equals(order)) {
                    order = "1";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("1".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "0";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column4_title:
                tv1 = tvTopViews.get(3);
                if ("4".equals(order)) {
                    order = "5";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("5".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "4";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column5_title:
                tv1 = tvTopViews.get(4);
                if ("6".equals(order)) {
                    order = "7";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("7".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "6";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column6_title:
                tv1 = tvTopViews.get(5);
                if ("8".equals(order)) {
                    order = "9";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("9".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "8";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column7_title:
                tv1 = tvTopViews.get(6);
                if ("10".equals(order)) {
                    order = "11";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("11".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "10";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column8_title:
                tv1 = tvTopViews.get(7);
                if ("12".equals(order)) {
                    order = "13";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("13".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "12";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column9_title:
                tv1 = tvTopViews.get(8);
                if ("14".equals(order)) {
                    order = "15";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("15".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "14";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            case R.id.tv_column10_title:
                tv1 = tvTopViews.get(9);
                if ("16".equals(order)) {
                    order = "17";
                    drawable = triangle_blue1;
                    selectedColor = cBlue;
                } else if ("17".equals(order)) {
                    order = "";
                    drawable = triangle_default;
                    selectedColor = cHuise;
                } else {
                    order = "16";
                    drawable = triangle_blue2;
                    selectedColor = cBlue;
                }
                break;
            default:
                break;
        }
        tv1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv1.setTextColor(selectedColor);
        // A new sort restarts at page 1, so rows loaded under the previous order are cleared.
        isRefresh = true;
        getListData();
    }

    /**
     * Puts every header title in the unsorted look: gray text with the default triangle on the
     * right.
     */
    void orderSelectedFormat() {
        for (TextView tv : tvTopViews) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
            tv.setTextColor(cHuise);
        }
    }

    /**
     * Full reload from page one: jumps the list back to its first row if it has rows and lets
     * loadList scroll the header back to the start.
     */
    public void requestData() {
        ifBackList = true;
        isRefresh = true;
        if (lv_list != null && lv_list.getChildCount() != 0) {
            lv_list.setSelection(0);
        }
        getListData();
    }

    public void setPosData(int left, int top) {
        this.leftPos = left;
        this.topPos = top;
    }

    /**
     * Builds the query from the shared fields and sends it. A refresh asks for page 1 without
     * touching pageNo, while a load-more increments pageNo first; if a load-more fails, the error
     * handler undoes it. Example: pageNo 2, load-more sends 3, failure puts pageNo back to 2.
     */
    void getListData() {
        Map<String, Object> map = new HashMap<>();
        // Taken at send time because isRefresh can be changed by a later onRefresh, onLoadMore or
        // header tap before this reply arrives.
        final boolean refresh = isRefresh;
        if (isRefresh) {
            map.put("pageNo", 1);
        } else {
            pageNo++;
            map.put("pageNo", pageNo);
        }
        map.put("pageSize", 20);
        // The order parameter is sent only while a sort is active.
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        // The subscription is added to the inherited mCompositeDisposable, and the handlers run on
        // the scheduler chosen by DataLayer.applySchedulers.
        DataLayer.get().getApi().getQuatationMVList(map).compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    // The title shows the server's total count in parentheses.
                    tvTitle.setText(String.format("市值排行榜(%s)", model.getAppContentResponse().getTotalCount()));
                    // Both indicators are finished because either a refresh or a load-more may
                    // have started this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A load-more answered after a newer refresh or sort began is dropped; that
                    // refresh resets the list and pageNo.
                    if (!refresh && isRefresh) return;
                    if (isRefresh) {
                        pageNo = 1;
                    }
                    // On success the list is rebuilt or extended first, then the WebSocket
                    // subscription is renewed with the current pageNo and order.
                    loadList(model);

                    connetWebSocket();

                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed load-more rolls pageNo back only when no refresh has started since;
                    // a refresh resets the page on its own.
                    if (!refresh && !isRefresh) {
                        pageNo--;
                    }
                });

    }

    private MarketValueListAdapter marketValueListAdapter;

    /**
     * On a refresh the list is emptied before the new rows are appended, so page one replaces
     * everything; a load-more only appends. The adapter is created once, on the first refresh, and
     * is handed quatationLst, so later changes reach the screen through notifyDataSetChanged on
     * that adapter.
     */
    void loadList(QuatationListNetModel listNetModel) {
        if (isRefresh) {
            quatationLst.clear();
            if (marketValueListAdapter == null) {
                marketValueListAdapter = new MarketValueListAdapter(mContext, null);
                lv_list.setAdapter(marketValueListAdapter);
                // The adapter gets the header scroll view together with its data and unit before
                // load-more is turned on.
                marketValueListAdapter.setScrollView(topScrollView);
                marketValueListAdapter.setData(quatationLst);
                marketValueListAdapter.setType(priceType);
                refreshLayout.setEnableLoadMore(true);
            }
            if (ifBackList) {
                topScrollView.smoothScrollTo(0, 0);
            }
        }

        quatationLst.addAll(listNetModel.getAppContentResponse().getList());
        marketValueListAdapter.notifyDataSetChanged();

        // Runs only while the first-start flag is empty: the header slides 200 pixels to the right
        // after 500 ms and back to 0 after 1000 ms, each move lasting 500 ms. The flag is then set
        // in memory and saved to shared preferences, so the slide is not repeated while the flag
        // stays set.
        if (TextUtils.isEmpty(Contants.QUATATION_FIRST_START)) {
            topScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator.ofInt(topScrollView, "scrollX", 200).setDuration(500).start();
                }
            }, 500);
            topScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator.ofInt(topScrollView, "scrollX", 0).setDuration(500).start();
                }
            }, 1000);
            Contants.QUATATION_FIRST_START = "1";
            SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "quatation_first_start", "1");
        }
    }

    /**
     * Opens the price-unit picker or the landscape list, passing the current priceType;
     * onActivityResult handles the reply for both under code 1001.
     */
    class MyOnclick implements View.OnClickListener {
        Intent it;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_quatation_price_type:
                    it = new Intent(mContext, PriceTypeSelectActivity.class);
                    it.putExtra("type", priceType);
                    startActivityForResult(it, 1001);
                    break;
                case R.id.iv_vertical:
                    it = new Intent(mContext, QuatationLandscapeActivity.class);
                    it.putExtra("type", priceType);
                    startActivityForResult(it, 1001);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        ifBackList = true;
        getListData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getListData();
    }

    @Override
    public void onPause() {
        super.onPause();
        ISSHOWED = false;
        disconnetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        ISSHOWED = true;
        connetWebSocket();
    }

    public void disconnetWebSocket() {
        WebSocketHelper.get().clear();
    }

    /**
     * Subscribes only when at least one row is loaded and the screen is in the foreground. This
     * also guarantees the adapter exists when pushes arrive. The page and order match the last
     * list request, so pushed rows line up with what is shown.
     */
    public void connetWebSocket() {
        if (quatationLst.size() >= 1 && ISSHOWED) {
            //快照socket 主题
            String topic = "app/markitcap/list";
            Map<String, Object> subParam = new HashMap<>();
            subParam.put("pageNo", pageNo);
            subParam.put("pageSize", 20);
            if (!TextUtils.isEmpty(order)) {
                subParam.put("order", order);
            }
            WebSocketParam param = new WebSocketParam(topic, subParam);
            WebSocketHelper.get().subscribe(result -> {
                // Only messages on this topic are parsed; the rest are ignored.
                if (topic.equals(result.subtopic)) {
                    handleWebSocketMessage(new Gson().fromJson(result.src, QuatationListWSNetModel.class));
                }
            }, param);
        }
    }

    //跟新数据
    private void handleWebSocketMessage(QuatationListWSNetModel listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null || listNetModel
                .getAppContentResponse().size() < 1) {
            return;
        }
        List<QuatationListNetModel.AppContentResponseBean.ListBean> newList = listNetModel.getAppContentResponse();
        for (QuatationListNetModel.AppContentResponseBean.ListBean oldBean : quatationLst) {
            for (QuatationListNetModel.AppContentResponseBean.ListBean newBean : newList) {
                // Price direction must be worked out before setExPrice overwrites the old price.
                // Example: old 10.0, new 10.5 gives exPriceColor 1.
                if (newBean.getCurrencyId() == oldBean.getCurrencyId()) {
                    if (newBean.getExPrice() > oldBean.getExPrice()) {
                        oldBean.exPriceColor = 1;//升
                    } else if (newBean.getExPrice() < oldBean.getExPrice()) {
                        oldBean.exPriceColor = 2;//降
                    } else {
                        oldBean.exPriceColor = 0;//不变
                    }
                    oldBean.setExRange(newBean.getExRange());
                    oldBean.setDayChange(newBean.getDayChange());
                    oldBean.setCurrencyIcon(newBean.getCurrencyIcon());
                    oldBean.setCurrencyId(newBean.getCurrencyId());
                    oldBean.setCurrencyName(newBean.getCurrencyName());
                    oldBean.setExAvailableCount(newBean.getExAvailableCount());
                    oldBean.setExBTCRate(newBean.getExBTCRate());
                    oldBean.setExCNYRate(newBean.getExCNYRate());
                    oldBean.setExETHRate(newBean.getExETHRate());
                    oldBean.setExMarketCap(newBean.getExMarketCap());
                    oldBean.setExMarketCapLevel(newBean.getExMarketCapLevel());
                    oldBean.setExPrice(newBean.getExPrice());
                    oldBean.setExVolume(newBean.getExVolume());
                    oldBean.setHomeUrl(newBean.getHomeUrl());
                    oldBean.setProjectAverage(newBean.getProjectAverage());
                    oldBean.setProjectUserScore(newBean.getProjectUserScore());
                    oldBean.setPublicTotail(newBean.getPublicTotail());
                    oldBean.setPublishDate(newBean.getPublishDate());

                    oldBean.setWeekChange(newBean.getWeekChange());
                    oldBean.setHourChange(newBean.getHourChange());
                    break;
                }
            }
        }
        // The adapter is never null here, since a subscription exists only once quatationLst has
        // rows, and rows are added only after the adapter is created.
        marketValueListAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the list's gestures to the header scroll view and detects taps on rows; returning
     * false lets the ListView keep its own scrolling.
     */
    class MyTouchLinstener implements View.OnTouchListener {

        float x;
        float y;
        private long mTime;
        /**
         * Set on each press and cleared once the finger has moved more than 10 px vertically, so a
         * vertical scroll does not also pan the header.
         */
        boolean canH = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    canH = true;
                    topScrollView.onTouchEvent(event);
                    mTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    topScrollView.onTouchEvent(event);
                    // A tap lasts under 500 ms and moves less than 10 px on each axis; longer or
                    // wider gestures are treated as scrolls.
                    if (System.currentTimeMillis() - mTime < 500 && Math.abs(event.getX() - x) < 10 && Math.abs
                            (event.getY() - y) < 10) {
                        // pointToPosition gives ListView.INVALID_POSITION (-1) when the point is
                        // not over a row, which the bounds check below rejects.
                        int position = lv_list.pointToPosition((int) event.getX(), (int) event.getY());
                        // tap outside any row
                        if (position < 0 || position >= quatationLst.size()) {
                            break;
                        }
                        Intent it = new Intent(mContext, QuatationCurrencyDetailAllActivity.class);
                        it.putExtra("currencyId", quatationLst.get(position).getCurrencyId());
                        it.putExtra("currencyName", quatationLst.get(position).getCurrencyName());
                        startActivity(it);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A horizontal move of more than 20 px, before any vertical move over 10 px,
                    // goes to the header and is consumed so the ListView does not scroll
                    // vertically at the same time.
                    if (Math.abs(event.getX() - x) > 20 && canH) {
                        topScrollView.onTouchEvent(event);
                        return true;
                    }
                    if (Math.abs(event.getY() - y) > 10) {
                        canH = false;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

}
