/*
 * Lists the authors found by the home search (type 3), with the same refresh and load-more paging,
 * and opens an author's detail screen on tap. The view reuses the article pager layout, and
 * initConstants also gives the list one-pixel dividers in the huise3 color. onRefresh and
 * onLoadMore set isRefresh and then call loadListDataFromServer. loadData2Ui uses the response to
 * rebuild or extend myList. The page counter is reset after a refresh response, or rolled back
 * after a failed load-more.
 */
package com.elteto.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.AuthorListAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.information.AuthorDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description：
 * 作者
 */
public class AuthorListFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder unbinder;

    Intent it;
    /**
     * Rows shown by mAdapter: emptied on each refresh and extended by each load-more, and indexed
     * by itemClick.
     */
    ArrayList<AuthorListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    /**
     * Page counter: a load-more pre-increments it before sending, and a successful refresh sets it
     * back to 1.
     */
    private int pageNo = 1;
    /**
     * Chooses between refresh and load-more; the callbacks read it when the response arrives, not
     * when the request was made.
     */
    private boolean isRefresh = true;
    @BindColor(R.color.huise3)
    int huise3;
    private AuthorListAdapter mAdapter;


    public static AuthorListFragment newInstance(boolean isLazyLoad) {
        Bundle b = new Bundle();
        b.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        AuthorListFragment fragment = new AuthorListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    Context mContext;
    /**
     * Records the keyword after the first load; requests still read
     * HomeSearchActivity.searchContent each time.
     */
    public String searchContent = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // A fragment restored with saved state skips inflation, binding and the first request.
        if (null == savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            setContentView(R.layout.fragment_information_article_pager);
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
        // Off until the first refresh response reaches loadData2Ui, so no later page is requested
        // before page 1.
        refreshLayout.setEnableLoadMore(false);

        // Depends on huise3 already being bound, which is why initConstants runs after
        // ButterKnife.bind.
        lv_list.setDivider(new ColorDrawable(huise3));
        lv_list.setDividerHeight(1);
    }

    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        // Refresh always sends 1; load-more sends the next page, e.g. 2 right after a refresh.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        map.put("type", 3);
        map.put("keyWord", HomeSearchActivity.searchContent);

        DataLayer.get()
                .getApi()
                .getHomeSearchAuthorList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(authorListNetModel -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(authorListNetModel);
                    // The no-data view is decided only on refresh, from whether the first page has
                    // at least one author.
                    if (isRefresh) {
                        if (authorListNetModel != null && authorListNetModel.getAppContentResponse() != null && authorListNetModel.getAppContentResponse().getList() != null && authorListNetModel.getAppContentResponse().getList().size() >= 1) {
                            llNoData.setVisibility(View.GONE);
                            lv_list.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            lv_list.setVisibility(View.GONE);
                        }
                        pageNo = 1;
                    }
                }, throwable -> {
                    // A failed refresh replaces the list with the no-data view; a failed
                    // load-more keeps the loaded items.
                    if (isRefresh) {
                        llNoData.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Returns the counter to the last page that loaded, so retrying load-more asks
                    // for the failed page again: a failed page 3 leaves pageNo at 2.
                    if (!isRefresh) {
                        --pageNo;
                    }
                });
    }

    void loadData2Ui(AuthorListNetModel authorListNetModel) {
        // Refresh replaces the adapter with a new one over the emptied myList and turns load-more
        // on.
        if (isRefresh) {
            myList.clear();
            mAdapter = new AuthorListAdapter(mContext, 1);
            lv_list.setAdapter(mAdapter);
            mAdapter.setDatas(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        // After a refresh, myList holds only this page; after a load-more, this page follows the
        // earlier ones.
        myList.addAll(authorListNetModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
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
    void itemClick(int position) {
        // Every row opens AuthorDetailActivity and passes the row's id under authorId.
        Intent it = new Intent(mContext, AuthorDetailActivity.class);
        it.putExtra("authorId", myList.get(position).getId());
        startActivity(it);
    }
}
