/*
 * Shows the user's own articles for a single review status, loading them from the server page by
 * page with pull-to-refresh and load-more. isRefresh and pageNo are shared by both refresh
 * callbacks and the network result handlers. A refresh rebuilds the adapter and list, while a
 * load-more appends to them. When the unfiltered list comes back empty, the hosting
 * MyArticleListActivity is told to show its empty state.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.MyArticleListAdapter;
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

public class MyArticleListPagerFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key under which newInstance stores the status type that onCreateViewLazy reads
     * back.
     */
    public static final String INTENT_INT_INDEX = "type";
    Unbinder unbinder;

    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    Context mContext;
    ArrayList<ArticleListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    private int type;

    private MyArticleListAdapter articleListAdapter;


    Intent it;        //页面跳转

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_information_article_pager);

        // Arguments, bindings and the first load are set up only when not restoring saved state.
        if (savedInstanceState == null) {
            type = getArguments().getInt(INTENT_INT_INDEX);
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            loadListDataFromServer();
        }
    }

    public static MyArticleListPagerFragment newInstance(int type, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, type);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MyArticleListPagerFragment fragment = new MyArticleListPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful response, where loadData2Ui turns it on.
        refreshLayout.setEnableLoadMore(false);

    }

    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        // A refresh asks for page 1 without touching pageNo, while a load-more increments first:
        // pageNo 1 sends 2 and keeps 2. A failed load-more steps it back, and a successful refresh
        // resets it to 1.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        // Type -1 sends no examine filter, so the server is asked for articles of every status.
        if (type != -1) {
            map.put("examine", type);
        }

        DataLayer.get().getApi()
                .getMyArticleList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(articleListNetModel -> {
                    // Both indicators are finished whichever action started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);
                    if (isRefresh) {
                        // The empty state is shown only for type -1 on a refresh; the cast
                        // requires the host to be MyArticleListActivity.
                        if (type == -1 && articleListNetModel != null && articleListNetModel.getAppContentResponse() != null && articleListNetModel.getAppContentResponse().getList() != null && articleListNetModel.getAppContentResponse().getList().size() < 1) {
                            ((MyArticleListActivity) getActivity()).setNoData();//设置无数据缺省页
                        }
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh) {
                        pageNo--;
                    }
                });
    }


    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        // On refresh the list is cleared and a new adapter is attached with it before the new
        // items are appended.
        if (isRefresh) {
            myList.clear();
            articleListAdapter = new MyArticleListAdapter(mContext);
            lv_list.setAdapter(articleListAdapter);
            articleListAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }

        myList.addAll(articleListNetModel.getAppContentResponse().getList());
        articleListAdapter.notifyDataSetChanged();

    }

    /**
     * Starts true, so the first load from onCreateViewLazy is treated as a refresh of page 1.
     */
    private boolean isRefresh = true;
    private int pageNo = 1;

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
        // Only content type 1 opens a detail screen, passing the article id and its examine
        // status; every other type is ignored.
        switch (myList.get(position).getType()) {//内容类型  1：文章
            case 1:
                it = new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("id", myList.get(position).getId());
                it.putExtra("examine", myList.get(position).getExamine());
                startActivity(it);
                break;
            case 2:
            default:
                break;
        }
    }
}
