/*
 * Shows one author's article list for one tab inside a pager, with pull-to-refresh and load-more
 * paging. newInstance packs the tab type and author id into the arguments, and onCreateViewLazy
 * reads them, binds views, wires the refresh layout and fires the first request. Each request
 * picks an endpoint name from the tab type and a page number from isRefresh. Its result either
 * replaces or extends myList through loadData2Ui. Tapping a row whose item type is 1 opens the
 * article detail screen.
 */
package com.elteto.view.information;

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
import com.elteto.adapter.ArticleListAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.LazyFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class AuthorDetailPagerFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.lv_list)
    ListView lv_list;
    private ArticleListAdapter articleListAdapter;

    Context mContext;

    /**
     * Argument key for the tab type: 2 and 3 select special lists, and any other value selects the
     * plain list.
     */
    public static final String INTENT_INT_INDEX = "type";
    //authorId   KEY
    public static final String INTENT_STRING_ID = "authorId";
    private int type;
    private int authorId;
    Intent it;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    ArrayList<IBaseTypeModel> myList = new ArrayList<>();
    /**
     * Last page requested. A refresh always sends page 1, and each load-more increments this first
     * and sends the new value.
     */
    private int pageNo = 1;
    /**
     * Set by onRefresh or onLoadMore before each request, and read again when the response arrives
     * to choose between replacing and appending.
     */
    private boolean isRefresh = true;


    /**
     * The lazy-load flag goes under its own key, next to the type and the author id.
     */
    public static AuthorDetailPagerFragment newInstance(final int fragmentIndex, final boolean isLazyLoad, final int authorId) {
        final Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, fragmentIndex);
        args.putInt(INTENT_STRING_ID, authorId);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        final AuthorDetailPagerFragment fragment = new AuthorDetailPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_information_article_pager);
        this.type = getArguments().getInt(INTENT_INT_INDEX);
        this.authorId = getArguments().getInt(INTENT_STRING_ID);
        // Binding happens after the content view is set and before initConstants touches
        // refreshLayout.
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        loadListDataFromServer();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();
    }

    void initConstants() {
        mContext=getActivity();
        this.refreshLayout.setOnLoadMoreListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until the first successful load installs an adapter, so paging
        // cannot start before a first page exists.
        this.refreshLayout.setEnableLoadMore(false);
    }

    void loadListDataFromServer() {
        String type_txt;
        // Example: type 2 requests "hotArticles", type 3 requests "sawArticles", and type 1 or any
        // other value requests "articles".
        if(this.type==2){
             type_txt="hotArticles";
        }else  if(this.type==3){
            type_txt="sawArticles";
        }else{
             type_txt="articles";
        }
        // Pre-increment: with pageNo at 1, a load-more sends 2 and leaves pageNo at 2.
        DataLayer.get().getApi().getAuthorArticleList(type_txt,this.authorId,this.isRefresh?1:++this.pageNo)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe((ArticleListNetModel articleListNetModel) -> {
                    // Both spinners are stopped on success and on error, whichever gesture started
                    // the request.
                    this.refreshLayout.finishRefresh();
                    this.refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);
                    // A successful refresh resets the counter, so the next load-more asks for page
                    // 2.
                    if(isRefresh)pageNo=1;
                }, throwable -> {
                    this.refreshLayout.finishRefresh();
                    this.refreshLayout.finishLoadMore();
                    // A failed load-more rolls the counter back, so the same page is requested
                    // again. For example, if page 2 fails, pageNo returns to 1.
                    if(!isRefresh)pageNo--;
                });

    }

    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        // A refresh discards the old rows, puts a new adapter over myList and enables load-more. A
        // load-more only appends.
        if(isRefresh){
            myList.clear();
            articleListAdapter = new ArticleListAdapter(mContext);
            lv_list.setAdapter(articleListAdapter);
            articleListAdapter.setDatas(myList);
            this.refreshLayout.setEnableLoadMore(true);
        }
        myList.addAll(articleListNetModel.getAppContentResponse().getList());
        articleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefresh = true;
        loadListDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        isRefresh = false;
        loadListDataFromServer();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(View view, int position) {
        // Only rows whose item type is 1 react to a tap; other types fall through the switch.
        int type = this.myList.get(position).getType();
        switch (type) {
            case 1:
                it = new Intent(mContext, ArticleDetailActivity.class);
                // In tab type 3 an item is opened by its newId, and in other tabs by its id. The
                // row is cast to the article list item type first.
                it.putExtra("id", this.type==3?((ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position)).getNewId():((ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position)).getId());
                startActivity(it);
                break;
        }
    }


}
