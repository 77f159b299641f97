/*
 * Shows a landscape, paged market list with sortable column headers, a CNY/USD/BTC display switch
 * and live row updates over a websocket. onCreate binds views, initConstants reads the starting
 * currency from the intent and labels the headers, and getListData fetches a page whose rows
 * loadList puts into quatationLst. The adapter, the tap handler and the websocket merge all read
 * that same list. After each successful page, connetWebSocket subscribes with the current pageNo
 * and order, and handleWebSocketMessage merges pushed rows into the list by currency id. onResume
 * and onPause switch ISSHOWED and connect or disconnect the socket, and back() hands the chosen
 * currency type to the caller.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.MarketValueListAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationListWSNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 横屏 行情
 */
public class QuatationLandscapeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * cHuise and cGray bind the same gray resource; cHuise is used for unsorted headers and cGray
     * for the unselected currency tabs.
     */
    @BindColor(R.color.textColorNormal)
    int cBlack;
    @BindColor(R.color.blue8)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindColor(R.color.white)
    int cWhite;
    @BindColor(R.color.empty)
    int cEmpty;
    @BindColor(R.color.textColorGray)
    int cGray;
    @BindString(R.string.s_mv_value)
    String sMVValue;
    /**
     * Header format strings, each filled with one currency symbol by String.format; only headers
     * 0, 1, 2 and 4 are formatted, with s_qt_column4_title going to header index 2 and
     * s_qt_column5_title to index 4.
     */
    @BindString(R.string.s_name_amount)
    String s_qt_column1_title;
    @BindString(R.string.s_qt_column2_title)
    String s_qt_column2_title;
    @BindString(R.string.s_qt_column4_title)
    String s_qt_column4_title;
    @BindString(R.string.s_qt_column5_title)
    String s_qt_column5_title;

    /**
     * Sort arrows: triangle_default for an unsorted header, triangle_blue2 after the first click,
     * triangle_blue1 after the second.
     */
    @BindDrawable(R.mipmap.triangle_default)
    Drawable triangle_default;
    @BindDrawable(R.mipmap.triangle_blue1)
    Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2)
    Drawable triangle_blue2;

    private MarketValueListAdapter marketValueListAdapter;

    @BindView(R.id.tv_cny)
    MyTextView tv_cny;
    @BindView(R.id.tv_usd)
    MyTextView tv_usd;
    @BindView(R.id.tv_btc)
    MyTextView tv_btc;
    /**
     * The order of these ids sets the index of each header in tvTopViews, which onClick and the
     * currency handlers use by position, so reordering them moves labels and arrows to other
     * headers.
     */
    @BindViews({R.id.tv_column1_title, R.id.tv_column2_title, R.id.tv_column3_title,
            R.id.tv_column4_title, R.id.tv_column5_title,R.id.tv_column6_title,R.id.tv_column7_title,
            R.id.tv_column8_title, R.id.tv_column9_title,R.id.tv_column10_title})
    List<TextView> tvTopViews;
    @BindView(R.id.h_scrollView)
    CustomHScrollView mScrollView;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    //0 人民币 1美元 2比特
    private int type;

    /**
     * Sort code sent as the "order" request parameter; an empty string means no order parameter is
     * sent at all.
     */
    private String order = "";

    /**
     * Currency symbols put into the header titles for type 0, 1 and 2.
     */
    String CNY = "¥",USD="$",BTC = "BTC";

    /**
     * Number of the last page requested; load-more raises it before the request, a failed
     * load-more lowers it again, and a successful refresh sets it back to 1.
     */
    private int pageNo = 1;

    /**
     * True for pull-to-refresh and sort changes (page 1, list replaced), false for load-more (next
     * page appended); the response handler reads it again when the answer arrives.
     */
    private boolean isRefresh = true;

    Context mContext;

    /**
     * True between onResume and onPause; connetWebSocket does nothing while it is false.
     */
    private boolean ISSHOWED = false;


    /**
     * Rows on screen, in list order; the tap handler maps a list position to it and the websocket
     * merge updates its beans in place.
     */
    List<QuatationListNetModel.AppContentResponseBean.ListBean> quatationLst = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quatation_landscape);
        // A restored activity goes to startMain() and neither binds views nor loads data.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            getListData();
        }
    }

    void initConstants() {
        mContext = this;

        // Load-more stays off until loadList creates the adapter on the first successful page.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Any type other than 0 or 1 falls into the BTC branch below.
        type = getIntent().getIntExtra("type", 0);


        for (TextView tv : tvTopViews) {
            tv.setOnClickListener(this);
        }

        String f = CNY;
        if (type == 0) {
            f = CNY;
            tv_cny.setTextColor(cBlack);
            tv_usd.setTextColor(cGray);
            tv_btc.setTextColor(cGray);
            tv_cny.setBackgroundColor(cWhite);
            tv_usd.setBackgroundColor(cEmpty);
            tv_btc.setBackgroundColor(cEmpty);
        } else if (type == 1) {
            f = USD;
            tv_cny.setTextColor(cGray);
            tv_usd.setTextColor(cBlack);
            tv_btc.setTextColor(cGray);
            tv_cny.setBackgroundColor(cEmpty);
            tv_usd.setBackgroundColor(cWhite);
            tv_btc.setBackgroundColor(cEmpty);
        } else {
            f = BTC;
            tv_cny.setTextColor(cGray);
            tv_usd.setTextColor(cGray);
            tv_btc.setTextColor(cBlack);
            tv_cny.setBackgroundColor(cEmpty);
            tv_usd.setBackgroundColor(cEmpty);
            tv_btc.setBackgroundColor(cWhite);
        }

        tvTopViews.get(0).setText(String.format(s_qt_column1_title, f));
        tvTopViews.get(1).setText(String.format(s_qt_column2_title, f));
        tvTopViews.get(2).setText(String.format(s_qt_column4_title, f));
        tvTopViews.get(4).setText(String.format(s_qt_column5_title, f));

        // The list's touch listener splits gestures between vertical list scrolling, horizontal
        // column scrolling and taps.
        lv_list.setOnTouchListener(new MyTouchLinstener());
    }

    /**
     * When true, a refresh scrolls the columns back to the start; header clicks clear it so a
     * re-sort keeps the horizontal position, pull-to-refresh sets it.
     */
    boolean ifBackList = true;
    /**
     * Classifies each gesture: a tap opens the detail screen, a clear sideways move scrolls the
     * shared horizontal view, and a vertical move first locks out the sideways path for the rest
     * of the gesture.
     */
    class MyTouchLinstener implements View.OnTouchListener {
        float x, y;
        private long mTime;
        boolean canH = true;
        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    canH = true;
                    // Down and up are always passed to the scroll view so it sees the start and
                    // end of every gesture.
                    mScrollView.onTouchEvent(event);
                    mTime=System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    mScrollView.onTouchEvent(event);
                    // A tap is an up within 500 ms of the down that moved under 10 px on both
                    // axes; for example, 300 ms with 4 px and 6 px of travel counts, but 600 ms
                    // does not.
                    if (System.currentTimeMillis()-mTime<500&&Math.abs(event.getX() - x) < 10
                            && Math.abs(event.getY() - y) < 10) {
                        //跳转详情
                        int position = lv_list.pointToPosition((int) event.getX(),
                                (int) event.getY());
                        // pointToPosition gives a negative value when no row is under the point,
                        // and a position past the list end would fail get().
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
                    // More than 20 px sideways while canH is still true sends the move to the
                    // scroll view and consumes it, so the list does not scroll too.
                    if(Math.abs(event.getX() - x) > 20&&canH) {
                        mScrollView.onTouchEvent(event);
                        return true;
                    }
                    // More than 10 px vertical drift clears canH; for example, a first move of 12
                    // px down and 5 px sideways keeps later 30 px sideways moves from reaching the
                    // scroll view.
                    if(Math.abs(event.getY() - y) > 10) {
                        canH = false;
                    }
                    break;
            }

            // Returning false leaves every other event to the ListView, which handles vertical
            // scrolling and its own clicks.
            return false;
        }
    }

    /**
     * Only the ten header views are registered with this listener in initConstants. Each header
     * cycles through its own codes: first click even code with triangle_blue2, second click odd
     * code with triangle_blue1, third click no sort. For example, column2 goes "" to "2" to "3" to
     * "".
     */
    @Override
    public void onClick(View v) {
        // Every header is reset first, so only the clicked one shows an arrow and blue text
        // afterwards.
        orderSelectedFormat();
        TextView tv = null;
        int tvColor = 0;
        Drawable d = null;
        ifBackList = false;
        switch (v.getId()) {
            case R.id.tv_column1_title:
                tv = tvTopViews.get(0);
                // Clicking a different header starts at its even code, because order then holds
                // another header's code.
                if ("0".equals(order)) {
                    order = "1";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("1".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "0";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column2_title:
                tv = tvTopViews.get(1);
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
            case R.id.tv_column3_title:
                tv = tvTopViews.get(2);
                // Column3 uses the same "0"/"1" codes as column1, so after column1 sets "0", a
                // column3 click moves order to "1".
                if ("0".equals(order)) {
                    order = "1";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("1".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "0";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column4_title:
                tv = tvTopViews.get(3);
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
            case R.id.tv_column5_title:
                tv = tvTopViews.get(4);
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
            case R.id.tv_column6_title:
                tv = tvTopViews.get(5);
                if ("8".equals(order)) {
                    order = "9";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("9".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "8";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column7_title:
                tv = tvTopViews.get(6);
                if ("10".equals(order)) {
                    order = "11";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("11".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "10";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column8_title:
                tv = tvTopViews.get(7);
                if ("12".equals(order)) {
                    order = "13";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("13".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "12";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column9_title:
                tv = tvTopViews.get(8);
                if ("14".equals(order)) {
                    order = "15";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("15".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "14";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column10_title:
                tv = tvTopViews.get(9);
                if ("16".equals(order)) {
                    order = "17";
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if ("17".equals(order)) {
                    order = "";
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    order = "16";
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
        }

        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        tv.setTextColor(tvColor);

        // A sort change reloads page 1 with the new order as a refresh.
        isRefresh = true;
        getListData();
    }


    /**
     * Puts the default arrow and gray text on all ten headers.
     */
    void orderSelectedFormat() {
        for (TextView tv : tvTopViews) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
            tv.setTextColor(cHuise);
        }
    }

    void getListData() {
        Map<String, Object> map = new HashMap<>();
        // The mode is captured at request time so the callback can tell whether a newer request
        // has changed isRefresh since.
        final boolean refresh = isRefresh;
        // A refresh asks for page 1 and leaves pageNo alone until it succeeds; a load-more
        // advances pageNo first, for example from 1 to 2.
        int pn = isRefresh ? 1 : ++pageNo;
        map.put("pageNo", pn);
        map.put("pageSize", 20);
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        Observable<QuatationListNetModel> models = DataLayer.get().getApi().getQuatationMVList(map)
                .compose(DataLayer.applySchedulers());
        // The subscription is added to mCompositeDisposable when it starts.
        models.doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(listNetModel -> {
                    // Both indicators are finished because either a refresh or a load-more may be
                    // running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A load-more answered after a newer refresh or sort began is dropped; that
                    // refresh resets the list and pageNo.
                    if (!refresh && isRefresh) return;
                    if (isRefresh) {
                        pageNo = 1;
                    }
                    // loadList reads isRefresh as it is now, not the captured value, to choose
                    // between replacing and appending.
                    loadList(listNetModel);
                    //每次获取数据后连接websocket
                    connetWebSocket();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Only a failed load-more with no refresh since rolls pageNo back, so the same
                    // page is asked for next time, for example 2 back to 1.
                    if (!refresh && !isRefresh) {//加载数据失败，pageNo减一
                        pageNo--;
                    }
                });
    }

    /**
     * On a refresh the list is cleared first. The adapter is created once, on the first refresh,
     * with the shared scroll view, landscape mode and current type, and load-more is switched on
     * at that point.
     */
    void loadList(QuatationListNetModel listNetModel) {
        if (isRefresh) {
            quatationLst.clear();
            if(marketValueListAdapter == null) {
                marketValueListAdapter = new MarketValueListAdapter(mContext, null);
                lv_list.setAdapter(marketValueListAdapter);
                marketValueListAdapter.setScrollView(mScrollView);
                marketValueListAdapter.setLandSapce(true);
                marketValueListAdapter.setType(type);
                marketValueListAdapter.setData(quatationLst);
                refreshLayout.setEnableLoadMore(true);
            }
            // Header re-sorts leave ifBackList false and keep the horizontal offset;
            // pull-to-refresh scrolls back to the first column.
            if (ifBackList) {
                //回到页面顶部
                mScrollView.smoothScrollTo(0, 0);
                mScrollView.smoothScrollTo(0, 0);
            }
        }
        // On a load-more the new page's rows go after the existing ones; on a refresh they fill
        // the cleared list.
        quatationLst.addAll(listNetModel.getAppContentResponse().getList());
        marketValueListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // ifBackList is set so the refreshed list also returns to the first column.
        isRefresh = true;
        ifBackList = true;
        getListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // getListData advances pageNo for this request.
        isRefresh = false;
        getListData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // ISSHOWED is cleared before disconnecting so a page answer that arrives while paused does
        // not subscribe again.
        ISSHOWED = false;
        disconnetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription made here does nothing until a first page has loaded, because
        // connetWebSocket needs a non-empty list.
        ISSHOWED = true;
        connetWebSocket();

    }
    /**
     * 取消 websocket 连接请求
     */
    public void disconnetWebSocket() {
        //退出后取消连接 websocket
        WebSocketHelper.get().clear();
    }
    /**
     * 连接 websocket
     */
    public void connetWebSocket() {
        // With no rows there is nothing to merge updates into, and while hidden no subscription is
        // wanted.
        if (quatationLst.size() < 1) {
            return;
        }
        if(!ISSHOWED){
            return;
        }

        // The subscription mirrors the request: after three pages are loaded it is sent with
        // pageNo 3, pageSize 20 and the current order.
        String topic = "app/markitcap/list";

        Map<String, Object> subParam = new HashMap<>();
        subParam.put("pageNo", pageNo);
        subParam.put("pageSize", 20);
        if (!TextUtils.isEmpty(order)) {
            subParam.put("order", order);
        }

        WebSocketParam param = new WebSocketParam(topic, subParam);
        WebSocketHelper.get().subscribe(result -> {
            // Only messages whose subtopic equals this topic are parsed, with Gson, into the
            // websocket model.
            if (topic.equals(result.subtopic)) {
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationListWSNetModel.class));
            }
        }, param);
    }

    private void handleWebSocketMessage(QuatationListWSNetModel listNetModel) {
        // Empty or missing pushes are ignored, leaving the list as it is.
        if (listNetModel == null || listNetModel.getAppContentResponse() == null || listNetModel.getAppContentResponse().size() < 1) {
            return;
        }
        // Pushed rows are matched to local rows by currency id. Rows with no local match are
        // ignored, so the list keeps its size and order; only fields of existing beans change.
        List<QuatationListNetModel.AppContentResponseBean.ListBean> lb = listNetModel.getAppContentResponse();
        for (QuatationListNetModel.AppContentResponseBean.ListBean bean2 : quatationLst) {
            for (QuatationListNetModel.AppContentResponseBean.ListBean bean1 : lb) {
                if (bean1.getCurrencyId() == bean2.getCurrencyId()) {
                    // The price is compared before exPrice is overwritten below, giving 1 for a
                    // rise, 2 for a fall and 0 for no change; for example, an old 10.5 and a new
                    // 11 gives 1.
                    if (bean1.getExPrice() > bean2.getExPrice()) {
                        bean2.exPriceColor = 1;
                    } else if (bean1.getExPrice() < bean2.getExPrice()) {
                        bean2.exPriceColor = 2;
                    } else {
                        bean2.exPriceColor = 0;
                    }
                    bean2.setExRange(bean1.getExRange());
                    bean2.setDayChange(bean1.getDayChange());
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

                    // Stops at the first pushed row with this id.
                    break;
                }
            }
        }
        marketValueListAdapter.notifyDataSetChanged();
    }



    /**
     * Switching currency only changes tab colors, header symbols and the adapter's type and
     * redraws the rows; no new request is made, and tapping the current tab does nothing.
     */
    @OnClick(R.id.tv_cny)
    public void onTvCnyClicked() {
        if (type != 0) {
            tv_cny.setTextColor(cBlack);
            tv_usd.setTextColor(cGray);
            tv_btc.setTextColor(cGray);
            tv_cny.setBackgroundColor(cWhite);
            tv_usd.setBackgroundColor(cEmpty);
            tv_btc.setBackgroundColor(cEmpty);
            type = 0;
            tvTopViews.get(0).setText(String.format(s_qt_column1_title, CNY));
            tvTopViews.get(1).setText(String.format(s_qt_column2_title, CNY));
            tvTopViews.get(2).setText(String.format(s_qt_column4_title, CNY));
            tvTopViews.get(4).setText(String.format(s_qt_column5_title, CNY));

            if (marketValueListAdapter != null) {
                marketValueListAdapter.setType(type);
                marketValueListAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_usd)
    public void onTvUsd2Clicked() {
        if (type != 1) {
            tv_cny.setTextColor(cGray);
            tv_usd.setTextColor(cBlack);
            tv_btc.setTextColor(cGray);
            tv_cny.setBackgroundColor(cEmpty);
            tv_usd.setBackgroundColor(cWhite);
            tv_btc.setBackgroundColor(cEmpty);

            type = 1;
            tvTopViews.get(0).setText(String.format(s_qt_column1_title, USD));
            tvTopViews.get(1).setText(String.format(s_qt_column2_title, USD));
            tvTopViews.get(2).setText(String.format(s_qt_column4_title, USD));
            tvTopViews.get(4).setText(String.format(s_qt_column5_title, USD));

            if (marketValueListAdapter != null) {
                marketValueListAdapter.setType(type);
                marketValueListAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_btc)
    public void onTvBtcClicked() {
        if (type != 2) {
            tv_cny.setTextColor(cGray);
            tv_usd.setTextColor(cGray);
            tv_btc.setTextColor(cBlack);
            tv_cny.setBackgroundColor(cEmpty);
            tv_usd.setBackgroundColor(cEmpty);
            tv_btc.setBackgroundColor(cWhite);

            type = 2;
            tvTopViews.get(0).setText(String.format(s_qt_column1_title, BTC));
            tvTopViews.get(1).setText(String.format(s_qt_column2_title, BTC));
            tvTopViews.get(2).setText(String.format(s_qt_column4_title, BTC));
            tvTopViews.get(4).setText(String.format(s_qt_column5_title, BTC));

            if (marketValueListAdapter != null) {
                marketValueListAdapter.setType(type);
                marketValueListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The on-screen back button and the hardware back key both go through back().
     */
    @OnClick(R.id.tv_back)
    public void onTvBackClicked() {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns false; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the selected currency type with RESULT_CANCELED, so the caller gets the currency
     * chosen here along with the cancel result.
     */
    void back(){
        Intent it = new Intent();
        it.putExtra("type", type);
        setResult(RESULT_CANCELED,it);
        finish();
    }
}
