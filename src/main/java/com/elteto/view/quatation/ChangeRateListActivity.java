/*
 * Shows a paged ranking of currencies, either by traded amount (type 2) or by change rate (any
 * other type), first loaded over REST and then kept live over a WebSocket. onCreate binds views
 * and requests page 1. Pull-to-refresh reloads page 1, and load-more requests the next page. Each
 * successful load fills quatationLst, which the adapter shares by reference, and then subscribes
 * to the socket for that page. Socket messages update matching rows in place. The socket is only
 * connected while the activity is resumed and the list has rows, and it is cleared on pause.
 */
package com.elteto.view.quatation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.elteto.R;
import com.elteto.adapter.QuatationAllIncreaseAdapter2;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationListNetModel;
import com.elteto.model.QuatationListWSNetModel;
import com.elteto.view.base.BaseActivity;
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

public class ChangeRateListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.tv_name2)
    MyTextView tvName;
    @BindView(R.id.tv_price)
    MyTextView tvPrice;
    @BindView(R.id.tv_percentage)
    MyTextView tvPercentage;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    Context mContext;
    QuatationAllIncreaseAdapter2 increaseAdapter;

    View view;

    /**
     * The adapter holds this same list instance, so rows are changed by mutating it and then
     * calling notifyDataSetChanged.
     */
    final List<QuatationListNetModel.AppContentResponseBean.ListBean> quatationLst = new ArrayList<>();

    /**
     * Last page requested; it is pre-incremented by load-more, rolled back if that request fails,
     * and reset to 1 after a refresh succeeds.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;
    /**
     * True only between onResume and onPause; connectWebSocket checks it so no subscription is
     * made while the activity is hidden.
     */
    private boolean ISSHOWED = false;
    int increaseType;

    @BindString(R.string.s_qt_in_column1_title)
    String sTitle1;
    @BindString(R.string.s_qt_in_column1_title2)
    String sTitle2;
    @BindString(R.string.s_units_traded2)
    String sTitle5;
    @BindString(R.string.s_change_rate)
    String sTitle6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_rate_list);
        // When the activity is recreated from saved state, views are not bound and no data is
        // loaded here; startMain is called instead.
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
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful load creates the adapter in loadList.
        refreshLayout.setEnableLoadMore(false);
        // Defaults to 0 when the extra is absent; only 2 and 3 set a title, but every value other
        // than 2 uses the change-rate column headers and endpoint.
        increaseType = getIntent().getIntExtra("increaseType", 0);
        if (increaseType == 2) {
            tvTitle.setText("成交额榜");
        } else if (increaseType == 3) {
            tvTitle.setText("换手率榜");
        }
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
        if (increaseType == 2) {
            tvName.setText(sTitle2);
            tvPercentage.setText(sTitle5);
        } else {
            tvName.setText(sTitle1);
            tvPercentage.setText(sTitle6);
        }
    }

    void getListData() {
        Map<String, Object> map = new HashMap<>();
        // Example: with pageNo 1, load-more sends 2 and leaves pageNo at 2, while a refresh sends
        // 1 and leaves pageNo unchanged until the response arrives.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        map.put("pageSize", 20);
        // flatMap picks the endpoint from increaseType: 2 calls the volume list, and every other
        // value calls the change list.
        Observable.just(increaseType)
                .flatMap(aType -> aType == 2 ? DataLayer.get().getApi().getQuatationExVolumeList(map) : DataLayer.get().getApi().getQuatationChangeList(map))
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    if (increaseType == 2) {
                        tvTitle.setText(String.format("成交额榜(%s)", model.getAppContentResponse().getTotalCount()));
                    } else if (increaseType == 3) {
                        tvTitle.setText(String.format("换手率榜(%s)", model.getAppContentResponse().getTotalCount()));
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A successful refresh moves paging back to the first page, so the next
                    // load-more asks for page 2.
                    if (isRefresh) {
                        pageNo = 1;
                    }
                    loadList(model);
                }, (throwable) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the load-more increment so the same page is requested again; e.g. a
                    // failed request for page 3 leaves pageNo at 2.
                    if (!isRefresh) {
                        --pageNo;
                    }
                });
    }

    /**
     * A refresh clears the list, and the first refresh also creates the adapter, because isRefresh
     * starts true. Load-more appends to the existing rows. It then resubscribes the socket for the
     * current pageNo.
     */
    void loadList(final QuatationListNetModel listNetModel) {
        if (isRefresh) {
            quatationLst.clear();
            if (increaseAdapter == null) {
                increaseAdapter = new QuatationAllIncreaseAdapter2(mContext);
                lv_list.setAdapter(increaseAdapter);
                increaseAdapter.setData(quatationLst);
                increaseAdapter.setType(increaseType);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        quatationLst.addAll(listNetModel.getAppContentResponse().getList());
        increaseAdapter.notifyDataSetChanged();
        // Called after every load, so the subscription follows the latest pageNo; it returns early
        // if the activity is not resumed.
        connectWebSocket();
    }

    @OnItemClick(R.id.lv_list)
    public void onLvItemClicked(int position) {
        Intent it = new Intent(mContext, QuatationCurrencyDetailAllActivity.class);
        // position indexes quatationLst directly, which matches the adapter's order because both
        // share one list.
        it.putExtra("currencyId", quatationLst.get(position).getCurrencyId());
        it.putExtra("currencyName", quatationLst.get(position).getCurrencyName());
        startActivity(it);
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
    public void onPause() {
        super.onPause();
        ISSHOWED = false;
        // Clears the shared WebSocketHelper so no updates arrive while the activity is not
        // visible.
        disconncetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        ISSHOWED = true;
        // On the first resume the list is still empty, so this returns early; loadList connects
        // once data arrives.
        connectWebSocket();
    }

    public void disconncetWebSocket() {
        WebSocketHelper.get().clear();
    }

    public void connectWebSocket() {
        // Nothing to update without rows, and no subscription while hidden.
        if (quatationLst.isEmpty() || !ISSHOWED) {
            return;
        }
        String topic = "app/markitcap/multiWebsocketType";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("webSocketType", increaseType);
        subParam.put("pageNo", pageNo);
        final WebSocketParam param = new WebSocketParam(topic, subParam);
        WebSocketHelper.get().subscribe(result -> {
            // The helper delivers results for other topics too, so only messages whose subtopic
            // equals this topic are parsed.
            if (topic.equals(result.subtopic)) {
                QuatationListWSNetModel listNetModel = new Gson().fromJson(result.src, QuatationListWSNetModel.class);
                handleWebSocketMessage(listNetModel);
            }
        }, param);
    }

    private void handleWebSocketMessage(QuatationListWSNetModel listNetModel) {
        // Null or empty messages leave the list and adapter untouched.
        if (listNetModel == null || listNetModel.getAppContentResponse() == null || listNetModel.getAppContentResponse().size() < 1) {
            return;
        }
        List<QuatationListNetModel.AppContentResponseBean.ListBean> lb = listNetModel.getAppContentResponse();
        // Each existing row is matched to the message rows by currencyId; rows with no match keep
        // their old values.
        for (QuatationListNetModel.AppContentResponseBean.ListBean bean2 : quatationLst) {
            for (QuatationListNetModel.AppContentResponseBean.ListBean bean1 : lb) {
                if (bean1.getCurrencyId() == bean2.getCurrencyId()) {
                    // The color flag is set before the price is overwritten, because it compares
                    // against the old price; e.g. 10 to 12 gives 1, 10 to 8 gives 2, and an
                    // unchanged price gives 0.
                    if (bean1.getExPrice() > bean2.getExPrice()) {
                        bean2.exPriceColor = 1;
                    } else if (bean1.getExPrice() < bean2.getExPrice()) {
                        bean2.exPriceColor = 2;
                    } else {
                        bean2.exPriceColor = 0;
                    }
                    bean2.setExRange(bean1.getExRange());
                    bean2.setDayChange(bean1.getDayChange());
                    bean2.setExPrice(bean1.getExPrice());
                    bean2.setExVolume(bean1.getExVolume());
                    bean2.setTurnoverRate(bean1.getTurnoverRate());
                    bean2.setAmount(bean1.getAmount());
                    // Stops at the first matching message row for this currency.
                    break;
                }
            }
        }
        increaseAdapter.notifyDataSetChanged();
    }

}
