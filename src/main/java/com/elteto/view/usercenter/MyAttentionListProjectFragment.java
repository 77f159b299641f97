/*
 * Shows a paged list of followed projects and lets the user flip each project's mutual flag.
 * onCreateViewLazy binds the views and asks for page 1. Pull-to-refresh and load-more both go
 * through getDataFromServer, which picks the page from isRefresh and hands the response to
 * loadData2Ui. myList is shared by the rows, item clicks and the mutual toggle, which edits a row
 * before postMutual sends it and reverts it on failure.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.AttentionProjectListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MyAttentionProjectNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAttentionListProjectFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    Context mContext;
    AttentionProjectListAdapter mAdapter;
    Unbinder unbinder;
    Intent it;
    /**
     * Rows behind the list. A refresh clears it and each page appends to it; positions from clicks
     * and view tags index straight into it.
     */
    List<MyAttentionProjectNetModel.AppContentResponseBean.ListBean>myList = new ArrayList<>();
    /**
     * True for a refresh (page 1, list replaced) and false for load-more (next page appended);
     * onRefresh and onLoadMore set it before each request.
     */
    boolean isRefresh = true;
    /**
     * Last page loaded. Load-more raises it before the request and lowers it again on failure, so
     * it stays raised only once that page has arrived.
     */
    int pageNo = 1;
    public static final String INTENT_INT_INDEX = "type";
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;
    @BindString(R.string.s_un_mutual_success) String sUnMutualSuccess;


    public static MyAttentionListProjectFragment newInstance(int type, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, type);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MyAttentionListProjectFragment fragment = new MyAttentionListProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_attention_author);
        // Binding, setup and the first request happen only when there is no saved state.
        if (savedInstanceState == null) {
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            requestData();
        }
    }

    void initConstants(){
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadData2Ui has shown a first page.
        refreshLayout.setEnableLoadMore(false);
    }


    public void requestData(){
        getDataFromServer();
    }



    void getDataFromServer(){
        HashMap<String, Object> hm = new HashMap<>();
        int index;
        // Example: with pageNo 3, load-more asks for page 4 and leaves pageNo at 4; if that fails,
        // pageNo drops back to 3. A refresh always asks for page 1.
        if (isRefresh) {
            index = 1;
        } else {
            index = ++pageNo;
        }
        hm.put("pageNo", index);
        hm.put("pageSize", 20);
        DataLayer.get().getApi().getAttentionProjectList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe((MyAttentionProjectNetModel netModel) -> {
                    // Both finish calls run whichever gesture started the request, so any refresh
                    // or load-more animation ends.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(netModel);
                    if (isRefresh) {
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh)
                        pageNo--;
                });
    }

    void loadData2Ui(MyAttentionProjectNetModel netModel) {
        // On a refresh the list is emptied, a new adapter is set with myList as its data,
        // load-more is enabled, and the host activity gets the project and author counts. The host
        // must be a MyAttentionListActivity or the cast throws. Every page, the first included, is
        // then appended and the adapter notified.
        if (isRefresh) {
            myList.clear();
            mAdapter = new AttentionProjectListAdapter(mContext, this);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
            ((MyAttentionListActivity) getActivity()).setCount(netModel.getAppContentResponse().getProjectCount(),netModel.getAppContentResponse().getAuthorCount());
        }
        myList.addAll(netModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
    }



    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // unbind throws if it runs twice, so the field is nulled after the first call and checked
        // here.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(int position) {
        // Opens the detail screen with the row's id under the key "id".
        it = new Intent(mContext, ProjectDetailActivity.class);
        it.putExtra("id",myList.get(position).getId());
        startActivity(it);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_detail :
                if (ChainforUtils.ifLogined()){
                    // The row position comes from the view's tag. The row changes before the
                    // request is sent; postMutual shows the toast on success and reverts the flag
                    // if the request fails.
                    int position = (int) view.getTag();
                    int isM;
                    // A flag of 1 means mutual and becomes 0; any other value becomes 1. The tag
                    // must hold an Integer or the cast throws.
                    if (myList.get(position).getIsMutual() == 1){
                        myList.get(position).setIsMutual(0);
                        isM = 0;
                    }else {
                        myList.get(position).setIsMutual(1);
                        isM = 1;
                    }
                    postMutual(isM,position);
                    // Redraws with the new flag at once, before the server answers.
                    mAdapter.notifyDataSetChanged();
                }else {
                    ChainforUtils.login(mContext);
                }
                break;
        }
    }

    void postMutual(int isMutual,int position){
        HashMap<String ,Object> hm = new HashMap<>();
        // The bean is captured so that a failure reverts this same row even if a refresh has since
        // replaced myList.
        MyAttentionProjectNetModel.AppContentResponseBean.ListBean bean = myList.get(position);
        hm.put("projectId",bean.getId());
        hm.put("type",isMutual);
        DataLayer.get().getApi().postProjectMutual(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // A sent 0 shows the un-mutual message; anything else shows the mutual one.
                    ChainforUtils.mToast(mContext, isMutual==0?sUnMutualSuccess:sMutualSuccess);
                }, throwable -> {
                    throwable.printStackTrace();
                    // A sent 0 restores 1, and anything else restores 0.
                    bean.setIsMutual(isMutual==0?1:0);
                    mAdapter.notifyDataSetChanged();
                });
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
}
