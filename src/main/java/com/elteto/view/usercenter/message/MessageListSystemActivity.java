package com.elteto.view.usercenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.elteto.R;
import com.elteto.adapter.MessageListSystemAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MessageListSystemNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListSystemActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.s_message_system_title)
    String sTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;

    Context mContext;
    MessageListSystemAdapter mAdapter;
    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    boolean isRefresh = true;
    int pageNo = 1;
    List<MessageListSystemNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    Intent it;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_system);
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            requestData();
        }
    }

    void initConstants() {
        mContext = this;
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        tvTitle.setText(String.format(sTitle, myList.size()));
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListSystemActivity.this.finish();
            }
        });
    }

    public void requestData() {
        getDataFromServer();
    }

    void getDataFromServer() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("pageNo", isRefresh ? 1 : ++pageNo);
        DataLayer.get().getApi().getMessageListSystem(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(messageListSystemNetModel -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(messageListSystemNetModel);
                    if (isRefresh) {
                        pageNo = 1;
                        //无数据
                        if (messageListSystemNetModel != null && messageListSystemNetModel.getAppContentResponse() != null && messageListSystemNetModel.getAppContentResponse().getList() != null && messageListSystemNetModel.getAppContentResponse().getList().size() < 1) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh) pageNo--;
                });
    }

    void loadData2Ui(MessageListSystemNetModel messageListSystemNetModel) {
        if (isRefresh) {
            myList.clear();
            mAdapter = new MessageListSystemAdapter(mContext);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);

        }
        List<MessageListSystemNetModel.AppContentResponseBean.ListBean> lb = messageListSystemNetModel.getAppContentResponse().getList();
        myList.addAll(lb);
        tvTitle.setText(String.format(sTitle, myList.size()));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(int position) {
        if (myList.get(position).expand) {
            myList.get(position).expand = false;
        } else {
            myList.get(position).expand = true;
        }
        if (myList.get(position).getIsRead() == 0) {
            postRead(myList.get(position).getId());
            myList.get(position).setIsRead(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        getDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getDataFromServer();
    }

    void postRead(int id) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("id", id);
        DataLayer.get().getApi().postMessageSystemRead(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                }, Throwable::printStackTrace);
    }
}
