/*
 * Shows the signed-in user's watchlist of quotes with a sortable header, pull-to-refresh and live
 * updates. getListData fetches the list over the REST API, sending at most one sort key. loadList
 * refills mList, the list the adapter was given, in place, and then connectWebSocket subscribes to
 * two socket topics built from mList's ids. The two handleWebSocketMessage methods patch the
 * matching entries in place and redraw. Visibility, resume and pause decide when the socket is
 * connected or cleared; connectWebSocket does nothing until mList holds data, so it must run after
 * loadList.
 */
package com.elteto.view.quatation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuatationCurrencyAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuatationCurrencyListNetModel3;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.model.QuatationCurrencyOwnerListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.detail.QuatationCurrencyDetailAllActivity;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.elteto.ws2.WebSocketResult;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuatationFragmentOwner extends LazyFragment implements OnRefreshListener {

    Unbinder unbinder;

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    MyTextView tv_name;//自选
    @BindView(R.id.tv_price)
    MyTextView tv_price;//价格
    @BindView(R.id.tv_percentage)
    MyTextView tv_percentage;//涨跌幅
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    Context mContext;
    QuatationCurrencyAdapter mAdapter;

    /**
     * Handed to the adapter once through setData; after that it is only cleared and refilled,
     * never reassigned, and the socket handlers mutate its elements directly.
     */
    final ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();

    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;

    @BindDrawable(R.mipmap.triangle_default)
    Drawable triangle_default;
    @BindDrawable(R.mipmap.triangle_blue1_1)
    Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2_2)
    Drawable triangle_blue2;


    private final String TAG = "QuatationFragmentOwner";

    /**
     * Puts the lazy-load flag into the arguments bundle under "intent_boolean_lazyLoad"; nothing
     * in this class reads that key back.
     */
    public static QuatationFragmentOwner newInstance(boolean ifLazyLoad) {

        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", ifLazyLoad);

        QuatationFragmentOwner fragment = new QuatationFragmentOwner();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_currency);
        // Binding must come before initConstants and getListData, because both use the bound
        // views, colors and drawables.
        unbinder = ButterKnife.bind(this, getContentView());

        initConstants();

        getListData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding sets the view fields to null, which is why refreshDataOnVisible checks
        // refreshLayout and lvList before touching them.
        unbinder.unbind();
    }


    void initConstants() {
        mContext = getActivity();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Header columns stay hidden until a response shows the list is non-empty (see loadList).
        tv_name.setVisibility(View.GONE);
        tv_price.setVisibility(View.GONE);
        tv_percentage.setVisibility(View.GONE);

        tv_name.setText(R.string.s_quotation_owner_edit);
        tv_name.setTextColor(cBlue);
        Drawable blue_down = ContextCompat.getDrawable(mContext, R.mipmap.edit);
        // setCompoundDrawables draws with exactly these bounds, here a 12dp square, unlike the
        // WithIntrinsicBounds variant used for the sort arrows.
        blue_down.setBounds(0, 0, ChainforUtils.dip2px(mContext, 12), ChainforUtils.dip2px(mContext, 12));//这一步必须要做,否则不会显示.
        tv_name.setCompoundDrawablePadding(ChainforUtils.dip2px(mContext, 5f));
        tv_name.setCompoundDrawables(null, null, blue_down, null);

        llAdd.setVisibility(View.VISIBLE);

        // The footer is the last list row; it asks for login first, and it uses startActivity, so
        // unlike ll_add no onActivityResult refetch follows from this path.
        View footerview = getLayoutInflater().inflate(R.layout.footer_owner_add, null);
        footerview.findViewById(R.id.root).setOnClickListener(v->{
            if (!ChainforUtils.ifLogined()) {
                ChainforUtils.login(mContext);
                return;
            }
            startActivity(new Intent(mContext, QuatationOwnerAddActivity.class));
        });
        lvList.addFooterView(footerview);
    }

    public void refreshDataOnVisible() {
        // Runs before the null check and uses whatever mList holds now; it returns early itself
        // when the list is empty or the fragment is not resumed.
        connectWebSocket();
        if (refreshLayout == null || lvList == null)
            return;

        //显示时刷新数据
        getListData();


        refreshLayout.setEnableRefresh(true);
        // These use the old mList because getListData is asynchronous; loadList sets the same
        // views again when the response arrives.
        tv_name.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        tv_price.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        tv_percentage.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        llAdd.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }


    void getListData() {
        // At most one sort key is sent, because each header click resets the other type to -1; for
        // example priceType 1 gives {"priceType": 1}, and both at -1 gives an empty map.
        Map<String, Object> params = new HashMap();
        if (priceType != -1) {
            params.put("priceType", priceType);
        }
        if (changePer24HType != -1) {
            params.put("changePer24HType", changePer24HType);
        }
        DataLayer.get().getApi()
                .getQuotationOwnerList2(params)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .doFinally(refreshLayout::finishRefresh)
                .subscribe(model -> {
                    loadList(model);
                    connectWebSocket();//获取到数据,去连接websocket
                }, Throwable::printStackTrace);
    }

    /**
     * The adapter is created with mode 3 on the first response only; later responses reuse it and
     * only notify it of changes.
     */
    void loadList(QuatationCurrencyOwnerListNetModel listNetModel) {
        mList.clear();
        if (mAdapter == null) {
            mAdapter = new QuatationCurrencyAdapter(mContext, 3);
            lvList.setAdapter(mAdapter);
            mAdapter.setData(mList);
        }
        mList.addAll(listNetModel.getAppContentResponse());
        mAdapter.notifyDataSetChanged();

        // A non-empty list shows the sort header and hides the add panel; an empty one does the
        // reverse.
        tv_name.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        tv_price.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        tv_percentage.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        llAdd.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_name)
    public void onTvNameClicked() {
        if (!ChainforUtils.ifLogined()) {
            ChainforUtils.login(mContext);
            return;
        }

        startActivityForResult(new Intent(mContext, QuatationOwnerEditActivity.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a full refetch with the current sort settings, whichever screen
        // returned it.
        if (resultCode == Activity.RESULT_OK) {
            getListData();
        }
    }


    @OnClick({R.id.tv_price})
    public void onTvPriceClicked(TextView tv) {
        tv_percentage.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
        tv_percentage.setTextColor(cHuise);
        changePer24HType = -1;

        int textColor;
        Drawable drawable;
        if (priceType == -1) {
            priceType = 1;
            drawable = triangle_blue2;
            textColor = cBlue;
        } else if (priceType == 1) {
            priceType = 0;
            drawable = triangle_blue1;
            textColor = cBlue;
        } else {
            priceType = -1;
            drawable = triangle_default;
            textColor = cHuise;
        }

        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv.setTextColor(textColor);


        getListData();
    }

    @OnClick(R.id.tv_percentage)
    public void onTvPercentageClicked(TextView tv) {
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle_default, null);
        tv_price.setTextColor(cHuise);
        priceType = -1;

        int textColor;
        Drawable drawable;
        if (changePer24HType == -1) {
            changePer24HType = 1;
            drawable = triangle_blue2;
            textColor = cBlue;
        } else if (changePer24HType == 1) {
            changePer24HType = 0;
            drawable = triangle_blue1;
            textColor = cBlue;
        } else {
            changePer24HType = -1;
            drawable = triangle_default;
            textColor = cHuise;
        }

        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv.setTextColor(textColor);

        getListData();
    }

    @OnClick(R.id.ll_add)
    public void onLlAddClicked() {
        if (!ChainforUtils.ifLogined()) {
            ChainforUtils.login(mContext);
            return;
        }
        startActivityForResult(new Intent(mContext, QuatationOwnerAddActivity.class), 0);
    }

    @OnItemClick(R.id.lv_list)
    void onItemClick(int position) {
        // For dataType 1, only the pair entries are passed on and the index is taken within that
        // sublist; e.g. mList [pair A, coin B, pair C] and a click at 2 send [A, C] with position
        // 1. Other dataType values besides 1 and 2 do nothing.
        if (mList.get(position).getDataType() == 1) {
            //去往币的行情详情
            ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> list = new ArrayList<>();
            for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t : mList) {
                if (t.getDataType() == 1) {
                    list.add(t);
                }
            }

            // indexOf returns the first element equal to the clicked entry.
            int index = list.indexOf(mList.get(position));
            startActivity(new Intent(mContext, QuotationPairActivity.class)
                    .putExtra("position", index)
                    .putExtra("data", list)
                    .putExtra("type", 3)
            );
        } else if (mList.get(position).getDataType() == 2) {
            //去往全网行情
            startActivity(new Intent(mContext, QuatationCurrencyDetailAllActivity.class)
                    .putExtra("currencyId", mList.get(position).getBaseCurrencyId())
                    .putExtra("currencyName", mList.get(position).getBaseCurrency())
            );
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getListData();
    }


    /**
     * Last visibility hint; read by onResumeLazy and connectWebSocket so the socket only runs
     * while this tab is shown.
     */
    boolean isVisible = false;

    /**
     * 在这里加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the view exists; refreshDataOnVisible returns early then, and
        // connectWebSocket has its own guards.
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;

        if (!isVisibleToUser) {
            disconnectWebSocket();
        } else {
            refreshDataOnVisible();
        }
    }

    @Override
    public void onPauseLazy() {
        // Pausing always drops the socket subscription; onResumeLazy reconnects through
        // refreshDataOnVisible.
        disconnectWebSocket();
    }

    @Override
    public void onResumeLazy() {
        // Resuming reloads only when this tab was last marked visible and the parent fragment
        // exists and is not hidden.
        if (isVisible && getParentFragment() != null && !getParentFragment().isHidden()) {
            refreshDataOnVisible();
        }
    }


    /**
     * Sort state for each column: -1 means not sorted and is left out of the request; 1 and 0 are
     * sent as they are.
     */
    private int priceType = -1;
    private int changePer24HType = -1;

    // 断开失效
    public void disconnectWebSocket() {
        // Calls clear on the shared helper from get(), ending the subscription made in
        // connectWebSocket.
        WebSocketHelper.get().clear();
    }

    public void connectWebSocket() {
        // Nothing is subscribed for an empty list, or unless the tab is visible, resumed and its
        // parent fragment is present and shown.
        if (mList.isEmpty() || !isVisible || !isResumed() || getParentFragment() == null || getParentFragment().isHidden())
            return;

        String currencyIds = "";

        String symbolNames = "";
        // Entries with dataType 1 add their exchangePairId, and every other entry adds its
        // baseCurrencyId. For example, pairs 5 and 7 with coin 3 give "5,7" and "3" once the
        // trailing commas are removed.
        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t : mList) {
            if (t.getDataType() == 1) {
                symbolNames += t.getExchangePairId() + ",";
            } else {
                currencyIds += t.getBaseCurrencyId() + ",";
            }
        }

        if (symbolNames.endsWith(",")) {
            symbolNames = symbolNames.substring(0, symbolNames.length() - 1);
        }
        if (currencyIds.endsWith(",")) {
            currencyIds = currencyIds.substring(0, currencyIds.length() - 1);
        }

        final String t1 = "app/markitcap/quotationsList";
        Map<String, Object> p1 = new HashMap<>();
        p1.put("exchangePairId", symbolNames);
        p1.put("type", 1);
        WebSocketParam params1 = new WebSocketParam(t1, p1);

        final String t2 = "app/markitcap/newListById";
        Map<String, Object> p2 = new HashMap<>();
        p2.put("currencyId", currencyIds);
        WebSocketParam params2 = new WebSocketParam(t2, p2);

        // One subscription carries both topics; each message is routed by its subtopic and parsed
        // with a new Gson, and other subtopics are ignored.
        WebSocketHelper.get().subscribe((WebSocketResult result) -> {
            if (t1.equals(result.subtopic)) {
                handleWebSocketMessage(new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class));
            } else if (t2.equals(result.subtopic)) {
                handleWebSocketMessage2(new Gson().fromJson(result.src, QuatationCurrencyListNetModel3.class));
            }
        }, params1, params2);
    }

    /**
     * Handles a single-pair update: finds the first entry with the same exchangePairId and stops
     * there, then redraws even if nothing matched.
     */
    private void handleWebSocketMessage(QuatationCurrencyListWSNetModel listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null)
            return;

        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean1 = listNetModel.getAppContentResponse();

        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean2 : mList) {
            if (bean2.getExchangePairId() != bean1.getExchangePairId())
                continue;

            // The color flag compares the new price with the old one before setPrice overwrites
            // it; e.g. old 10 and new 12 give 1, equal prices give 0.
            if (bean1.getPrice() > bean2.getPrice()) {
                bean2.exPriceColor = 1;//上涨
            } else if (bean1.getPrice() < bean2.getPrice()) {
                bean2.exPriceColor = 2;//下跌
            } else {
                bean2.exPriceColor = 0;//持平
            }

            bean2.setAmount24H(bean1.getAmount24H());
            bean2.setChangePer24H(bean1.getChangePer24H());
            bean2.setPrice(bean1.getPrice());
            bean2.setPriceCNY(bean1.getPriceCNY());

            break;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a batch of coin updates: each dataType 2 entry takes the first result with the same
     * baseCurrencyId, setting the color flag before the price is copied.
     */
    private void handleWebSocketMessage2(QuatationCurrencyListNetModel3 listNetModel) {
        if (listNetModel == null || listNetModel.getAppContentResponse() == null)
            return;

        List<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> resultList = listNetModel.getAppContentResponse();

        for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean2 : mList) {
            for (QuatationCurrencyListNetModel.AppContentResponseBean.ListBean bean1 : resultList) {
                if (bean2.getDataType() != 2 || bean2.getBaseCurrencyId() != bean1.getBaseCurrencyId())
                    continue;

                if (bean1.getPrice() > bean2.getPrice()) {
                    bean2.exPriceColor = 1;//上涨
                } else if (bean1.getPrice() < bean2.getPrice()) {
                    bean2.exPriceColor = 2;//下跌
                } else {
                    bean2.exPriceColor = 0;//持平
                }

                bean2.setAmount24H(bean1.getAmount24H());
                bean2.setChangePer24H(bean1.getChangePer24H());
                bean2.setPrice(bean1.getPrice());
                bean2.setPriceCNY(bean1.getPriceCNY());

                // This break only leaves the inner loop, so the outer loop still checks every
                // mList entry.
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }



}
