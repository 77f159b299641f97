/*
 * Shows a paged, vertically scrolling list of a project's articles inside a lazily created
 * fragment, and opens an article's detail screen on tap. When the view is first built, the project
 * id is read from the arguments, views are bound, pull-to-refresh and load-more are switched off,
 * and a refresh fetches page 1. getData sends the request and loadData2Ui replaces or extends the
 * shared list. The isRefresh flag, set by onRefresh or onLoadMore, decides which. pageNo tracks
 * the last page requested and is rolled back when a load-more fails.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ProjectDetailArticleAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.information.ArticleDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProjectArticleFragment extends LazyFragment implements ProjectBaseFragment, View.OnClickListener, OnLoadMoreListener {

    /**
     * Argument key under which newInstance stores the project id that onCreateViewLazy reads back.
     */
    public static final String INTENT_INT_INDEX = "projectId";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sl_no_content)
    NestedScrollView sl_no_content;

    Unbinder unbinder;
    Context mContext;


    /**
     * Single backing list handed to each new adapter. Refreshes clear it and load-more appends to
     * it, and the adapter sees the change after notifyDataSetChanged.
     */
    ArrayList<IBaseTypeModel> myList = new ArrayList<>();
    private ProjectDetailArticleAdapter articleListAdapter;
    /**
     * Last page number requested. It starts at 1, is raised before each load-more request, and is
     * reset to 1 after a successful refresh.
     */
    private int pageNo = 1;
    private int projectId;
    /**
     * Chooses, for the request in flight, between restarting at page 1 and appending the next
     * page.
     */
    private boolean isRefresh = true;


    /**
     * Packs the project id and lazy-load flag into the arguments bundle, so they come back with
     * the fragment instead of being held only in fields.
     */
    public static ProjectArticleFragment newInstance(int projectId, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, projectId);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ProjectArticleFragment fragment = new ProjectArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_project_detail_article);
        // Must come before the first request, since getData sends this id.
        projectId = getArguments().getInt(INTENT_INT_INDEX);
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();//初始化
        onRefresh(); //请求数据
    }


    void initConstants() {
        mContext = getActivity();

        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until loadData2Ui has created the adapter on a successful refresh,
        // so a load-more never reaches a null adapter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }


    Intent it;

    @Override
    public void onClick(View v) {
        // Every click opens the detail screen. The clicked view's tag must hold an Integer id, or
        // the cast and unboxing throw.
        switch (v.getId()) {
            default:
                it = new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("id", ((Integer) v.getTag()).intValue());
                startActivity(it);
                break;
        }
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // Pre-increment: with pageNo at 1, a load-more asks for page 2 and leaves pageNo at 2.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);

        DataLayer.get().getApi().getProjectArticleList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(articleListNetModel -> {
                    // Stops the load-more indicator whether or not this request was a load-more.
                    refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);

                    // Only a refresh chooses between the empty state and the list. An empty later
                    // page leaves the list shown.
                    if (isRefresh) {
                        if (articleListNetModel == null
                                || articleListNetModel.getAppContentResponse() == null
                                || articleListNetModel.getAppContentResponse().getList() == null
                                || articleListNetModel.getAppContentResponse().getList().size() < 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            sl_no_content.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            sl_no_content.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment in getData. From pageNo 2, a failed load of page 2
                    // returns it to 1, so the next attempt asks for page 2 again. A failed refresh
                    // changes nothing.
                    if (!isRefresh) pageNo--;
                });


    }

    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        // A refresh discards old rows and builds a fresh adapter that uses this fragment as its
        // click listener.
        if (isRefresh) {
            myList.clear();
            articleListAdapter = new ProjectDetailArticleAdapter(mContext, this);
            recycler.setAdapter(articleListAdapter);
            articleListAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }

        // an empty response may carry no list
        if (articleListNetModel != null && articleListNetModel.getAppContentResponse() != null
                && articleListNetModel.getAppContentResponse().getList() != null) {
            myList.addAll(articleListNetModel.getAppContentResponse().getList());
        }
        // Called even when nothing was added, so a refresh that returned no list still shows the
        // cleared list.
        articleListAdapter.notifyDataSetChanged();
    }




    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the view bindings made in onCreateViewLazy.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Sets the mode before getData, which reads it both when building the request and in the
        // response callbacks.
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getData();
    }

}
