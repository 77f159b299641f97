/*
 * Shows a paged, pull-to-refresh list of followed authors and lets the user toggle a mutual-follow
 * flag on each row. onCreateViewLazy binds the views, wires refresh and load-more to
 * getDataFromServer, and starts the first request. isRefresh and pageNo decide which page is
 * requested and whether the results replace myList or extend it. Tapping a row opens that author's
 * detail screen. The row's tv_detail button goes through onClick and postMutual, which change the
 * flag locally and send it to the server.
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
import com.elteto.adapter.AttentionListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.information.AuthorDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAttentionListAuthorFragment extends LazyFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {
    Unbinder unbinder;
    AttentionListAdapter mAdapter;
    Context mContext;
    /**
     * Bundle key under which newInstance stores the type.
     */
    public static final String INTENT_INT_INDEX = "type";
    Intent it;

    public static MyAttentionListAuthorFragment newInstance(int type, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, type);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MyAttentionListAuthorFragment fragment = new MyAttentionListAuthorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_attention_author);
        // On restore nothing is bound, so unbinder stays null and no request is made;
        // onDestroyViewLazy checks for that null.
        if (savedInstanceState == null) {
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            requestData();
        }
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load more stays off until the first refresh result reaches loadData2Ui and turns it on.
        refreshLayout.setEnableLoadMore(false);
    }

    public void requestData() {
        getDataFromServer();
    }

    void getDataFromServer() {
        HashMap<String, Object> hm = new HashMap<>();
        // A refresh always asks for page 1; load more pre-increments pageNo first, so from 1 it
        // asks for 2.
        hm.put("pageNo", isRefresh ? 1 : ++pageNo);
        DataLayer.get().getApi().getAttentionList(hm)
                .compose(DataLayer.applySchedulers()).doOnSubscribe(mCompositeDisposable::add)
                .subscribe(authorListNetModel -> {
                    // Both indicators are stopped whichever action started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(authorListNetModel);
                    if (isRefresh) {
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh) {
                        // Undoes the pre-increment so the next load more asks for the same page
                        // again; a failed page 2 resets pageNo to 1.
                        pageNo--;
                    }
                });
    }

    List<AuthorListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();

    void loadData2Ui(AuthorListNetModel authorListNetModel) {
        // A refresh clears the list and installs a fresh adapter. Because isRefresh starts true,
        // the first response takes this path, so mAdapter exists before the append below.
        if (isRefresh) {
            myList.clear();
            mAdapter = new AttentionListAdapter(mContext, this);
            myListView.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        List<AuthorListNetModel.AppContentResponseBean.ListBean> lb = authorListNetModel.getAppContentResponse().getList();
        // Items are appended, so each load-more page stacks under the earlier ones.
        myList.addAll(lb);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;
    @BindString(R.string.s_un_mutual_success)
    String sUnMutualSuccess;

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

    /**
     * Starting at true makes the first request from onCreateViewLazy a refresh of page 1.
     */
    boolean isRefresh = true;
    int pageNo = 1;

    @OnItemClick(R.id.lv_list)
    void itemClick(int position) {
        it = new Intent(mContext, AuthorDetailActivity.class);
        // The row position indexes myList directly, so the list and the adapter rows must keep the
        // same order.
        it.putExtra("authorId", myList.get(position).getFocusId());
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail:
                // A user who is not logged in is sent to login and the flag is left unchanged.
                if (!ChainforUtils.ifLogined()) {
                    ChainforUtils.login(mContext);
                    return;
                }
                // The code expects the clicked view's tag to hold the row position as an Integer.
                int position = ((Integer) v.getTag());
                int isM;
                // Toggles the flag: 1 becomes 0 and sends type 2, and anything else becomes 1 and
                // sends type 1. The row changes at once; postMutual shows the toast on success and
                // reverts the flag if the request fails.
                if (myList.get(position).getIsMutual() == 1) {
                    myList.get(position).setIsMutual(0);
                    isM = 2;
                } else {
                    myList.get(position).setIsMutual(1);
                    isM = 1;
                }
                postMutual(isM, position);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    void postMutual(int isMutual, int position) {
        HashMap<String, Object> hm = new HashMap<>();
        // bean is captured so the error handler reverts that same object even if myList changes
        // before the response.
        AuthorListNetModel.AppContentResponseBean.ListBean bean = myList.get(position);
        hm.put("foucsId", bean.getFocusId());
        hm.put("type", isMutual);
        DataLayer.get().getApi().postMutual(hm)
                .compose(DataLayer.applySchedulers()).doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // Type 2 shows the un-mutual message and type 1 the mutual one.
                    ChainforUtils.mToast(mContext, isMutual == 2 ? sUnMutualSuccess : sMutualSuccess);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Restores the previous value: type 2 had come from 1, so it goes back to 1,
                    // and type 1 goes back to 0.
                    bean.setIsMutual(isMutual == 2 ? 1 : 0);
                    mAdapter.notifyDataSetChanged();
                });
    }
}
