/*
 * Shows the article results of the home search as a paged list that can be pulled to refresh or
 * scrolled to load more. After the lazy view is created, initConstants wires up the refresh
 * layout, and loadListDataFromServer asks for page 1 with type 1 and the keyword in
 * HomeSearchActivity.searchContent. The shared isRefresh flag is set by onRefresh or onLoadMore
 * before each request. It decides the page number sent, whether loadData2Ui replaces or extends
 * myList, and how a failure is rolled back. Tapping a row opens the article's detail screen when
 * its type is 1.
 */
package com.elteto.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleList4SearchAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.information.ArticleDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description：
 * 文章
 */
public class ArticleListFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder unbinder;

    Intent it;
    /**
     * Backing rows for the list: a refresh clears it and a load-more appends to it, so itemClick
     * positions index straight into it.
     */
    ArrayList<ArticleListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    /**
     * Last page requested; a load-more advances it before sending, and a successful refresh resets
     * it to 1.
     */
    private int pageNo = 1;
    /**
     * True for pull-to-refresh and false for load-more; the async callbacks read it when they run,
     * so they see the value set by the latest request.
     */
    private boolean isRefresh = true;
    private ArticleList4SearchAdapter articleListAdapter;
    /**
     * Set to the keyword after the first load; requests read HomeSearchActivity.searchContent
     * directly instead.
     */
    public String searchContent = "";

    public static ArticleListFragment newInstance(boolean isLazyLoad) {
        Bundle b = new Bundle();
        // Puts the lazy-load choice in the arguments bundle under intent_boolean_lazyLoad.
        b.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    Context mContext;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Binding and the first request happen only when there is no saved state.
        if (null == savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            setContentView(R.layout.fragment_information_article_pager);

            // Views must be bound before initConstants and the request, which both use
            // refreshLayout, lv_list and llNoData.
            unbinder = ButterKnife.bind(this, getContentView());

            initConstants();

            loadListDataFromServer();

            searchContent = HomeSearchActivity.searchContent;
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadData2Ui handles a refresh response and turns it on, so
        // page 2 is never asked for before page 1 has arrived.
        refreshLayout.setEnableLoadMore(false);
    }

    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        // Example: after a refresh pageNo is 1; a load-more pre-increments it and sends 2, and a
        // later refresh sends 1 again.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        map.put("type", 1);
        map.put("keyWord", HomeSearchActivity.searchContent);

        DataLayer.get()
                .getApi()
                .getHomeSearchArticleList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(articleListNetModel -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);
                    // Only a refresh chooses between the list and the no-data view; an empty
                    // load-more page leaves the current rows on screen.
                    if (isRefresh) {
                        if (articleListNetModel != null && articleListNetModel.getAppContentResponse() != null && articleListNetModel.getAppContentResponse().getList() != null && articleListNetModel.getAppContentResponse().getList().size() >= 1) {
                            llNoData.setVisibility(View.GONE);
                            lv_list.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            lv_list.setVisibility(View.GONE);
                        }
                        pageNo = 1;
                    }
                }, throwable -> {
                    // A failed refresh shows the no-data view, while a failed load-more keeps the
                    // rows already loaded.
                    if (isRefresh) {
                        if (llNoData != null) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        lv_list.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the pre-increment so the next load-more asks for the same page again:
                    // if page 2 fails, pageNo goes back to 1 and the retry sends 2.
                    if (!isRefresh) {
                        --pageNo;
                    }
                });
    }

    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        // A refresh starts from an empty list with a new adapter bound to myList, and enables
        // load-more from then on.
        if (isRefresh) {
            myList.clear();
            articleListAdapter = new ArticleList4SearchAdapter(mContext);
            lv_list.setAdapter(articleListAdapter);
            articleListAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        // A missing response, body or list adds nothing, but the adapter is still notified.
        if (articleListNetModel != null && articleListNetModel.getAppContentResponse() != null && articleListNetModel.getAppContentResponse().getList() != null) {
            myList.addAll(articleListNetModel.getAppContentResponse().getList());
        }
        articleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        loadListDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        loadListDataFromServer();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(View view, int position) {
        // Only rows of type 1 open ArticleDetailActivity with the row's id; other types do
        // nothing.
        switch (myList.get(position).getType()) {
            case 1:
                it = new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("id", myList.get(position).getId());
                startActivity(it);
                break;
            default:
                break;
        }
    }


}
