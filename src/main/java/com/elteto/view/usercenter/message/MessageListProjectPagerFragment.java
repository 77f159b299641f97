package com.elteto.view.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.MessageListProjectAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageListProjectNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageListProjectPagerFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    Unbinder unbinder;
    Context mContext;
    public final static String INTENT_INT_INDEX = "type";
    private int type;
    Intent it;
    ArrayList<MessageListProjectNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    private MessageListProjectAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private int pageNo = 1;
    private boolean isRefresh = true;


    public static MessageListProjectPagerFragment newInstance(int type,boolean isLazyLoad) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_INT_INDEX, type);
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MessageListProjectPagerFragment fragment = new MessageListProjectPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_message_project_pager);
        if (savedInstanceState == null) {
            type = getArguments().getInt(INTENT_INT_INDEX);
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            loadListDataFromServer();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (unbinder != null) unbinder.unbind();
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        map.put("type", type);
        DataLayer.get().getApi().getMessageListProject(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(netModel -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(netModel);
                    if (isRefresh) {
                        //无数据
                        if (type == 0 && netModel != null && netModel.getAppContentResponse() != null && netModel.getAppContentResponse().getList() != null && netModel.getAppContentResponse().getList().size() < 1) {
                            ((MessageListProjectActivity) getActivity()).setNoData();
                        }
                        pageNo = 1;
                    }
                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh) pageNo--;
                });
    }

    void loadData2Ui(MessageListProjectNetModel netModel) {
        if (isRefresh) {
            myList.clear();
            mAdapter = new MessageListProjectAdapter(mContext, this);
            recycler.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        myList.addAll(netModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.isRefresh = true;
        loadListDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        loadListDataFromServer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_project_detail:
            case R.id.tv_news_title:
                it = new Intent(mContext, ProjectDetailActivity.class);
                it.putExtra("id", (int) v.getTag());
                startActivity(it);
                break;
            case R.id.rl_reply_detail:
                MessageListProjectNetModel.AppContentResponseBean.ListBean lb = myList.get((int) v.getTag());
                it = new Intent(mContext, ProjectCommentListActivity.class);
                it.putExtra("projectId", lb.getProjectId());
                it.putExtra("commentId", lb.getStairCommentId());
                startActivity(it);
                break;
        }
    }
}
