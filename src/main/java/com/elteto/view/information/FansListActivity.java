/*
 * Shows a paged list of fans fetched from the server, with pull-to-refresh, load-more and a
 * per-row mutual-follow toggle. onCreate binds the views, initConstants reads the intent and wires
 * the refresh layout, then the first request runs as a refresh. The isRefresh and pageNo fields
 * are shared between the gesture callbacks and the response handlers: the gesture sets isRefresh
 * before calling getDataFromServer, and the handlers use it to decide whether to replace or append
 * rows and how to adjust pageNo. A row click opens AuthorDetailActivity. A tv_detail click flips
 * the row's isMutual flag at once and posts the change, reverting it if the post fails.
 */
package com.elteto.view.information;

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
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    Context mContext;
    /**
     * True makes the next response replace the list, false makes it append. It starts true so the
     * first load is a refresh.
     */
    boolean isRefresh = true;
    /**
     * Last page successfully loaded. Load-more increments it before sending and decrements it on
     * failure.
     */
    int pageNo = 1;
    Intent it;
    AttentionListAdapter mAdapter ;
    /**
     * Read from the intent with 0 as the default. A value of 0 means the key is left out of the
     * request.
     */
    int foucsId;
    @BindString(R.string.s_fans_title)
    String sTitle;
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;
    @BindString(R.string.s_un_mutual_success)
    String sUnMutualSuccess;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView myListView;


    /**
     * Rows shown by the adapter. ListView positions and the tv_detail tag index into this list.
     */
    List<AuthorListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_author_list);
        ButterKnife.bind(this);
        // Must run before requestData, because getDataFromServer reads foucsId and the handlers
        // use the bound views.
        initConstants();
        requestData();
    }

    void initConstants() {
        mContext = this;
        foucsId = getIntent().getIntExtra("foucsId", 0);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful refresh turns it on in loadData2Ui, so
        // there is always a first page before paging.
        refreshLayout.setEnableLoadMore(false);
        // Shows 0 here, since the list is still empty. The server's total count replaces it when
        // the first response arrives.
        tvTitle.setText(String.format(sTitle,myList.size()));
        tvTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansListActivity.this.finish();
            }
        });
    }

    public void requestData() {
        getDataFromServer();
    }

    void getDataFromServer(){
        HashMap<String, Object> hm = new HashMap<>();
        // A refresh always asks for page 1. Load-more pre-increments, so with pageNo 1 it sends 2
        // and pageNo becomes 2.
        hm.put("pageNo", isRefresh ? 1 : ++pageNo);
        if (foucsId != 0){
            hm.put("foucsId", foucsId);
        }
        DataLayer.get().getApi().getFansList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(authorListNetModel -> {
                        // The title uses the server's total count, not the number of rows loaded
                        // so far.
                        tvTitle.setText(String.format(sTitle, authorListNetModel.getAppContentResponse().getTotalCount()));
                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator is left spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loadData2Ui(authorListNetModel);
                        // pageNo resets only after a successful refresh, so a failed refresh
                        // leaves paging where it was.
                        if (isRefresh){
                            pageNo = 1;
                        }
                    }, throwable -> {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Rolls back the pre-increment so a retry asks for the same page. For
                        // example, pageNo goes 2 to 3, the request fails, and it returns to 2.
                        if (!isRefresh) {
                            --pageNo;
                        }
                    });
    }

    void loadData2Ui(AuthorListNetModel authorListNetModel){
        // Each refresh clears the rows and builds a fresh adapter, then turns on load-more.
        if (isRefresh) {
            myList.clear();
            mAdapter = new AttentionListAdapter(mContext, this);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        List<AuthorListNetModel.AppContentResponseBean.ListBean> lb = authorListNetModel.getAppContentResponse().getList();
        myList.addAll(lb);
        // mAdapter is never null here on load-more, because load-more is only enabled after a
        // refresh has built it.
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(int position){
        it = new Intent(mContext, AuthorDetailActivity.class);
        it.putExtra("authorId",myList.get(position).getUserId());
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
        // The tv_detail tag holds the row position. A user who is not logged in is sent to login
        // and the row is left unchanged.
        switch (v.getId()){
            case R.id.tv_detail:
                if (!ChainforUtils.ifLogined()){
                    ChainforUtils.login(mContext);
                }else {
                    int position = (int) v.getTag();
                    int isM;
                    // The row is flipped before the server answers, and the toast shows once it
                    // succeeds. A flag of 1 sends type 2 and sets 0; any other value sends type 1
                    // and sets 1. A failed post is printed and the flag is reverted.
                    if (myList.get(position).getIsMutual() == 1) {
                        myList.get(position).setIsMutual(0);
                        isM = 2;
                    } else {
                        myList.get(position).setIsMutual(1);
                        isM = 1;
                    }
                    postMutual(isM, position);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * A success shows the toast. The row's user (the fan) goes out under the key "foucsId".
     */
    void postMutual(int isMutual, int position){
        HashMap<String, Object> hm = new HashMap<>();
        // The row object is captured so a revert still targets the same bean even if a refresh
        // clears myList before the post fails.
        AuthorListNetModel.AppContentResponseBean.ListBean bean = myList.get(position);
        hm.put("foucsId", bean.getUserId());
        hm.put("type", isMutual);
        DataLayer.get().getApi().postMutual(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> ChainforUtils.mToast(mContext, isMutual == 1 ? sMutualSuccess : sUnMutualSuccess),  e -> {
                    e.printStackTrace();
                    // Restores the old flag: type 2 came from 1, so it returns to 1, and type 1
                    // returns to 0.
                    bean.setIsMutual(isMutual == 2 ? 1 : 0);
                    mAdapter.notifyDataSetChanged();
                });
    }
}
