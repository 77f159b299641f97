/*
 * Shows a pull-to-refresh, paged list of articles for the category whose id and title arrive as
 * intent extras. onCreate binds the views, wires the refresh and load-more callbacks and fetches
 * page 1; each later refresh or load-more sets isRefresh and calls loadListDataFromServer. The
 * subscriber's success path hands the page to loadData2Ui, which either rebuilds the adapter or
 * appends to myList. pageNo is advanced before a load-more request and rolled back if it fails, so
 * it always names the last page that loaded.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleListAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArticleCategoryListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    Intent it;
    Context mContext;
    /**
     * Backing list shared with the adapter through setDatas, so appending here and calling
     * notifyDataSetChanged is enough to update the screen.
     */
    ArrayList<IBaseTypeModel> myList = new ArrayList<>();
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private ArticleListAdapter articleListAdapter;

    private String id;
    /**
     * Last page that loaded; starts at 1 because onCreate's first request asks for page 1.
     */
    private int pageNo = 1;
    /**
     * Chooses between replacing and appending; it is read by the response callbacks when they run,
     * not when the request is built.
     */
    private boolean isRefresh = true;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_category);
        ButterKnife.bind(this);
        initConstants();
        loadListDataFromServer();
    }

    void initConstants() {
        mContext = this;

        id = getIntent().getStringExtra("id");

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful refresh turns it on in loadData2Ui, so
        // paging cannot start before page 1 has arrived.
        refreshLayout.setEnableLoadMore(false);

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
     * Subscriptions are added to mCompositeDisposable from BaseActivity so they can be disposed
     * with the activity.
     */
    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", id);
        // A refresh always asks for page 1 and leaves pageNo alone; a load-more advances it first,
        // e.g. pageNo 2 sends 3.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        DataLayer.get().getApi().getArticleList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe((ArticleListNetModel articleListNetModel) -> {
                    // Both indicators are finished whatever triggered the request, since only one
                    // of them is running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);
                    if (isRefresh) {
                        pageNo = 1;
                    }
                }, (Throwable throwable) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the pre-increment so the next load-more asks for the same page again,
                    // e.g. 3 back to 2; a failed refresh leaves pageNo untouched.
                    if (!isRefresh) {
                        pageNo--;
                    }
                });
    }

    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        // A fresh adapter over the cleared myList discards the old rows and their scroll position.
        if (isRefresh) {
            myList.clear();
            articleListAdapter = new ArticleListAdapter(mContext);
            lv_list.setAdapter(articleListAdapter);
            articleListAdapter.setDatas(myList);

            refreshLayout.setEnableLoadMore(true);
        }


        // Runs for both modes: after a refresh it fills the empty list, after a load-more it
        // appends to the rows already shown.
        myList.addAll(articleListNetModel.getAppContentResponse().getList());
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

    /**
     * Only items whose getType() is 1 open a screen; other types are ignored on click.
     */
    @OnItemClick(R.id.lv_list)
    void itemClick(View view, int position) {

        int type = myList.get(position).getType();
        switch (type) {
            case 1:
                it = new Intent(mContext, ArticleDetailActivity.class);
                // The cast relies on type 1 items being
                // ArticleListNetModel.AppContentResponseBean.ListBean.
                it.putExtra("id", ((ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position)).getId());
                startActivity(it);
                break;
        }

    }

}
