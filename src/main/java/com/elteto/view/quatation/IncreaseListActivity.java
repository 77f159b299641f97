/*
 * Shows a paged, pull-to-refresh list of currencies ranked by price change, filtered by an
 * intent-supplied type, a time window (hour, day or week) and a market-cap cutoff picked from a
 * popup list. Each filter change resets to page one and calls getListData, whose result goes
 * through loadList; the same filters and the current page are then sent as a WebSocket
 * subscription whose messages update matching rows in place through handleWebSocketMessage. The
 * loading flag is shared by every request path and blocks filter changes while a request runs, and
 * ISSHOWED ties the subscription to onResume and onPause. A custom touch listener splits gestures
 * between row taps, vertical list scrolling and the shared horizontal scroll view.
 */
package com.elteto.view.quatation;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * 描述: 涨跌幅
 */

public class IncreaseListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    Context mContext;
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
    @BindColor(R.color.blue6)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cGray;
    @BindString(R.string.s_qt_in_column3_title)
    String sInColumn3;
    @BindString(R.string.s_qt_drop_column3_title)
    String sDropColumn3;
    @BindDrawable(R.mipmap.triangle_down)
    Drawable triangle_down;
    @BindDrawable(R.mipmap.triangle_up)
    Drawable triangle_up;

    private MarketValueListAdapter marketValueListAdapter;


    /**
     * Market-cap codes sent as marketCapLimit; the dialog's "all" entry uses an empty string
     * instead of one of these.
     */
    public static final String MARKET_100 = "0";
    public static final String MARKET_200 = "1";
    public static final String MARKET_300 = "2";
    public static final String MARKET_400 = "3";
    public static final String MARKET_500 = "4";

    /**
     * Codes sent as timeType; formatListData maps them to the hour, day or week change, with any
     * other value treated as week.
     */
    public static final String TIME_HOUR = "0";
    public static final String TIME_DAY = "1";
    public static final String TIME_WEEK = "2";
    /**
     * Read from the "type" extra; "0" selects the rise column title, and any other value, null
     * included, selects the drop title.
     */
    private String inType;
    /**
     * Starts at "1", the MARKET_200 code, so the 市值前200 entry is the one marked selected when the
     * dialog is first built.
     */
    private String marketCapLimit = "1";
    private String timeType = "1";
    /**
     * Last page requested; a load-more request advances it before the call and the error handler
     * rolls it back.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;
    List<QuatationListNetModel.AppContentResponseBean.ListBean> quatationLst = new ArrayList<>();
    List<HashMap<String, String>> dialogList = new ArrayList<>();
    /**
     * Parallel arrays: label i of dialogValue belongs to code i of dialogCode, so both must keep
     * the same length and order.
     */
    String[] dialogValue = {"全部", "市值前100", "市值前200", "市值前300", "市值前400", "市值前500"};
    String[] dialogCode = {"", MARKET_100, MARKET_200, MARKET_300, MARKET_400, MARKET_500};
    /**
     * True from the start of getListData until its success or error handler runs; tab and dialog
     * handlers do nothing while it is set.
     */
    boolean loading = false;
    private Dialog mDialog;
    private ListView mDialogList;
    private QTIncreaseMVDialogAdapter dialogAdapter;//市值排行弹出框
    Unbinder unbinder;
    View view;
    /**
     * True between onResume and onPause; connetWebSocket does nothing while it is false.
     */
    private boolean ISSHOWED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_list);
        // With saved state the activity binds no views and loads no data; startMain is called
        // instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            requestData();
        }
    }

    void initConstants() {
        mContext = this;
        // Column two gets the screen width left after 265 dp; a 1080 px screen at 3x density
        // leaves 1080 - 795 = 285 px.
        tv_column2_title.getLayoutParams().width = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px
                (mContext, 265f);
        //设置refreshLayout
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first refresh succeeds, when loadList turns it on, so page
        // 2 cannot be requested before page 1.
        refreshLayout.setEnableLoadMore(false);
        lv_list.setOnTouchListener(new MyTouchLinstener());
        inType = getIntent().getStringExtra("type");
        if ("0".equals(inType)) {
            tv_column3_title.setText(sInColumn3);
        } else {
            tv_column3_title.setText(sDropColumn3);
        }
        //初始化tab状态
        setSelectedTab(line_day, tv_day);

        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Greys every tab label and hides every underline, then highlights only the given pair; v1
     * must be the underline and v2 the label of the same tab.
     */
    void setSelectedTab(View v1, TextView v2) {
        tv_hour.setTextColor(cGray);
        tv_day.setTextColor(cGray);
        tv_week.setTextColor(cGray);
        line_hour.setVisibility(View.INVISIBLE);
        line_day.setVisibility(View.INVISIBLE);
        line_week.setVisibility(View.INVISIBLE);
        v1.setVisibility(View.VISIBLE);
        v2.setTextColor(cBlue);
    }


    @OnClick(R.id.tv_hour)
    public void onTvHourClicked() {
        // Ignored when hour is already the selected window or a request is running, so a repeated
        // tap sends no duplicate request.
        if (!timeType.equals(TIME_HOUR) && !loading) {
            setSelectedTab(line_hour, tv_hour);
            timeType = TIME_HOUR;
            isRefresh = true;
            getListData();
        }

    }

    @OnClick(R.id.tv_day)
    public void onTvDayClicked() {
        if (!timeType.equals(TIME_DAY) && !loading) {
            setSelectedTab(line_day, tv_day);
            timeType = TIME_DAY;
            isRefresh = true;
            getListData();
        }

    }

    @OnClick(R.id.tv_week)
    public void onTvWeekClicked() {
        if (!timeType.equals(TIME_WEEK) && !loading) {
            setSelectedTab(line_week, tv_week);
            timeType = TIME_WEEK;
            isRefresh = true;
            getListData();
        }

    }

    @OnClick(R.id.tv_limit)
    public void onTvLimitClicked() {
        // The limit label toggles the popup: a tap while it is showing closes it, otherwise it
        // opens.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        } else {
            onDynamicDialog();
        }

    }


    public void onDynamicDialog() {

        // The dialog and its rows are built once and reused, so initDialogData fills dialogList
        // only on the first open.
        if (mDialog == null) {
            initDialogData();
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_qt_in_list);
            mDialogList = (ListView) mDialog.findViewById(R.id.lv_dialog);
            // A tap on the empty area outside the list closes the popup.
            mDialog.findViewById(R.id.v_empty).setOnClickListener(v -> mDialog.cancel());
            //初始化位置
            ChainforUtils.setDialogWidthAndHeight4List(mContext, mDialog, toolbar.getHeight() + ChainforUtils
                    .getStatusBarHeight(mContext) + ChainforUtils.dip2px(mContext, 37) + 1);

            //监听对话框隐藏动作
            mDialog.setOnDismissListener(dialog -> {
                // Runs for both ways of closing, restoring the grey colour and down arrow that
                // opening set.
                tv_limit.setTextColor(cGray);
                tv_limit.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_down, null);
            });
            //列表事件监听
            mDialogList.setOnItemClickListener((parent, view, position, id) -> {
                // A pick is ignored while loading, so marketCapLimit cannot change under a running
                // request.
                if (loading) return;
                // Clears every flag before setting the picked one, so exactly one row shows as
                // selected.
                for (HashMap<String, String> map : dialogList) {
                    map.put("select", "0");
                }
                dialogList.get(position).put("select", "1");
                dialogAdapter.notifyDataSetChanged();
                marketCapLimit = dialogList.get(position).get("code");
                tv_limit.setText(dialogList.get(position).get("value"));
                mDialog.cancel();
                isRefresh = true;
                getListData();
            });
            dialogAdapter = new QTIncreaseMVDialogAdapter(mContext);
            mDialogList.setAdapter(dialogAdapter);
            dialogAdapter.setData(dialogList);
        }
        mDialog.show();
        // Blue text and an up arrow mark the popup as open until the dismiss listener reverts
        // them.
        tv_limit.setTextColor(cBlue);
        tv_limit.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_up, null);
    }

    void initDialogData() {
        HashMap<String, String> hm;
        // Builds one map per label with keys value, code and select; the row whose code equals
        // marketCapLimit starts with select "1".
        for (int i = 0; i < dialogValue.length; i++) {
            hm = new HashMap<String, String>();
            hm.put("value", dialogValue[i]);
            hm.put("code", dialogCode[i]);
            if (marketCapLimit.equals(dialogCode[i])) {
                hm.put("select", "1");
            } else {
                hm.put("select", "0");
            }
            dialogList.add(hm);
        }
    }


    public void requestData() {
        isRefresh = true;
        getListData();
    }

    void getListData() {
        loading = true;
        Map<String, Object> map = new HashMap<>();
        // The local shadows the field: a refresh asks for page 1, while load-more pre-increments
        // the field, so with pageNo 3 it requests page 4 and the field already holds 4.
        int pageNo = isRefresh ? 1 : ++this.pageNo;
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("type", inType);
        map.put("marketCapLimit", marketCapLimit);
        map.put("timeType", timeType);
        DataLayer.get().getApi()
                .getQuatationInDropList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(listNetModel -> {
                    // Both indicators are finished because either a refresh or a load-more could
                    // have started this call.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Only a successful refresh resets the field to 1, so a failed refresh leaves
                    // the page count of the old list.
                    if (isRefresh) IncreaseListActivity.this.pageNo = 1;
                    loadList(listNetModel);
                    // loading is cleared before the subscription so a later message or tap sees
                    // the request as done.
                    loading = false;
                    //连接ws
                    connetWebSocket();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the pre-increment: a failed request for page 4 sets the field back to
                    // 3, so the next load-more asks for 4 again.
                    if (!isRefresh) IncreaseListActivity.this.pageNo--;
                    loading = false;
                });
    }

    void loadList(QuatationListNetModel listNetModel) {
        // A refresh replaces the list rather than appending, and scrolls the columns back to the
        // left.
        if (isRefresh) {
            quatationLst.clear();
            // The adapter is created once, on the first successful refresh, and given
            // quatationLst; later refreshes reuse it.
            if (marketValueListAdapter == null) {
                marketValueListAdapter = new MarketValueListAdapter(mContext, inType);
                lv_list.setAdapter(marketValueListAdapter);
                marketValueListAdapter.setScrollView(mScrollView);
                marketValueListAdapter.setData(quatationLst);
            }
            mScrollView.smoothScrollTo(0, 0);
            refreshLayout.setEnableLoadMore(true);
        }
        // exRange is set before the rows are added, so new rows show the change for the current
        // timeType.
        formatListData(listNetModel.getAppContentResponse().getList());
        quatationLst.addAll(listNetModel.getAppContentResponse().getList());
        marketValueListAdapter.notifyDataSetChanged();


        /**
         * 首次打开页面时自动向右滑动再拉回左侧，提示用户列表可以左右滑动；标记保存后不再执行。
         */
        if (TextUtils.isEmpty(Contants.INCREASE_FIRST_START)) {
            // Scrolls the columns right by 200 px after 500 ms and back to 0 at 1000 ms, each over
            // 500 ms.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator oa = ObjectAnimator.ofInt(mScrollView, "scrollX", 200);
                    oa.setDuration(500);
                    oa.start();
                }
            }, 500);
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator oa = ObjectAnimator.ofInt(mScrollView, "scrollX", 0);
                    oa.setDuration(500);
                    oa.start();
                }
            }, 1000);
            // The in-memory flag is set at once so later pages in this session skip the hint, and
            // it is also saved to shared preferences.
            Contants.INCREASE_FIRST_START = "1";
            SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "increase_first_start", Contants
                    .INCREASE_FIRST_START);
        }
    }

    //根据选择项给exRange赋值
    void formatListData(List<QuatationListNetModel.AppContentResponseBean.ListBean> list) {
        // Copies the change for the selected window into exRange, which the rows display; the hour
        // and day cases are explicit and everything else falls to week.
        for (QuatationListNetModel.AppContentResponseBean.ListBean lb : list) {
            if (timeType.equals(TIME_HOUR)) {
                lb.setExRange(lb.getHourChange());
            } else if (timeType.equals(TIME_DAY)) {
                lb.setExRange(lb.getDayChange());
            } else {
                lb.setExRange(lb.getWeekChange());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefresh = true;
        getListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        isRefresh = false;
        getListData();

    }


    /**
     * Decides per gesture whether a touch is a row tap, a horizontal drag for the shared scroll
     * view or a vertical list scroll.
     */
    class MyTouchLinstener implements View.OnTouchListener {
        float x;
        float y;
        boolean canH = true;
        private long mTime;

        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    // canH is reset on each new touch, so a vertical lock from the last gesture
                    // does not carry over.
                    canH = true;
                    // The scroll view gets the down event so it has a start point for any
                    // horizontal drag that follows.
                    mScrollView.onTouchEvent(event);
                    mTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    mScrollView.onTouchEvent(event);
                    // A tap is a touch under 500 ms that moved under 10 px on both axes; anything
                    // longer or farther opens nothing.
                    if (System.currentTimeMillis() - mTime < 500 && Math.abs(event.getX() - x) < 10 && Math.abs(event
                            .getY() - y) < 10) {
                        int position = lv_list.pointToPosition((int) event.getX(), (int) event.getY());
                        // pointToPosition gives INVALID_POSITION (-1) when no row is under the
                        // point, and the upper bound keeps the index inside quatationLst.
                        if (position >= 0 && position < quatationLst.size()) {
                            Intent it = new Intent(mContext, QuatationCurrencyDetailAllActivity.class);
                            it.putExtra("currencyId", quatationLst.get(position).getCurrencyId());
                            it.putExtra("currencyName", quatationLst.get(position).getCurrencyName());
                            startActivity(it);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A sideways move over 20 px goes to the scroll view and is consumed, unless
                    // the gesture has already moved vertically.
                    if (Math.abs(event.getX() - x) > 20 && canH) {
                        mScrollView.onTouchEvent(event);
                        return true;
                    } else if (Math.abs(event.getY() - y) > 10) {
                        // Once the finger moves over 10 px vertically the gesture is locked to
                        // vertical and later sideways movement is not forwarded.
                        canH = false;
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the ListView, so vertical scrolling and the
            // refresh gestures keep working.
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ISSHOWED = false;
        // Clears the helper's subscriptions so no messages arrive while the screen is hidden.
        disconnetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        ISSHOWED = true;
        // Resubscribes on return when rows are present; on first launch the list is empty, so
        // getListData's success handler subscribes instead.
        connetWebSocket();
    }

    /**
     * 页面不可见，断开WS金融变化监听
     */
    public void disconnetWebSocket() {
        WebSocketHelper.get().clear();
    }

    /**
     * 连接长连接或刷新
     */
    public void connetWebSocket() {
        // Subscribes only with at least one row and while visible, since messages can only update
        // existing rows.
        if (quatationLst.size() >= 1 && ISSHOWED) {
            String topic = "app/markitcap/stat";
            Map<String, Object> subParam = new HashMap<>();
            // Sends the current field, which after load-more is the highest page fetched, along
            // with the same filters used for the list request.
            subParam.put("pageNo", pageNo);
            subParam.put("pageSize", 20);
            subParam.put("type", inType);
            subParam.put("marketCapLimit", marketCapLimit);
            subParam.put("timeType", timeType);
            WebSocketParam param = new WebSocketParam(topic, subParam);

            WebSocketHelper.get().subscribe(result -> {
                        // Only messages whose subtopic equals the topic subscribed here are
                        // parsed; others are dropped.
                        if (topic.equals(result.subtopic)) {
                            handleWebSocketMessage(new Gson().fromJson(result.src, QuatationListWSNetModel.class));
                        }
                    },
                    param
            );
        }
    }

    /**
     * 处理WS详情，更新数据
     */
    private void handleWebSocketMessage(QuatationListWSNetModel listNetModel) {
        // Null, empty or bodiless messages leave the list unchanged.
        if (listNetModel != null && listNetModel.getAppContentResponse() != null && listNetModel
                .getAppContentResponse().size() >= 1) {
            List<QuatationListNetModel.AppContentResponseBean.ListBean> lb = listNetModel.getAppContentResponse();
            // Incoming rows get exRange for the current timeType before being copied, so the
            // displayed change matches the selected tab.
            formatListData(lb);
            for (QuatationListNetModel.AppContentResponseBean.ListBean bean2 : quatationLst) {
                for (QuatationListNetModel.AppContentResponseBean.ListBean bean1 : lb) {
                    // Rows are matched by currency id; rows that are not in the loaded list are
                    // ignored.
                    if (bean1.getCurrencyId() == bean2.getCurrencyId()) {
                        // The colour flag compares new to old price before the price is
                        // overwritten: 10.5 over 10.0 gives 1, 9.5 gives 2, an equal price gives
                        // 0.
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
                        bean2.setProjectAverage(bean1.getProjectAverage());
                        bean2.setProjectUserScore(bean1.getProjectUserScore());
                        bean2.setPublicTotail(bean1.getPublicTotail());
                        bean2.setPublishDate(bean1.getPublishDate());
                        bean2.setWeekChange(bean1.getWeekChange());
                        bean2.setHourChange(bean1.getHourChange());
                        // Stops at the first match, so each loaded row takes values from at most
                        // one incoming row.
                        break;
                    }
                }
            }
            marketValueListAdapter.notifyDataSetChanged();
        }
    }

}
