/*
 * Shows an order-book depth chart for the pair selected in the hosting QuotationPairActivity.
 * While the page is visible and resumed, it fetches the chart again five seconds after each
 * answer. onCreateViewLazy finds the views, builds circleHandler and fetches once. renderView
 * splits each answer into bid and ask lists and then schedules the next poll as message 100.
 * setUserVisibleHint and onResumeLazy send 100 at once, while hiding and onPauseLazy remove it.
 * The price symbol, the rate and the 24h price markers are read from the activity on every render,
 * and changePriceRate and refreshPrice can also push them in.
 */
package com.elteto.view.quatation.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elteto.R;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationPairDetailStatisticsNetModel;
import com.elteto.model.QuatationPairDetailTradeOrderAmountNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.quatation.charts.DepthChartView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PairDetailDeepFragment extends LazyFragment implements CurrencyDetailBaseFragment {

    DepthChartView mDepthChart;
    View mEmptyPageView;
    View mLoadingPageView;

    Context mContext;
    /**
     * 轮训
     */
    Handler circleHandler;

    /**
     * Both lists are reused across renders and cleared each time. Bids keep the response order,
     * while asks are built in reverse order.
     */
    private List<OrderModel> bids = new ArrayList<>();
    private List<OrderModel> asks = new ArrayList<>();
    private String mPriceSymbol;
    /**
     * Paired with mPriceSymbol. Both are overwritten from the activity on every render, so values
     * passed to changePriceRate last only until the next answer.
     */
    private double mPriceRate;

    public static PairDetailDeepFragment newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PairDetailDeepFragment fragment = new PairDetailDeepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Last value passed to setUserVisibleHint. It decides whether an answer or a resume schedules
     * the next poll.
     */
    boolean isVisible = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_pair_detail_depth_chart);
        mDepthChart = (DepthChartView) findViewById(R.id.depthChart);
        mEmptyPageView = findViewById(R.id.emptyPage);
        mLoadingPageView = findViewById(R.id.loadingPage);
        // Must run before onRefresh, because getData casts mContext to QuotationPairActivity. The
        // handler must exist before an answer reaches circleHandler.removeMessages.
        initConstants();
        initCircleHandler();
        onRefresh();
    }

    void initConstants() {
        mContext = getActivity();
    }

    /**
     * Asks for the pair's order amounts using the exchangePairId and exchangeId held by the host
     * activity. The subscription is added to mCompositeDisposable.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangePairId", ((QuotationPairActivity)mContext).getExchangePairId());
        map.put("exchangeId", ((QuotationPairActivity)mContext).getExchangeId());
        Observable<QuatationPairDetailTradeOrderAmountNetModel> observable = DataLayer.get().getApi().
                getQuatationPairDetailTradeOrderAmount(map).compose(DataLayer.<QuatationPairDetailTradeOrderAmountNetModel>applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).
                subscribe(netModel->{
                    renderView(netModel);
                    // Removing any pending 100 before scheduling keeps only one poll queued, even
                    // when a visibility change already started an extra fetch. On error nothing is
                    // scheduled, so polling stops until the next visibility or resume event sends
                    // 100; so does an answer that comes when the page is hidden or paused.
                    circleHandler.removeMessages(100);
                    if (isVisible && isResumed()) circleHandler.sendEmptyMessageDelayed(100, 5000L);
                },Throwable::printStackTrace);
    }

    /**
     * The loading page is hidden on every answer. A null or empty list shows the empty page and
     * returns early, so the chart keeps whatever data it had before.
     */
    void renderView(QuatationPairDetailTradeOrderAmountNetModel netModel){
        mLoadingPageView.setVisibility(View.GONE);
        if(netModel==null ||
                netModel.getAppContentResponse()==null ||
                netModel.getAppContentResponse().isEmpty())
        {
            mEmptyPageView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyPageView.setVisibility(View.GONE);
        List<QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean> orderList = netModel.getAppContentResponse();
        bids.clear();
        asks.clear();
        for(QuatationPairDetailTradeOrderAmountNetModel.AppContentResponseBean bean : orderList){
            // Drops a row whose bid price is above its ask price, and both sides of that row go
            // with it. For example, bid 10.2 with ask 10.1 is skipped, while bid 10.0 with ask
            // 10.1 is kept.
            if (bean.getBidPrice() > bean.getAskPrice()){
                continue;
            }
            bids.add(new OrderModel(bean.getBidPrice(), bean.getBidAmount()));
            // Inserting at index 0 reverses the asks. Rows with asks 10.1, 10.2, 10.3 end up as
            // [10.3, 10.2, 10.1].
            asks.add(0, new OrderModel(bean.getAskPrice(), bean.getAskAmount()));
        }
        mDepthChart.setData(bids, asks);
        if (getActivity() instanceof QuotationPairActivity){
            QuotationPairActivity qa = ((QuotationPairActivity)getActivity());
            mPriceRate = qa.getPriceRate();
            mPriceSymbol = qa.getPriceSymbol();
            // The symbol is null until the stats have arrived; the chart keeps its own until then.
            if (mPriceSymbol != null)
                mDepthChart.setPriceRate(mPriceSymbol, mPriceRate);
            // The activity's statistics model supplies the current price and the 24h low and high
            // markers, when it has arrived.
            QuatationPairDetailStatisticsNetModel m = qa.topModel;
            if (m != null){
                QuatationPairDetailStatisticsNetModel.AppContentResponseBean bean = m.getAppContentResponse();
                refreshPrice(bean.getPrice(), bean.getLowestPrice24H(), bean.getHighestPrice24H());
            }
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 初始化轮训
     */
    @SuppressLint("HandlerLeak")
    void initCircleHandler(){
        circleHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 100 triggers a fetch; any other code is ignored.
                switch (msg.what){
                    case 100:
                        getData();
                        break;
                }
            }
        };
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // circleHandler is null until the lazy view is created, so visibility changes before then
        // only record isVisible. Becoming visible fetches at once instead of waiting for the
        // delay.
        if (!isVisibleToUser) {
            if (circleHandler != null) {
                circleHandler.removeMessages(100);
            }
        }
        else if (circleHandler != null) {
            circleHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void onPauseLazy() {
        // Cancels the queued poll. An answer that is already in flight will not reschedule,
        // because isResumed is false by then.
        circleHandler.removeMessages(100);
    }

    @Override
    public void onResumeLazy() {
        // A resume restarts polling only for a page that is also visible.
        if (isVisible){
            circleHandler.sendEmptyMessage(100);
        }
    }

    public void refreshPrice(double newPrice, Double lowestPrice, Double highestPrice){
        // This can be called before the lazy view exists. The prices are then dropped, not stored.
        // A missing low or high gets no marker (0 lies outside the price axis).
        if (isAdded() && mDepthChart != null){
            mDepthChart.setIconicPrices(newPrice, lowestPrice == null ? 0 : lowestPrice, highestPrice == null ? 0 : highestPrice);
        }
    }

    /**
     * The values are stored even when there is no chart yet. The chart itself is updated only once
     * the fragment is added and its view exists.
     */
    public void changePriceRate(String symbol, double priceRate){
        mPriceSymbol = symbol;
        mPriceRate = priceRate;
        if (isAdded() && mDepthChart != null) {
            mDepthChart.setPriceRate(symbol, priceRate);
        }
    }
}
