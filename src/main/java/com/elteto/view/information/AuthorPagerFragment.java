/*
 * Shows one paged list of authors inside the author pager, with pull-to-refresh and load-more.
 * newInstance stores the tab index, and onCreateViewLazy reads it, binds views, wires the refresh
 * layout and starts the first request. Index 1 calls getAuthorAll and any other index calls
 * getAuthorRecommend; both use the same paging and result handling. Results replace or extend
 * myList through loadData2Ui, and tapping a row opens that author's detail screen.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.AuthorListAdapter;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorListNetModel;
import com.elteto.view.base.LazyFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorPagerFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

  private AuthorListAdapter authorListAdapter;
  @BindView(R.id.lv_list)
  ListView lv_list;
  Context mContext;
  /**
   * Argument key for the tab index, which selects the endpoint and is also passed to the adapter.
   */
  public static final String INTENT_INT_INDEX = "index";
  private int tabIndex;
  Unbinder unbinder;
  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;
  /**
   * Set by onRefresh or onLoadMore before each request. It decides the page number sent and
   * whether results replace or append.
   */
  boolean isRefresh = true;
  /**
   * Last requested page, starting at 1 for the first load.
   */
  int pageNo = 1;
  List<AuthorListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();


  public static AuthorPagerFragment newInstance(final int fragmentIndex, final boolean isLazyLoad) {
    final Bundle args = new Bundle();
    args.putInt(INTENT_INT_INDEX, fragmentIndex);
    args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
    final AuthorPagerFragment fragment = new AuthorPagerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_information_author_pager);
    this.tabIndex = getArguments().getInt(INTENT_INT_INDEX);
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
    mContext = getActivity();
    this.refreshLayout.setOnLoadMoreListener(this);
    this.refreshLayout.setOnRefreshListener(this);
    // Load-more stays disabled until the first successful response.
    this.refreshLayout.setEnableLoadMore(false);
  }

  void loadListDataFromServer() {
    if (this.tabIndex == 1) {
      loadAuthorAll();
    } else {
      loadAuthorRecommend();
    }
  }

  void loadAuthorAll() {
    Map<String,Object> map=new HashMap<>();
    // Example: after a refresh pageNo is 1, so a load-more sends 2 and keeps 2. A refresh always
    // sends 1.
    map.put("pageNo",this.isRefresh?1:++this.pageNo);
    DataLayer.get().getApi().getAuthorAll(map)
            .compose(DataLayer.applySchedulers())
            .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
            .subscribe((AuthorListNetModel authorListNetModel) -> {
              this.refreshLayout.finishRefresh();
              this.refreshLayout.finishLoadMore();
              loadData2Ui(authorListNetModel);
              // Reset on refresh success, so the next load-more asks for page 2.
              if(isRefresh)pageNo=1;
            }, throwable -> {
              this.refreshLayout.finishRefresh();
              this.refreshLayout.finishLoadMore();
              // Rolls back a failed load-more, so that page is requested again next time.
              if(!isRefresh)pageNo--;
            });

  }

  void loadAuthorRecommend() {
    Map<String,Object> map=new HashMap<>();
    // Same paging as loadAuthorAll, against the getAuthorRecommend endpoint.
    map.put("pageNo",this.isRefresh?1:++this.pageNo);
    DataLayer.get().getApi().getAuthorRecommend(map)
            .compose(DataLayer.applySchedulers())
            .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
            .subscribe((AuthorListNetModel authorListNetModel) -> {
              this.refreshLayout.finishRefresh();
              this.refreshLayout.finishLoadMore();
              loadData2Ui(authorListNetModel);
              if(isRefresh)pageNo=1;
            }, throwable -> {
              this.refreshLayout.finishRefresh();
              this.refreshLayout.finishLoadMore();
              if(!isRefresh)pageNo--;
            });

  }

  void loadData2Ui(AuthorListNetModel authorListNetModel) {
    // A refresh discards the old rows, builds a new adapter with the tab index over myList, and
    // enables load-more.
    if(isRefresh){
      myList.clear();
      authorListAdapter = new AuthorListAdapter(mContext,tabIndex);
      lv_list.setAdapter(authorListAdapter);
      authorListAdapter.setDatas(myList);
      this.refreshLayout.setEnableLoadMore(true);
    }
    // New rows are appended to myList, and notifyDataSetChanged redraws the list.
    myList.addAll(authorListNetModel.getAppContentResponse().getList());
    authorListAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    this.isRefresh = true;
    loadListDataFromServer();

  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    this.isRefresh = false;
    loadListDataFromServer();
  }

  @OnItemClick(R.id.lv_list)
  void itemClick(int position) {
    Intent it = new Intent(mContext, AuthorDetailActivity.class);
    // The position comes straight from the list view, so it indexes myList directly.
    it.putExtra("authorId", myList.get(position).getId());
    startActivity(it);
  }




}
