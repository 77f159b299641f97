/*
 * Shows a list of short news posts fetched page by page from the news API, with pull-to-refresh
 * and load-more driven by the refresh layout. On lazy view creation it binds views, shows the list
 * saved by the previous refresh, then requests page one. Each refresh replaces the list, saves it
 * again and briefly slides in a banner with the update count, while each load-more appends the
 * next page. isRefresh, pageNo and createDate are shared between a request and its callbacks.
 * Every item's introduction JSON is parsed and stripped of its first link before it reaches the
 * adapter, which reads myList directly.
 */
package com.elteto.view.flash;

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
import com.elteto.adapter.WeiboFragmentAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.FileUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.PictureBrowsingPagerViewActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.module.MyTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微博快讯列表fragment，支持下拉刷新和上拉加载
 */
public class WebFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    Context mContext;

    private View view;
    @BindView(R.id.lv_list)
    ListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_update_count)
    MyTextView tv_update_count;
    @BindString(R.string.s_article_update_count)
    String sCount;
    @BindString(R.string.s_article_no_update)
    String sNoUpdate;

    WeiboFragmentAdapter weiboFragmentAdapter;
    /**
     * True until a load-more begins, so the cached list and the first server page both replace the
     * list instead of appending.
     */
    boolean isRefresh = true;
    /**
     * Last page loaded; a load-more asks for pageNo + 1 and a successful refresh resets it to 1.
     */
    int pageNo = 1;
    /**
     * Backing list handed to each new adapter; it is cleared and appended to in place, so the
     * adapter sees changes after notifyDataSetChanged.
     */
    List<NewsListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    TranslateAnimation mHiddenAction, mShowAction;
    /**
     * Formatted creation time of the newest item, sent with every request once known; it comes
     * from the cache or from the first item of a refreshed page.
     */
    String createDate;
    Unbinder unbinder;
    /**
     * Key passed to FileUtils so this list's cache is saved and loaded under its own type.
     */
    final String SAVE_TYPE = "w";

    /**
     * Builds the fragment with the lazy-load flag placed in its arguments bundle.
     */
    public static WebFragment newInstance(boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WebFragment() {
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Views are built only when there is no saved state. Binding must come before
        // initConstants, which touches the bound refresh layout, and loadCache runs before the
        // request so the cached createDate is sent with it.
        if(savedInstanceState==null) {
            setContentView(R.layout.fragment_weibo);
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            loadCache();
            getDataFromServer();
        }
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadData2Ui has filled the list after a refresh.
        refreshLayout.setEnableLoadMore(false);
        // Slides the banner up by its own height, from shown to hidden; mShowAction below does the
        // reverse.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mShowAction.setDuration(500);
    }

    void loadCache(){
        NewsListNetModel newsListNetModel = FileUtils.loadFlashListFromFile(SAVE_TYPE);
        // Only a non-empty cached list is used, since createDate is taken from its first item.
        if (newsListNetModel != null && newsListNetModel.getAppContentResponse() != null && newsListNetModel.getAppContentResponse().getList() != null && newsListNetModel.getAppContentResponse().getList().size() > 0) {
            createDate = ChainforUtils.formatDate2YMDHMS(newsListNetModel.getAppContentResponse().getList().get(0).getCreateDate());
            loadData2Ui(newsListNetModel);
        }
    }


    /**
     * 请求快讯数据
     */
    void getDataFromServer() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("type", 1);
        // Load-more increments pageNo before sending, e.g. from 1 to request page 2; the error
        // branch undoes this so the next attempt asks for page 2 again.
        hm.put("pageNo", isRefresh ? 1 : ++pageNo);
        if (!TextUtils.isEmpty(createDate)) hm.put("createDateForString", createDate);
        final boolean refresh = isRefresh;
        DataLayer.get().getApi().getNewsList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(newsListNetModel -> {
                    // Both spinners are stopped whichever gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Restores isRefresh to this request's mode in case another gesture changed it
                    // while waiting, so loadData2Ui replaces or appends to match the request.
                    isRefresh = refresh;
                    if (refresh) {
                        pageNo = 1;
                        // An empty page leaves createDate unchanged, but the empty result is still
                        // cached and replaces the list.
                        if (newsListNetModel.getAppContentResponse().getList().size() > 0)
                            createDate = ChainforUtils.formatDate2YMDHMS(newsListNetModel.getAppContentResponse().getList().get(0).getCreateDate());
                        FileUtils.saveFlashList2File(newsListNetModel, SAVE_TYPE);
                        loadCountAnimation(newsListNetModel.getAppContentResponse().getTotalFieldName());
                    }
                    loadData2Ui(newsListNetModel);
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!refresh)
                        pageNo--;
                });
    }

    void loadCountAnimation(String count) {
        String content;
        // A null, empty or "0" count shows the no-update text; otherwise the count is inserted
        // into the sCount format, e.g. "5".
        if (TextUtils.isEmpty(count) || "0".equals(count)) content = sNoUpdate;
        else content = String.format(sCount, count);
        tv_update_count.startAnimation(mShowAction);
        tv_update_count.setVisibility(View.VISIBLE);
        tv_update_count.setText(content);
        // The hide starts 1000 ms after the 500 ms slide-in begins, so the banner rests fully
        // shown for about 500 ms.
        // The view itself is kept: the unbinder clears the field if the page goes within the second.
        MyTextView tv = tv_update_count;
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.startAnimation(mHiddenAction);
                tv.setVisibility(View.GONE);
            }
        }, 1000);
    }


    void loadData2Ui(NewsListNetModel newsListNetModel) {
        if (isRefresh) {
            myList.clear();
            // A refresh swaps in a fresh adapter over the same myList and enables load-more now
            // that there is data to page from.
            weiboFragmentAdapter = new WeiboFragmentAdapter(mContext, this);
            myListView.setAdapter(weiboFragmentAdapter);
            weiboFragmentAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        List<NewsListNetModel.AppContentResponseBean.ListBean> lb = newsListNetModel.getAppContentResponse().getList();
        // Items are parsed and cleaned before they are added, since the adapter and click handlers
        // read introductionModel.
        formatData(lb);
        myList.addAll(lb);
        weiboFragmentAdapter.notifyDataSetChanged();
    }

    void formatData(List<NewsListNetModel.AppContentResponseBean.ListBean> list) {
        // Each item's introduction is a JSON string parsed into an Introduction model with Gson.
        Type introModel = new TypeToken<NewsListNetModel.AppContentResponseBean.Introduction>() {
        }.getType();
        for (NewsListNetModel.AppContentResponseBean.ListBean lb : list) {
            String introduction = lb.getIntroduction();
            lb.introductionModel = new Gson().fromJson(introduction, introModel);
            String content = lb.introductionModel.text;
            // Cuts from the first "<a" through the end of the first "</a>" (4 characters), e.g.
            // "hi <a href=x>go</a> now" becomes "hi  now"; any later links stay.
            if (!TextUtils.isEmpty(content) && content.contains("<a") && content.contains("</a>")) {
                int start = content.indexOf("<a");
                int end = content.indexOf("</a>");
                lb.introductionModel.text = content.substring(0, start) + content.substring(end + 4, content.length());
            }
            // For a forwarded post the zhuanfa text is stripped the same way, and its pictures,
            // when present, replace the item's own so those are the ones shown and browsed.
            if (lb.introductionModel.zhuanfa != null) {
                content = lb.introductionModel.zhuanfa.text;
                if (!TextUtils.isEmpty(content) && content.contains("<a") && content.contains("</a>")) {
                    int start = content.indexOf("<a");
                    int end = content.indexOf("</a>");
                    lb.introductionModel.zhuanfa.text = content.substring(0, start) + content.substring(end + 4, content.length());
                }
                if (lb.introductionModel.zhuanfa.picurls != null && lb.introductionModel.zhuanfa.picurls.size() > 0)
                    lb.introductionModel.picurls = lb.introductionModel.zhuanfa.picurls;
            }
        }
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the bound view fields and the list click listener, then releases the share API
        // for this context.
        unbinder.unbind();
        UMShareAPI.get(mContext).release();
    }


    @Override
    public void onClick(View v) {
        Intent it = new Intent(mContext, PictureBrowsingPagerViewActivity.class);
        // The tag holds "row,picture", e.g. "3,1" opens the pictures of myList item 3 at picture
        // 1.
        String[] p = ((String) v.getTag()).split(",");
        ArrayList<NewsListNetModel.AppContentResponseBean.Introduction.Pic> list = new ArrayList<>();
        list.addAll(myList.get(Integer.valueOf(p[0])).introductionModel.picurls);
        // Rewrites each thumbnail URL to the mw690 size; the Pic objects are the ones held by the
        // item in myList, so the change stays on the item too.
        for (NewsListNetModel.AppContentResponseBean.Introduction.Pic pic : list) {
            if (pic.thumbnail_pic.contains("thumbnail"))
                pic.thumbnail_pic = pic.thumbnail_pic.replace("thumbnail", "mw690");
        }
        it.putExtra("picurls", list);
        it.putExtra("position", Integer.valueOf(p[1]));
        startActivity(it);
    }

    @OnItemClick(R.id.lv_list)
    void itemClick(int position) {
        Intent it = new Intent(mContext, WebViewActivity.class);
        // Opens the url from the item's parsed introduction in the web view screen.
        it.putExtra("url", myList.get(position).introductionModel.url);
        startActivity(it);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isRefresh decides whether the result replaces or appends, and its value is kept with
        // each request until the response arrives.
        isRefresh = true;
        getDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more appends the next page to the existing list.
        isRefresh = false;
        getDataFromServer();
    }


}
