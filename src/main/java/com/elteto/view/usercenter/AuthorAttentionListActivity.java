/*
 * Shows a paged list of the authors a user follows, with pull-to-refresh, load-more and a per-row
 * toggle for mutual following. The userId comes from the launching intent; 0 means none, and the
 * parameter is then left out of the request. Refresh and load-more both go through
 * getDataFromServer, which reads the isRefresh flag to choose the page, and loadData2Ui then
 * either rebuilds the adapter or appends rows. Row taps open the author detail screen, while taps
 * on a row's tv_detail view reach onClick with the row position in the view's tag.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.elteto.R;
import com.elteto.adapter.AttentionListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorListNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.information.AuthorDetailActivity;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorAttentionListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener  {
    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindString(R.string.s_attention_title)
    String sTitle;
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;
    @BindString(R.string.s_un_mutual_success)
    String sUnMutualSuccess;
    Intent it;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. getDataFromServer, its
     * handlers and loadData2Ui all read it, so it must be set before each request.
     */
    boolean isRefresh = true;
    Context mContext;
    int userId;
    /**
     * Last page loaded. Load-more increments it before sending, e.g. from 1 to 2, and decrements
     * it back to 1 if that request fails; a successful refresh resets it to 1.
     */
    int pageNo=1;
    AttentionListAdapter mAdapter;
    List<AuthorListNetModel.AppContentResponseBean.ListBean> myList=new ArrayList<AuthorListNetModel.AppContentResponseBean.ListBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_author_list);
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            requestData();
        }
    }
    void initConstants(){
        mContext=this;
        userId = getIntent().getIntExtra("userId",0);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful response, where loadData2Ui turns it on.
        refreshLayout.setEnableLoadMore(false);
        // myList is still empty here, so the title first shows a count of 0 until the server total
        // arrives.
        tvTitle.setText(String.format(sTitle, myList.size()));
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void requestData() {
        getDataFromServer();
    }
    void getDataFromServer(){
        Map<String, Object> hm=new HashMap<>();
        // The pre-increment means the new page number is both sent and kept; a refresh always
        // sends 1 and leaves pageNo alone.
        hm.put("pageNo",isRefresh?1:++pageNo);
        if (userId!=0) hm.put("userId",userId);
        DataLayer.get().getApi().getAttentionList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(authorListNetModel -> {
                    // The title shows the server's total count, not the number of rows loaded so
                    // far.
                    tvTitle.setText(String.format(sTitle, authorListNetModel.getAppContentResponse().getTotalCount()));
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(authorListNetModel);//加载数据到UI界面
                    if(isRefresh) pageNo=1;
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if(!isRefresh)pageNo--;
                });
    }
    void loadData2Ui(AuthorListNetModel authorListNetModel){
        if(isRefresh){
            myList.clear();
            // On refresh the adapter is recreated with this activity as its click listener and
            // given the same myList instance, so later appends only need notifyDataSetChanged.
            mAdapter = new AttentionListAdapter(mContext, this);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        List<AuthorListNetModel.AppContentResponseBean.ListBean> lb= authorListNetModel.getAppContentResponse().getList();
        myList.addAll(lb);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(int position) {
        it = new Intent(mContext, AuthorDetailActivity.class);
        // The position indexes myList directly, and the row's focus id is passed to the detail
        // screen as authorId.
        it.putExtra("authorId", myList.get(position).getFocusId());
        startActivity(it);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail://切换互相关注
                if(!ChainforUtils.ifLogined()) {
                    ChainforUtils.login(mContext);
                    return;
                }
                // The adapter must store the row position as an Integer in the view's tag, or this
                // cast fails.
                int position=(int)v.getTag();
                int isM=1;
                // The flag and the list change before the server answers; postMutual shows the toast
                // on success and reverts the flag if the request fails.
                if(myList.get(position).getIsMutual()==1){
                    // Type 2 is sent to stop mutual following and type 1 to start it; postMutual
                    // uses the same value to pick the toast text and the state to restore.
                    isM=2;
                    myList.get(position).setIsMutual(0);
                }else{
                    isM=1;
                    myList.get(position).setIsMutual(1);
                }
                postMutual(isM, position);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    void postMutual(int isMutual,int position){
        Map<String, Object> hm=new HashMap<>();
        AuthorListNetModel.AppContentResponseBean.ListBean bean = myList.get(position);
        hm.put("foucsId", bean.getFocusId());
        hm.put("type", isMutual);
        DataLayer.get().getApi().postMutual(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(d -> mCompositeDisposable.add(d))
                .subscribe(model -> {
                    ChainforUtils.mToast(mContext, isMutual==2?sUnMutualSuccess:sMutualSuccess);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Rollback: type 2 had cleared the flag, so it goes back to 1; type 1 had set
                    // it, so it goes back to 0. The bean captured before the request is the one
                    // restored, not whatever sits at that position later.
                    bean.setIsMutual(isMutual==2?1:0);
                    mAdapter.notifyDataSetChanged();
                });
    }

}
