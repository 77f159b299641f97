/*
 * Lists the announcements for the exchange held by the host QuotationPairActivity, page by page,
 * and loads the next page when the list is scrolled to its last item. isRefresh chooses between
 * reloading page 1 and appending the next page. getData sends pageNo, and loadData2Ui either
 * replaces or extends mList, which the adapter shares. The adapter's row clicks come back to
 * onClick: a content tap toggles the row's unfold flag, and "more" opens
 * PairDetailNotifyDetailActivity with the item. Data is fetched only on create and on scroll;
 * nothing polls.
 */
package com.elteto.view.quatation.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.QuatationPairDetailNotifyAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationPairDetailNotifyNetModel;
import com.elteto.view.base.LazyFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PairDetailNotifyFragment extends LazyFragment implements CurrencyDetailBaseFragment,
        View.OnClickListener {


    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.sl_no_content)
    NestedScrollView sl_no_content;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    Unbinder unbinder;
    Context mContext;
    QuatationPairDetailNotifyAdapter mAdapter;
    /**
     * Handed once to the adapter, so it is changed in place and never reassigned.
     */
    List<QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean> mList = new ArrayList<>();


    /**
     * Page of the last load. A successful refresh sets it to 1, a load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;


    public static PairDetailNotifyFragment newInstance(boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PairDetailNotifyFragment fragment = new PairDetailNotifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_quatation_pair_detail_trade_amount);
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        onRefresh();
    }

    void initConstants() {
        mContext = getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // No load-more while the list is empty, which also means the adapter exists
                // whenever onLoadMore runs.
                if (mList.size() < 1) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Fires when scrolling stops with the last adapter item visible. For example, with
                // 20 items and last visible position 19, the next page is requested. Each stop at
                // the bottom sends another request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == totalItemCount - 1
                        && visibleItemCount > 0) {
                    onLoadMore();
                }
            }
        });
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangeId", ((QuotationPairActivity) mContext).getExchangeId());
        // A refresh always asks for page 1 and leaves pageNo alone until it succeeds. For
        // load-more, pageNo 1 becomes 2 and page 2 is requested.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        Observable<QuatationPairDetailNotifyNetModel> observable = DataLayer.get().getApi().
                getQuatationPairDetailNotify(map).compose(DataLayer.<QuatationPairDetailNotifyNetModel>applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add).
                subscribe(netModel -> {
                    loadData2Ui(netModel);
                    // The empty state is decided only on refresh. An empty later page leaves the
                    // current list and views as they are.
                    if (isRefresh) {
                        if (netModel == null ||
                                netModel.getAppContentResponse() == null ||
                                netModel.getAppContentResponse().getList() == null ||
                                netModel.getAppContentResponse().getList().size() < 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            sl_no_content.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                        else {
                            llNoData.setVisibility(View.GONE);
                            sl_no_content.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                        }
                        pageNo = 1;
                    }
                }, (t) -> {
                    // Undoes the pre-increment so the same page is asked for next time. A failed
                    // refresh changes nothing.
                    if (!isRefresh) {
                        pageNo--;
                    }
                });
    }

    /**
     * The adapter is created on the first refresh. Load-more cannot come earlier, because it needs
     * a non-empty mList. The list is cleared only on refresh, so later pages are appended.
     */
    void loadData2Ui(QuatationPairDetailNotifyNetModel netModel) {
        if (isRefresh) {
            mList.clear();
            if (mAdapter == null) {
                mAdapter = new QuatationPairDetailNotifyAdapter(mContext, this);
                recycler.setAdapter(mAdapter);
                mAdapter.setData(mList);
            }
        }
        if (netModel != null && netModel.getAppContentResponse() != null
                && netModel.getAppContentResponse().getList() != null) {
            mList.addAll(netModel.getAppContentResponse().getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    public void onLoadMore() {
        isRefresh = false;
        getData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:
                // Each row's tag holds its position in mList. Tapping the content flips that
                // item's unfold flag and redraws the list.
                mList.get((int) v.getTag()).unfold = !mList.get((int) v.getTag()).unfold;
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_more:
                QuatationPairDetailNotifyNetModel.AppContentResponseBean.ListBean lb = mList.get((int) v.getTag());
                Intent it = new Intent(mContext, PairDetailNotifyDetailActivity.class);
                // The item travels as a Serializable extra under "data", which the detail activity
                // reads back.
                it.putExtra("data", lb);
                startActivity(it);
                break;
        }
    }
}
