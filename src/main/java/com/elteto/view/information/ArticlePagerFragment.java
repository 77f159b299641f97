/*
 * Shows one category's articles in a pull-to-refresh ListView, filled first from a file cache and
 * then from the server. On creation the views are bound, the activity-change subscription starts,
 * the cache is shown and the network chain begins. On tab 0 the banner request runs before the
 * list request and also starts the app-activity request, whose result reaches the list through an
 * RxBus event. A refresh rebuilds myList from banner, entrance items and page one, while load-more
 * appends the next page. After each refresh a bar slides in with the update count and slides out a
 * second later.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.FileUtils;
import com.elteto.common.util.RxBus;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ActivityModelChangeEvent;
import com.elteto.model.AppActivityNetModel;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.BannerNetModel;
import com.elteto.model.HomeModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePagerFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Single backing list shared with every adapter built in loadData2Ui; the event subscriber
     * edits it in place, and itemClick indexes it by the row's position.
     */
    final ArrayList<IBaseTypeModel> myList = new ArrayList<>();
    @BindString(R.string.s_article_update_count)
    String sCount;
    @BindString(R.string.s_article_no_update)
    String sNoUpdate;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_update_count)
    MyTextView tv_update_count;
    HomeModel.AdvertListModel advertListModel;
    Context mContext;

    TranslateAnimation mHiddenAction;
    TranslateAnimation mShowAction;

    Intent it;
    /**
     * Formatted release date sent as "pullTime" once set from the cache or a refresh; while null
     * or empty it is left out of the request.
     */
    String pullTime;// 查询时间
    /**
     * Number of the last page loaded; load-more pre-increments it for the request and decrements
     * it again if the request fails.
     */
    private int pageNo = 1;// 页码
    private boolean isRefresh = true;// 是否为刷新
    private int tabIndex;// 栏目
    private ArticleListAdapter articleListAdapter;
    Unbinder unbinder;
    private String id;

    public static final String INTENT_INT_INDEX = "index";
    public static final String INTENT_STRING_ID = "id";

    /**
     * The boolean is stored under "intent_boolean_lazyLoad" beside the tab index and category id,
     * which onCreateViewLazy reads back.
     */
    public static ArticlePagerFragment newInstance(int tabIndex, boolean boo, String id) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, tabIndex);
        args.putString(INTENT_STRING_ID, id);
        args.putBoolean("intent_boolean_lazyLoad", boo);
        ArticlePagerFragment fragment = new ArticlePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_information_article_pager);
        // getArguments() is dereferenced directly, so the fragment must have been made through
        // newInstance.
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        id = getArguments().getString(INTENT_STRING_ID);
        unbinder = ButterKnife.bind(this, getContentView());

        // Binding has to come first, since initConstants and loadCache touch the bound views.
        subscribeEvent();

        // Must run before loadCache: loadData2Ui needs mContext for the adapter, and the
        // animations are used after each refresh.
        initConstants();

        // Cached content is shown before any request starts; isRefresh is still true here, so
        // loadData2Ui builds the adapter.
        loadCache();

        getBanner();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        unbinder.unbind();

    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadData2Ui has shown a first page, so onLoadMore cannot run
        // before an adapter exists.
        refreshLayout.setEnableLoadMore(false);

        // 动画
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);

        // The show animation moves the view from one own height above its place down to it; the
        // hide animation moves it from 0 up to -1.0, the reverse.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        // Each lasts 500 ms, and loadCountAnimation starts the hide 1000 ms after the show.
        mHiddenAction.setDuration(500);
        mShowAction.setDuration(500);
    }

    /**
     * Leading items with a positive topSort are skipped, so pullTime comes from the first
     * unpinned article; with none, pullTime stays as it was.
     */
    private void setPullTime(List<ArticleListNetModel.AppContentResponseBean.ListBean> list) {
        int i = 0;
        // A null topSort counts as unpinned. Example: topSort values 2, 1, 0 stop i at 2, so the
        // third article's date is used.
        while (i < list.size() && list.get(i).getTopSort() != null && list.get(i).getTopSort() > 0) {
            i++;
        }
        if (i < list.size()) {
            pullTime = ChainforUtils.formatDate2YMDHMS(list.get(i).getReleaseDate());
        }
    }

    void loadCache() {
        // Only tab 0 carries a banner; the cached one is restored so it heads the list built from
        // cache.
        if (tabIndex == 0) {
            BannerNetModel bannerNetModel = FileUtils.loadArticleBannerFromFile();
            if (bannerNetModel != null) {
                advertListModel= new HomeModel.AdvertListModel();
                advertListModel.type = 0;
                advertListModel.mList = bannerNetModel.getAppContentResponse();
            }
        }
        // 缓存数据
        ArticleListNetModel articleListNetModel = FileUtils.loadArticleListFromFile(id);
        if (articleListNetModel != null) {
            // A missing or empty cached list leaves the ListView without an adapter until the
            // server answers.
            if (articleListNetModel.getAppContentResponse() != null && articleListNetModel.getAppContentResponse().getList() != null && articleListNetModel.getAppContentResponse().getList().size() > 0) {
                setPullTime(articleListNetModel.getAppContentResponse().getList());
                loadData2Ui(articleListNetModel);
            }

        }
    }

    void getBanner() {
        if (tabIndex == 0) {
            // On tab 0 the list request only starts once the banner request has ended. This way
            // advertListModel is set before loadData2Ui puts it at the head of the list.
            DataLayer.get().getApi().getArticleBanner().compose(DataLayer.applySchedulers())
                    .doOnSubscribe(mCompositeDisposable::add)
                    .subscribe(bannerNetModel -> {
                        advertListModel= new HomeModel.AdvertListModel();
                        advertListModel.type = 0;
                        advertListModel.mList = bannerNetModel.getAppContentResponse();
                        FileUtils.saveArticleBanner2File(bannerNetModel);
                        loadListDataFromServer();
                    }, throwable -> {
                        throwable.printStackTrace();
                        // The list still loads after a banner failure, with advertListModel
                        // keeping its cached value or null.
                        loadListDataFromServer();
                    });

            // Runs alongside the banner request; subscribeEvent applies its result only once
            // myList has items and an adapter.
            getAppActivity();
        } else {
            loadListDataFromServer();
        }
    }

    void getAppActivity() {
        DataLayer.get().getApi().getAppActivity().compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe((AppActivityNetModel model) -> {
                    if (model.getAppContentResponse() == null) {
                        App.getInstance().appActivities = null;
                    } else {
                        App.getInstance().appActivities = model.getAppContentResponse();
                    }
                    // Posted in both branches, so a cleared value also makes the subscriber remove
                    // the old entrance items.
                    RxBus.get().post(new ActivityModelChangeEvent());

                }, Throwable::printStackTrace);
    }


    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", id);
        // Example: after pages 1 and 2 pageNo is 2, load-more sends 3 and keeps it, and a failure
        // drops it back to 2. A refresh sends 1 and resets pageNo only on success.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);
        if (!TextUtils.isEmpty(pullTime)) {
            map.put("pullTime", pullTime);
        }
        DataLayer.get().getApi().getArticleList(map).compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(articleListNetModel -> {
                    // Both are finished whichever gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(articleListNetModel);
                    if (isRefresh) {
                        setPullTime(articleListNetModel.getAppContentResponse().getList());
                        pageNo = 1;// 刷新，页码需要重置
                        // Only refreshes write the cache, so it always holds page one.
                        FileUtils.saveArticleList2File(articleListNetModel, id);
                        loadCountAnimation(articleListNetModel.getAppContentResponse().getTotalFieldName());

                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh)
                        pageNo--;// 列表接口异常，重置页码

                });
    }

    void loadCountAnimation(String count) {
        String content;
        // Null, empty or "0" gives sNoUpdate; any other count fills sCount's format placeholder.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            content = sNoUpdate;
        } else {
            content = String.format(sCount, count);
        }
        tv_update_count.startAnimation(mShowAction);
        tv_update_count.setVisibility(View.VISIBLE);
        tv_update_count.setText(content);
        // The view itself is kept: the unbinder clears the field if the page goes within the second.
        MyTextView tv = tv_update_count;
        tv.postDelayed(() -> {
            tv.startAnimation(mHiddenAction);
            tv.setVisibility(View.GONE);
        }, 1000);
    }

    /**
     * Keeps the entrance items in myList in step with App's appActivities whenever an
     * ActivityModelChangeEvent is posted.
     */
    private void subscribeEvent() {
        RxBus.get().toObservable(ActivityModelChangeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // Before the first loadData2Ui this does nothing; loadData2Ui itself adds the
                    // entrances from App's field.
                    if (tabIndex == 0 && !myList.isEmpty() && articleListAdapter != null) {
                        List<IBaseTypeModel> temp = new ArrayList<>();
                        for (IBaseTypeModel t : myList) {
                            // Items of type 8 are taken out before the current entrances go back
                            // in.
                            if (t.getType() == 8) {
                                temp.add(t);
                            }
                        }
                        myList.removeAll(temp);
                        // The entrances go in behind the banner when it heads myList, else at the
                        // head.
                        if (App.getInstance().appActivities != null && App.getInstance().appActivities.getNewsStatus() != 0
                                && App.getInstance().appActivities.getNewsEntrance() !=null
                                && !App.getInstance().appActivities.getNewsEntrance().isEmpty())
                        myList.addAll(myList.get(0) instanceof HomeModel.AdvertListModel ? 1 : 0, App.getInstance().appActivities.getNewsEntrance());
                        articleListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * On a refresh myList is rebuilt as banner, entrances (tab 0 only), then articles, and a new
     * adapter is set on it. Example: a banner and 2 entrances put the first article at position 3.
     * On load-more the page is only appended.
     */
    void loadData2Ui(ArticleListNetModel articleListNetModel) {
        if (isRefresh) {
            myList.clear();
            if (advertListModel != null) {
                myList.add(advertListModel);
            }
            if (tabIndex == 0 && App.getInstance().appActivities != null
                    && App.getInstance().appActivities.getNewsStatus() != 0
                    && App.getInstance().appActivities.getNewsEntrance() !=null
                    && !App.getInstance().appActivities.getNewsEntrance().isEmpty()) {
                myList.addAll(App.getInstance().appActivities.getNewsEntrance());
            }
            articleListAdapter = new ArticleListAdapter(mContext, id);
            lv_list.setAdapter(articleListAdapter);
            articleListAdapter.setDatas(myList);

            // Enabled once a first page is on screen, whether it came from cache or the server.
            refreshLayout.setEnableLoadMore(true);
        }

        // The response's list is dereferenced directly, so it must not be null.
        myList.addAll(articleListNetModel.getAppContentResponse().getList());
        articleListAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(View view, int position) {
        int type = myList.get(position).getType();
        switch (type) {
            // Only type 1 rows open the detail page, passing the article id as "id"; other types
            // do nothing here.
            case 1:
                it = new Intent(mContext, ArticleDetailActivity.class);
                // The cast relies on type 1 rows being ListBean items.
                it.putExtra("id", ((ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position)).getId());
                startActivity(it);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the requests so the response is treated as a refresh; on tab 0 getBanner also
        // re-requests banner and app activities.
        isRefresh = true;
        getBanner();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Cleared so loadListDataFromServer asks for the next page and loadData2Ui appends.
        isRefresh = false;
        loadListDataFromServer();
    }
}
