/*
 * Shows a project's attention entries as a paged three-column grid inside a lazily created
 * fragment. On first view creation it reads the project id, binds views, turns off pull-to-refresh
 * and load-more, and refreshes page 1. getData fetches a page and loadData2Ui rebuilds or extends
 * the shared list according to isRefresh. pageNo remembers the last page asked for and is rolled
 * back when a load-more fails.
 */
package com.elteto.view.project.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ProjectDetailAttentionAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectAttentionNetModel;
import com.elteto.view.base.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProjectAttentionFragment extends LazyFragment implements ProjectBaseFragment, OnLoadMoreListener {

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
     * Shared rows passed to every new adapter. They are cleared on refresh and appended to on
     * load-more.
     */
    ArrayList<ProjectAttentionNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    private ProjectDetailAttentionAdapter articleListAdapter;
    /**
     * Last page requested. It is 1 after a successful refresh and is raised before each load-more.
     */
    private int pageNo = 1;
    private int projectId;
    private boolean isRefresh = true;


    /**
     * The arguments bundle keeps the id and lazy-load flag across fragment recreation.
     */
    public static ProjectAttentionFragment newInstance(int projectId, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, projectId);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ProjectAttentionFragment fragment = new ProjectAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_project_detail_attention);
        projectId = getArguments().getInt(INTENT_INT_INDEX);
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();//初始化
        onRefresh(); //请求数据
    }


    void initConstants() {
        mContext = getActivity();

        refreshLayout.setOnLoadMoreListener(this);
        // Enabled only in loadData2Ui, after a successful refresh has created the adapter, which
        // load-more relies on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        // Three items per row.
        recycler.setLayoutManager(new GridLayoutManager(mContext,3));
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // A refresh always asks for page 1. A load-more from pageNo 3 asks for page 4 and leaves
        // pageNo at 4.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);

        DataLayer.get().getApi().getProjectAttentionList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(articleListNetModel -> {
                    refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);

                    // The empty-state views change only on a refresh, so an empty later page keeps
                    // the grid visible.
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
                        // Resets the counter so the next load-more asks for page 2.
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishLoadMore();
                    // Reverses the pre-increment so a retry requests the same page again. Refresh
                    // failures leave pageNo alone.
                    if (!isRefresh) pageNo--;
                });


    }

    void loadData2Ui(ProjectAttentionNetModel netModel) {
        if (isRefresh) {
            myList.clear();
            // Unlike the article list, this adapter is given no click listener.
            articleListAdapter = new ProjectDetailAttentionAdapter(mContext);
            recycler.setAdapter(articleListAdapter);
            articleListAdapter.setData(myList);
            // Turns load-more on only now that an adapter exists.
            refreshLayout.setEnableLoadMore(true);
        }

        // an empty response may carry no list
        if (netModel != null && netModel.getAppContentResponse() != null
                && netModel.getAppContentResponse().getList() != null) {
            myList.addAll(netModel.getAppContentResponse().getList());
        }
        // Notifies even when the response had no list, so a refresh still shows the cleared grid.
        articleListAdapter.notifyDataSetChanged();
    }




    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks the next request as an append before getData reads the flag.
        isRefresh = false;
        getData();
    }

}
