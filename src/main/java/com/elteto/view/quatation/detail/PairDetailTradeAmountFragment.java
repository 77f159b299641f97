/*
 * Shows the latest trades for the pair selected in QuotationPairActivity. Trades with an amount
 * under 0.0001 are removed, and while the page is visible and resumed the list is fetched again
 * every cicleTime ms. getData sends the pair, the exchange and, when set, an orderType filter that
 * tapping the amount header cycles. loadData2Ui replaces mList, which the adapter shares, and
 * hands the adapter the activity's rate. Polling runs through MESSAGE_CODE on circleHandler: it is
 * scheduled after a non-empty answer, sent at once on show (when data exists) or on resume, and
 * removed on hide and pause.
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
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuatationPairDetailTradeAmountAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationPairDetailTradeAmountNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.module.MyTextView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PairDetailTradeAmountFragment extends LazyFragment implements CurrencyDetailBaseFragment {


    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.sl_no_content)
    NestedScrollView sl_no_content;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_type_amount)
    MyTextView tv_type_amount;

    @BindDrawable(R.mipmap.triangle_blue1_1)
    Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2_2)
    Drawable triangle_blue2;
    @BindDrawable(R.mipmap.triangle_default)
    Drawable triangle_default;
    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;


    Unbinder unbinder;
    Context mContext;
    QuatationPairDetailTradeAmountAdapter mAdapter;
    List<QuatationPairDetailTradeAmountNetModel.AppContentResponseBean> mList = new ArrayList<>();

    /**
     * A value of -1 means no filter, and then orderType is not sent. Taps cycle it from -1 to 1 to
     * 0 and back to -1.
     */
    private int orderType = -1;
    private final int orderType_0 = 0;
    private final int orderType_1 = 1;

    /**
     * 轮训
     */
    Handler circleHandler;
    /**
     * Delay between polls in milliseconds, here 5 seconds.
     */
    public static final int cicleTime = 5 * 1000;
    public static final int MESSAGE_CODE = 100;

    public static PairDetailTradeAmountFragment newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PairDetailTradeAmountFragment fragment = new PairDetailTradeAmountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_pair_detail_trade_amount);
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        initCircleHandler();
        onRefresh();
    }

    void initConstants() {
        mContext = getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rl_type.setVisibility(View.VISIBLE);
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangePairId", ((QuotationPairActivity) mContext).getExchangePairId());
        map.put("exchangeId", ((QuotationPairActivity) mContext).getExchangeId());
        if (orderType != -1) {
            map.put("orderType", orderType);
        }
        Observable<QuatationPairDetailTradeAmountNetModel> observable = DataLayer.get().getApi().
                getQuatationPairDetailTradeAmount(map).compose(DataLayer.<QuatationPairDetailTradeAmountNetModel>applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).
                subscribe(netModel -> {
                    loadData2Ui(netModel);
                    // An empty answer shows the no-data views and schedules nothing, so polling
                    // stops until the page is shown with data or resumed.
                    if (netModel == null ||
                            netModel.getAppContentResponse() == null ||
                            netModel.getAppContentResponse().size() < 1) {
                        llNoData.setVisibility(View.VISIBLE);
                        sl_no_content.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                    else {
                        // A non-empty answer can still leave mList empty after filtering. For
                        // example, if every trade is 0.00005, the no-data views show but polling
                        // goes on.
                        boolean empty = mList.isEmpty();
                        llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                        sl_no_content.setVisibility(empty ? View.VISIBLE : View.GONE);
                        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
                        // 轮训: a page that is hidden or paused by now polls again only when it
                        // shows or resumes.
                        circleHandler.removeMessages(MESSAGE_CODE);
                        if (isVisible && isResumed()) circleHandler.sendEmptyMessageDelayed(MESSAGE_CODE, cicleTime);
                    }
                }, Throwable::printStackTrace);
    }

    void loadData2Ui(QuatationPairDetailTradeAmountNetModel netModel) {
        // Every answer replaces the whole list; there is no paging.
        mList.clear();
        if (mAdapter == null) {
            mAdapter = new QuatationPairDetailTradeAmountAdapter(mContext);
            recycler.setAdapter(mAdapter);
            mAdapter.setData(mList);
        }
        if (netModel != null && netModel.getAppContentResponse() != null) {
            mList.addAll(netModel.getAppContentResponse());
        }
        // 过滤数量小于0.0001
        List<QuatationPairDetailTradeAmountNetModel.AppContentResponseBean> temp = new ArrayList<>();
        for (QuatationPairDetailTradeAmountNetModel.AppContentResponseBean t : mList) {
            // The threshold is strict: 0.00009 is removed and 0.0001 is kept. Matches are
            // collected first and removed after the loop, because removing while iterating mList
            // would throw ConcurrentModificationException.
            if (t.getAmount() < 0.0001) {
                temp.add(t);
            }
        }
        mList.removeAll(temp);

        // The rate is read from the activity on every load, so a rate change shows up at the next
        // answer.
        mAdapter.setRate(((QuotationPairActivity) mContext).getRate());
        mAdapter.amountChanged();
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

    @OnClick(R.id.tv_type_amount)
    void onAmountClick() {
        Drawable tvDrawable;
        int tvColor;
        // Each tap moves to the next filter state, with its text colour and arrow icon, then
        // fetches at once. That answer also replaces any poll already queued.
        if (orderType == -1) {
            orderType = orderType_1;
            tvColor = cBlue;
            tvDrawable = triangle_blue2;
        }
        else if (orderType == orderType_1) {
            orderType = orderType_0;
            tvColor = cBlue;
            tvDrawable = triangle_blue1;
        }
        else {
            orderType = -1;
            tvColor = cHuise;
            tvDrawable = triangle_default;
        }
        tv_type_amount.setCompoundDrawablesWithIntrinsicBounds(null, null, tvDrawable, null);
        tv_type_amount.setHintTextColor(tvColor);
        onRefresh();
    }


    /**
     * 初始化轮训
     */
    @SuppressLint("HandlerLeak")
    void initCircleHandler() {
        circleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_CODE:
                        getData();
                        break;
                }
            }
        };
    }


    /**
     * Last value passed to setUserVisibleHint. It decides whether an answer or a resume schedules
     * the next poll.
     */
    boolean isVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            if (circleHandler != null) {
                circleHandler.removeMessages(MESSAGE_CODE);
            }
        }
        else if (mList.size() > 0) {
            circleHandler.sendEmptyMessage(MESSAGE_CODE);
        }
    }

    @Override
    public void onPauseLazy() {
        // Cancels the queued poll. An answer already in flight will not reschedule, because
        // isResumed is false then.
        circleHandler.removeMessages(MESSAGE_CODE);
    }

    @Override
    public void onResumeLazy() {
        // A resume restarts polling only for a page that is also visible, even if the list is
        // empty.
        if (isVisible){
            circleHandler.sendEmptyMessage(MESSAGE_CODE);
        }
    }
}
