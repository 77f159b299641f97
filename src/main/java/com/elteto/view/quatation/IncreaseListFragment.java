/*
 * Shows a paged, filterable list of price gainers or decliners inside a parent fragment and keeps
 * the visible rows updated from a WebSocket feed. getListData is the single entry point for REST
 * loads: the tab clicks, the market-cap dialog, pull-to-refresh and load-more all set isRefresh
 * and the filters, then call it. On success loadList replaces or appends rows and connetWebSocket
 * subscribes with the same filters. Pushed messages are merged into the existing rows by currency
 * id. The loading flag is shared between requests and the click handlers, and rows scroll sideways
 * through one CustomHScrollView driven by MyTouchLinstener.
 */
package com.elteto.view.quatation;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.MarketValueListAdapter;
import com.elteto.adapter.QTIncreaseMVDialogAdapter;
import com.elteto.common.Contants;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationListWSNetModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.module.CustomHScrollView;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.elteto.ws2.WebSocketResult;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncreaseListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    View view;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.h_scrollView)
    CustomHScrollView mScrollView;
    @BindView(R.id.tv_column2_title)
    TextView tv_column2_title;
    @BindView(R.id.tv_column3_title)
    TextView tv_column3_title;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.line_hour)
    View line_hour;
    @BindView(R.id.line_day)
    View line_day;
    @BindView(R.id.line_week)
    View line_week;

    Context mContext;
    Unbinder unbinder;
    @BindColor(R.color.blue6)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cGray;
    @BindDrawable(R.mipmap.triangle_down)
    Drawable triangle_down;
    @BindDrawable(R.mipmap.triangle_up)
    Drawable triangle_up;
    @BindString(R.string.s_qt_in_column3_title)
    String sInColumn3;
    @BindString(R.string.s_qt_drop_column3_title)
    String sDropColumn3;

    /**
     * Defaults to code "1"; initDialogData reads this value when the dialog is first built to
     * pre-select the matching entry.
     */
    private String marketCapLimit = "1";       //	市值限制（id） "":全部；0:市值前100；1:市值前200；2:市值前300；3:市值前400；4:市值前500
    private String timeType = "1";	        //	涨跌时间分类 0:小时;1:天;2:周
    /**
     * Must be set through setInType before onActivityCreated, since initConstants picks the column
     * title from it and every request sends it.
     */
    private String inType;	    //0:上涨；1:下跌
    /**
     * Highest page currently loaded. It is also sent in the WebSocket subscription.
     */
    private int pageNo = 1;		        //	页码
    /**
     * True means fetch page 1 and replace the list; false means fetch the next page and append.
     * The success and failure callbacks read it again, after the request returns.
     */
    private boolean isRefresh = true;
    /**
     * Rows shown by the list. Each refresh gives this list to a fresh adapter, later loads append
     * to it in place, and WebSocket updates mutate its beans.
     */
    List<QuatationListNetModel.AppContentResponseBean.ListBean> quatationLst = new ArrayList<>();
    private MarketValueListAdapter marketValueListAdapter;
    private QTIncreaseMVDialogAdapter dialogAdapter;
    private Dialog mDialog;
    private ListView mDialogList;
    List<HashMap<String, String>> dialogList = new ArrayList<>();
    /**
     * Parallel to dialogCode: label i pairs with code i, so both arrays must keep the same length
     * and order.
     */
    String[] dialogValue = new String[]{"全部", "市值前100", "市值前200", "市值前300", "市值前400", "市值前500"};
    String[] dialogCode = new String[]{"", "0", "1", "2", "3", "4"};

    /**
     * Codes sent as marketCapLimit and timeType; the same values appear in dialogCode and in the
     * literals checked by formatListData.
     */
    public static final String MARKET_100 = "0";
    public static final String MARKET_200 = "1";
    public static final String MARKET_300 = "2";
    public static final String MARKET_400 = "3";
    public static final String MARKET_500 = "4";
    public static final String TIME_HOUR = "0";
    public static final String TIME_DAY = "1";
    public static final String TIME_WEEK = "2";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_increase_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setType("IncreaseListFragment");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        requestData();
    }

    public void setInType(String type) {
        inType = type;
    }

    void initConstants() {
        mContext = getActivity();
        // Gives the second column whatever screen width remains after 245dp (150 + 95) for the
        // other columns.
        tv_column2_title.getLayoutParams().width = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 150 + 95);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful refresh enables it in loadList.
        refreshLayout.setEnableLoadMore(false);
        lv_list.setOnTouchListener(new MyTouchLinstener());
        if ("0".equals(inType))
            tv_column3_title.setText(sInColumn3);
        else
            tv_column3_title.setText(sDropColumn3);
        // Matches the default timeType "1" (day).
        setSelectedTab(line_day, tv_day);
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights only the given one.
     * Callers pass the line and label of the same tab.
     */
    void setSelectedTab(View line, TextView tv) {
        tv_hour.setTextColor(cGray);
        tv_day.setTextColor(cGray);
        tv_week.setTextColor(cGray);
        line_hour.setVisibility(View.INVISIBLE);
        line_day.setVisibility(View.INVISIBLE);
        line_week.setVisibility(View.INVISIBLE);
        line.setVisibility(View.VISIBLE);
        tv.setTextColor(cBlue);
    }

    @OnClick(R.id.tv_hour)
    public void onTvHourClicked() {
        // Re-selecting the active tab does nothing. A click during an in-flight request is dropped
        // entirely, so the tab, timeType and list stay in sync.
        if (timeType.equals(TIME_HOUR) || loading)
            return;
        setSelectedTab(line_hour, tv_hour);
        timeType = TIME_HOUR;
        isRefresh = true;
        getListData();
    }

    @OnClick(R.id.tv_day)
    public void onTvDayClicked() {
        if (timeType.equals(TIME_DAY) || loading)
            return;
        setSelectedTab(line_day, tv_day);
        timeType = TIME_DAY;
        isRefresh = true;
        getListData();
    }

    @OnClick(R.id.tv_week)
    public void onTvWeekClicked() {
        if (timeType.equals(TIME_WEEK) || loading)
            return;
        setSelectedTab(line_week, tv_week);
        timeType = TIME_WEEK;
        isRefresh = true;
        getListData();
    }

    @OnClick(R.id.tv_limit)
    public void onTvLimitClicked() {
        // Acts as a toggle: a second tap on the label closes the open dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        } else {
            onDynamicDialog();
        }
    }

    public void onDynamicDialog() {
        // The dialog, its adapter and dialogList are built only once. Later calls just show it
        // again, keeping the previous selection.
        if (null == mDialog) {
            initDialogData();
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_qt_in_list);
            mDialogList = (ListView) mDialog.findViewById(R.id.lv_dialog);
            mDialog.findViewById(R.id.v_empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
            ChainforUtils.setDialogWidthAndHeight4List(mContext, mDialog, ChainforUtils.dip2px(getContext(), 56) + ChainforUtils.getStatusBarHeight(mContext) + ChainforUtils.dip2px(mContext, 36 + 1) + 1);
            // Every way of closing the dialog (selecting an item, tapping the empty area or
            // tapping the label) ends here and restores the gray label and down arrow.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tv_limit.setTextColor(cGray);
                    tv_limit.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_down, null);
                }
            });
            mDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignored while a request is in flight, as with the tab clicks.
                    if (loading)
                        return;
                    // Only one entry may be selected, so all entries are cleared before the chosen
                    // one is marked.
                    for (HashMap<String, String> map : dialogList)
                        map.put("select", "0");
                    dialogList.get(position).put("select", "1");
                    dialogAdapter.notifyDataSetChanged();
                    marketCapLimit = dialogList.get(position).get("code");
                    tv_limit.setText(dialogList.get(position).get("value"));
                    mDialog.cancel();
                    isRefresh = true;
                    getListData();
                }
            });
            dialogAdapter = new QTIncreaseMVDialogAdapter(mContext);
            mDialogList.setAdapter(dialogAdapter);
            dialogAdapter.setData(dialogList);
        }
        mDialog.show();
        tv_limit.setTextColor(cBlue);
        tv_limit.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_up, null);
    }

    void initDialogData() {
        // Entries are added, never cleared, so this must run once only; onDynamicDialog guarantees
        // that by building the dialog a single time.
        for (int i = 0; i < dialogValue.length; i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("value", dialogValue[i]);
            hm.put("code", dialogCode[i]);
            if (marketCapLimit.equals(dialogCode[i]))
                hm.put("select", "1");
            else
                hm.put("select", "0");
            dialogList.add(hm);
        }
    }

    @Override
    public void requestData() {
        isRefresh = true;
        getListData();
        // Clears the first-load flag inherited from BaseFragment.
        ifFirstLoad = false;
    }

    boolean loading = false;

    /**
     * Paging example: with pageNo 2, load-more raises it to 3 and requests page 3. On failure it
     * drops back to 2. A refresh requests page 1 without touching pageNo until success resets it
     * to 1.
     */
    void getListData() {
        loading = true;
        Map<String, Object> map = new HashMap<>();
        if (!isRefresh)
            pageNo = pageNo + 1;
        map.put("pageNo", isRefresh ? 1 : pageNo);
        map.put("pageSize", 20);
        map.put("type", inType);     //排序方式， 0.涨 1.跌
        map.put("marketCapLimit", marketCapLimit);
        map.put("timeType", timeType);
        DataLayer.get().getApi().getQuatationInDropList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(listNetModel -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (isRefresh)
                        pageNo = 1;
                    // Rows are loaded before loading is cleared and before the socket subscribes,
                    // so connetWebSocket sees a non-empty list.
                    loadList(listNetModel);
                    loading = false;
                    // Re-subscribes after each load so the subscription carries the current
                    // filters and pageNo.
                    connetWebSocket();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh)
                        pageNo--;
                    loading = false;
                });
    }


    /**
     * On refresh it rebuilds the adapter on the same quatationLst, clears the scroll observer left
     * by old rows, scrolls back to the first column and enables load-more. The new page is
     * formatted before it is appended so its exRange matches the selected timeframe.
     */
    void loadList(QuatationListNetModel listNetModel) {
        if (isRefresh) {
            quatationLst.clear();
            if (mScrollView.getmScrollViewObserver() != null)
                mScrollView.getmScrollViewObserver().clear();
            marketValueListAdapter = new MarketValueListAdapter(mContext, inType);
            lv_list.setAdapter(marketValueListAdapter);
            marketValueListAdapter.setScrollView(mScrollView);
            marketValueListAdapter.setData(quatationLst);
            mScrollView.smoothScrollTo(0, 0);
            refreshLayout.setEnableLoadMore(true);
        }
        formatListData(listNetModel.getAppContentResponse().getList());
        quatationLst.addAll(listNetModel.getAppContentResponse().getList());
        marketValueListAdapter.notifyDataSetChanged();

        // One-time hint while the flag is null or empty: scroll right 200px at 500ms, then back to
        // 0 at 1000ms, each animation lasting 500ms. The flag is then set in memory and in
        // SharedPreferences so later loads skip it.
        if (TextUtils.isEmpty(Contants.INCREASE_FIRST_START)) {
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator.ofInt(mScrollView, "scrollX", 200).setDuration(500).start();
                }
            }, 500);
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator.ofInt(mScrollView, "scrollX", 0).setDuration(500).start();
                }
            }, 1000);
            Contants.INCREASE_FIRST_START = "1";
            SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "increase_first_start", "1");
        }
    }

    /**
     * Copies the change for the selected timeframe into exRange. Example: with timeType "0" each
     * row shows its hourChange. Any value other than "0" or "1" falls back to weekChange.
     */
    void formatListData(List<QuatationListNetModel.AppContentResponseBean.ListBean> list) {
        for (QuatationListNetModel.AppContentResponseBean.ListBean lb : list) {
            if (timeType.equals("0"))
                lb.setExRange(lb.getHourChange());
            else if (timeType.equals("1"))
                lb.setExRange(lb.getDayChange());
            else
                lb.setExRange(lb.getWeekChange());
        }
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops live updates; showing resubscribes, subject to the checks in
        // connetWebSocket.
        if (hidden) {
            disconnetWebSocket();
        } else {
            connetWebSocket();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disconnetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also requires the parent to be visible, because this fragment can be resumed while its
        // parent is hidden.
        if (!this.isHidden() && !getParentFragment().isHidden()) {
            connetWebSocket();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void disconnetWebSocket() {
        WebSocketHelper.get().clear();
    }

    public void connetWebSocket() {
        // Does nothing until rows exist, or while this fragment or its parent is hidden or not
        // resumed.
        if (quatationLst.size() < 1 || this.isHidden() || !isResumed() || getParentFragment().isHidden())
            return;
        final String topic = "app/markitcap/stat";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("pageNo", pageNo);
        subParam.put("pageSize", 20);
        subParam.put("type", inType);     //排序方式， 0.涨 1.跌
        subParam.put("marketCapLimit", marketCapLimit);
        subParam.put("timeType", timeType);
        WebSocketParam param = new WebSocketParam(topic, subParam);
        // Only messages for this topic are parsed; others arriving on the shared helper are
        // ignored.
        WebSocketHelper.get().subscribe((WebSocketResult result) -> {
            if (topic.equals(result.subtopic)) {
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationListWSNetModel.class));
            }
        }, param);

    }

    /**
     * Each existing row takes the fields of the first incoming bean with the same currency id.
     * Rows without a match keep their values, and incoming beans that match no row are dropped.
     * The incoming list is formatted first so the copied exRange uses the selected timeframe.
     */
    private void handleWebSocketMessage(QuatationListWSNetModel listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null || listNetModel.getAppContentResponse().size() < 1)
            return;
        List<QuatationListNetModel.AppContentResponseBean.ListBean> list = listNetModel.getAppContentResponse();
        formatListData(list);
        for (QuatationListNetModel.AppContentResponseBean.ListBean bean2 : quatationLst) {
            for (QuatationListNetModel.AppContentResponseBean.ListBean bean1 : list) {
                if (bean1.getCurrencyId() == bean2.getCurrencyId()) {
                    // Price direction for highlighting: old 10 and new 12 gives 1 (up), new 8
                    // gives 2 (down), an equal price gives 0.
                    if (bean1.getExPrice() > bean2.getExPrice())
                        bean2.exPriceColor = 1;
                    else if (bean1.getExPrice() < bean2.getExPrice())
                        bean2.exPriceColor = 2;
                    else
                        bean2.exPriceColor = 0;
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
                    break;
                }
            }
        }
        marketValueListAdapter.notifyDataSetChanged();
    }

    /**
     * Splits a gesture on the list between the vertical list and the shared horizontal scroll
     * view. ACTION_DOWN and ACTION_UP always reach the scroll view.
     */
    class MyTouchLinstener implements View.OnTouchListener {
        float x, y;
        boolean canH = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    canH = true;
                    mScrollView.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    mScrollView.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a move of 25px sideways and 5px down is forwarded and consumed. If
                    // the finger first goes more than 10px vertically, canH turns false and
                    // sideways moves are ignored until the next ACTION_DOWN. Horizontal is tested
                    // first, so one event beyond both limits still scrolls sideways.
                    if (Math.abs(event.getX() - x) > 20 && canH) {
                        mScrollView.onTouchEvent(event);
                        return true;
                    }
                    if (Math.abs(event.getY() - y) > 10)
                        canH = false;
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
