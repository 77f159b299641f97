/*
 * Shows the trade-order amounts for the pair chosen in the hosting QuotationPairActivity, and
 * keeps polling for fresh data while the page is visible and resumed. onCreateViewLazy inflates
 * and binds the layout, builds the polling Handler and starts the first request. getData sends the
 * pair and exchange ids, plus the order type when one is chosen, and loadData2Ui refills mList and
 * the adapter from each answer. A non-empty answer queues the next poll. onAmountClick cycles the
 * order type and refetches, while visibility and pause/resume callbacks stop and restart polling.
 */
package com.elteto.view.quatation.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuatationPairDetailTradeOrderAmountAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationPairDetailTradeOrderAmountNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.module.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PairDetailTradeOrderAmountFragment extends LazyFragment implements CurrencyDetailBaseFragment {
    /**
     * Stores the lazy-load flag in the arguments under "intent_boolean_lazyLoad"; nothing in this
     * class reads it back.
     */
    public static PairDetailTradeOrderAmountFragment newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PairDetailTradeOrderAmountFragment fragment = new PairDetailTradeOrderAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.sl_no_content)
    NestedScrollView sl_no_content;
    QuatationPairDetailTradeOrderAmountAdapter mAdapter;

    @BindView(R.id.tv_amount_left)
    MyTextView tv_amount_left;
    @BindView(R.id.tv_amount_right)
    MyTextView tv_amount_right;

    List<QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean> mList = new ArrayList<>();
    Unbinder unbinder;
    Context mContext;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_pair_detail_trade_order_amount);
        // Binding must follow setContentView so the views exist, and must come before
        // initConstants, which sets a layout manager on recycler.
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        // The handler must exist before the first request, because a non-empty response posts to
        // circleHandler.
        initCircleHandler();
        onRefresh();
    }

    void initConstants() {
        // getData and loadData2Ui cast mContext to QuotationPairActivity, so this fragment works
        // only inside that activity; any other host fails with a ClassCastException.
        mContext = getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    void getData() {
        Map<String, Object> args = new HashMap<>();
        args.put("exchangePairId", ((QuotationPairActivity)mContext).getExchangePairId());
        args.put("exchangeId", ((QuotationPairActivity)mContext).getExchangeId());
        // With the default of -1, the request carries no orderType key at all; after a header
        // click it carries 1 or 0.
        if (orderType != -1) args.put("orderType",orderType);

        DataLayer.get().getApi()
                .getQuatationPairDetailTradeOrderAmount(args)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(netModel -> {
                    // loadData2Ui runs before the emptiness check, so a null or empty response
                    // still clears the rows already shown.
                    loadData2Ui(netModel);
                    if (netModel != null && netModel.getAppContentResponse() != null
                            && netModel.getAppContentResponse().size() >= 1) {
                        llNoData.setVisibility(View.GONE);
                        sl_no_content.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Clearing any queued poll first keeps a single refresh pending, due 5000
                        // ms after this response. A page that is hidden or paused by now polls
                        // again only when it shows or resumes.
                        circleHandler.removeMessages(100);
                        if (isVisible && isResumed()) circleHandler.sendEmptyMessageDelayed(100, 5000);
                    } else {
                        // An empty or null answer queues no further poll. Polling restarts only
                        // through onResumeLazy, because setUserVisibleHint posts only when mList
                        // is non-empty.
                        llNoData.setVisibility(View.VISIBLE);
                        sl_no_content.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    void loadData2Ui(QuatationPairDetailTradeOrderAmountNetModel netModel) {
        mList.clear();
        // The adapter is created and handed mList only on the first call; later calls refill mList
        // in place, set the rate and notify.
        if (mAdapter == null) {
            mAdapter = new QuatationPairDetailTradeOrderAmountAdapter(mContext);
            recycler.setAdapter(mAdapter);
            mAdapter.setData(mList);
        }
        if (netModel != null && netModel.getAppContentResponse() != null) {
            mList.addAll(netModel.getAppContentResponse());
        }
        mAdapter.setRate(((QuotationPairActivity)mContext).getRate()); // 设置汇率
        mAdapter.amountChanged(); //刷新数据
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @BindColor(R.color.blue) int cBlue;
    @BindColor(R.color.textColorGray) int cHuise;
    @BindDrawable(R.mipmap.triangle_default) Drawable triangle_default;
    @BindDrawable(R.mipmap.triangle_blue1_1) Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2_2) Drawable triangle_blue2;

    private final int orderType_0 = 0;
    private final int orderType_1 = 1;
    /**
     * -1 means the request omits orderType; orderType_1 and orderType_0 are the two values sent
     * after header clicks.
     */
    private int orderType = -1;  // 默认状态
    /**
     * Both headers call this, and each call advances the cycle -1 → 1 → 0 → -1. From -1 it sets 1
     * with blue text and triangle_blue2, and from 1 it sets 0 with blue text and triangle_blue1.
     * Any other value returns to -1 with gray text and triangle_default. Both headers get the same
     * right-hand drawable and color, then the data is fetched again with the new type.
     */
    @OnClick({R.id.tv_amount_left, R.id.tv_amount_right})
    void onAmountClick() {
        int tvColor;
        Drawable d;
        if (orderType == -1) {
            orderType = orderType_1;
            tvColor = cBlue;
            d = triangle_blue2;
        } else if (orderType == orderType_1) {
            orderType = orderType_0;
            tvColor = cBlue;
            d = triangle_blue1;
        } else {
            orderType = -1; //恢复正常
            tvColor = cHuise;
            d = triangle_default;
        }

        tv_amount_left.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        tv_amount_left.setTextColor(tvColor);

        tv_amount_right.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        tv_amount_right.setTextColor(tvColor);
        onRefresh();
    }

    /**
     *  不停刷新
     */
    Handler circleHandler;

    @SuppressLint("HandlerLeak")
    void initCircleHandler() {
        // A Handler built without a looper argument uses the looper of the thread that calls
        // initCircleHandler. Only message 100 is acted on, and each one runs getData.
        circleHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 100: //不停刷新
                        getData();
                        break;
                }
            }
        };
    }

    boolean isVisible = false;
    /**
     * 判断可见性
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            // This hint can arrive before onCreateViewLazy, while circleHandler is still null,
            // hence the null check.
            if (circleHandler != null) circleHandler.removeMessages(100);
        } else {
            // A non-empty mList means a response has already arrived, so circleHandler exists
            // here; the message runs getData at once.
            if (mList.size() > 0) circleHandler.sendEmptyMessage(100);
        }
    }

    /** ------------------- lazyFragment ----------------- **/
    @Override
    public void onPauseLazy() {
        // Drops queued polls on pause; a response that lands afterwards queues none either, since
        // isResumed() is then false.
        circleHandler.removeMessages(100);
    }

    @Override
    public void onResumeLazy() {
        // Polls immediately on resume when visible, even with an empty mList, unlike
        // setUserVisibleHint.
        if (isVisible) circleHandler.sendEmptyMessage(100);
    }

}
