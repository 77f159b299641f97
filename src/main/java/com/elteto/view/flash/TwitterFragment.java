/*
 * Shows a refreshable, pageable list of tweet-like items. Items cached in a file are shown first,
 * then a server request reloads page one, and load-more fetches later pages and appends them. Each
 * response goes through formatData, which parses every item's introduction JSON with
 * IntroductionParser and strips a link tag from its texts. loadData2Ui then adds the items to
 * myList, the list the adapter reads. isRefresh, pageNo and createDate are shared between a
 * request and its callback and decide whether results replace or extend the list, while taps open
 * a picture viewer or a web page for the tapped item.
 */
package com.elteto.view.flash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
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
import com.elteto.model.NewsListNetModel.AppContentResponseBean.Introduction;
import com.elteto.model.NewsListNetModel.AppContentResponseBean.Introduction.Forwarding;
import com.elteto.model.NewsListNetModel.AppContentResponseBean.Introduction.Pic;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.PictureBrowsingPagerViewActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwitterFragment extends LazyFragment
        implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.lv_list) ListView myListView;
    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    @BindView(R.id.tv_update_count) MyTextView tv_update_count;
    @BindString(R.string.s_article_update_count) String sCount;
    @BindString(R.string.s_article_no_update) String sNoUpdate;

    Unbinder unbinder;
    private View view;
    Context mContext;
    WeiboFragmentAdapter weiboFragmentAdapter;
    /**
     * True means the request reloads page one and its results replace myList; false means a
     * load-more whose results are appended.
     */
    boolean isRefresh = true;
    /**
     * Number of the last page loaded; a load-more moves it forward before the response arrives.
     */
    int pageNo = 1;
    /**
     * Creation time of the newest item, taken from the first item of the cache or of a refresh,
     * and sent with every request once it is set.
     */
    String createDate;
    /**
     * The adapter is given this same list, so its positions match list rows and the positions used
     * by the click handlers.
     */
    List<NewsListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    /**
     * Key under which a refreshed response is saved to, and read back from, the file cache.
     */
    final String SAVE_TYPE = "t";
    TranslateAnimation mHiddenAction;
    TranslateAnimation mShowAction;

    public static TwitterFragment newInstance(boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        TwitterFragment fragment = new TwitterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreateViewLazy(Bundle savedInstanceState) {
        // Nothing is built when there is saved state. Binding must come first because
        // initConstants uses the bound refreshLayout, and loadCache runs before the request so
        // that the cached createDate goes with it.
        if (savedInstanceState == null) {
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
        // Load-more stays off until loadData2Ui has shown a first set of items.
        refreshLayout.setEnableLoadMore(false);
        // Slides the view up by its own height, from its place to fully above it; mShowAction runs
        // the reverse.
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mShowAction.setDuration(500);
    }

    void loadCache() {
        NewsListNetModel newsListNetModel = FileUtils.loadFlashListFromFile(SAVE_TYPE);
        // Only a non-empty cached list is used; isRefresh is still true at this point, so the
        // cached items replace the list.
        if (newsListNetModel != null && newsListNetModel.getAppContentResponse()!=null && newsListNetModel.getAppContentResponse().getList() != null && newsListNetModel.getAppContentResponse().getList().size() > 0) {
            createDate = ChainforUtils.formatDate2YMDHMS(newsListNetModel.getAppContentResponse().getList().get(0).getCreateDate());
            loadData2Ui(newsListNetModel);
        }
    }

    void getDataFromServer() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("type", 2);
        int page;
        // Example: with pageNo 1, a load-more asks for page 2 and sets pageNo to 2; a refresh
        // always asks for page 1 and resets pageNo only on success.
        if (isRefresh)
            page = 1;
        else
            page = ++pageNo;
        hm.put("pageNo", page);
        if (!TextUtils.isEmpty(createDate))
            hm.put("createDateForString", createDate);
        // Captured now because onRefresh or onLoadMore may flip isRefresh before this response
        // arrives.
        final boolean refresh = isRefresh;
        DataLayer.get().getApi().getNewsList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(newsListNetModel -> {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Restores the mode of this request so that loadData2Ui below replaces
                            // or appends to match it.
                            isRefresh = refresh;
                            if (refresh) {
                                pageNo = 1;
                                // An empty refresh keeps the previous createDate; only a refresh
                                // updates the cache and shows the count banner.
                                if (!newsListNetModel.getAppContentResponse().getList().isEmpty())
                                    createDate = ChainforUtils.formatDate2YMDHMS(newsListNetModel.getAppContentResponse().getList().get(0).getCreateDate());
                                FileUtils.saveFlashList2File(newsListNetModel, SAVE_TYPE);
                                loadCountAnimation(newsListNetModel.getAppContentResponse().getTotalFieldName());
                            }
                            loadData2Ui(newsListNetModel);
                        },
                        e -> {
                            // Both indicators are stopped because the failed request may have been
                            // of either kind.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // A failed load-more undoes the increment, so pageNo 2 falls back to 1
                            // and the retry asks for page 2 again.
                            if (!refresh)
                                pageNo--;
                        });
    }

    void loadCountAnimation(String count) {
        String content;
        // An empty count or "0" shows the no-update text; any other count, such as "5", is put
        // into the count format string.
        if (!TextUtils.isEmpty(count) && !"0".equals(count))
            content = String.format(sCount, count);
        else
            content = sNoUpdate;
        tv_update_count.startAnimation(mShowAction);
        tv_update_count.setVisibility(View.VISIBLE);
        tv_update_count.setText(content);
        // The banner is hidden 1000 ms after showing, so the 500 ms slide-in finishes first.
        // The view itself is kept: the unbinder clears the field if the page goes within the second.
        MyTextView tv = tv_update_count;
        tv.postDelayed(new Runnable() {
            @Override public void run() {
                tv.startAnimation(mHiddenAction);
                tv.setVisibility(View.GONE);
            }
        }, 1000);
    }

    void loadData2Ui(NewsListNetModel newsListNetModel) {
        // A refresh, including the first render from the cache, starts over with a new adapter
        // bound to the emptied myList and turns load-more on.
        if (isRefresh) {
            myList.clear();
            weiboFragmentAdapter = new WeiboFragmentAdapter(mContext, this);
            myListView.setAdapter(weiboFragmentAdapter);
            weiboFragmentAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        List<NewsListNetModel.AppContentResponseBean.ListBean> lb = newsListNetModel.getAppContentResponse().getList();
        // Items are parsed and cleaned before they are appended, so the adapter only sees items
        // whose introductionModel is set.
        formatData(lb);
        myList.addAll(lb);
        weiboFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * 格式化文本
     */
    void formatData(List<NewsListNetModel.AppContentResponseBean.ListBean> list) {
        // Each item's introduction JSON becomes a parsed model, and its text loses the span from
        // the first "<a" through the first "</a>", so "hi <a href=x>t</a> now" becomes "hi  now".
        // The forwarded text gets the same cut.
        for (NewsListNetModel.AppContentResponseBean.ListBean lb : list) {
            String introduction = lb.getIntroduction();
            lb.introductionModel = new IntroductionParser().parser(introduction);
            String content = lb.introductionModel.text;
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("<a") && content.contains("</a>")) {
                    int start = content.indexOf("<a");
                    int end = content.indexOf("</a>");
                    lb.introductionModel.text = content.substring(0, start) + content.substring(end + 4, content.length());
                }
            }
            if (lb.introductionModel.zhuanfa != null) {
                content = lb.introductionModel.zhuanfa.text;
                if (!TextUtils.isEmpty(content)) {
                    if (content.contains("<a") && content.contains("</a>")) {
                        int start = content.indexOf("<a");
                        int end = content.indexOf("</a>");
                        lb.introductionModel.zhuanfa.text = content.substring(0, start) + content.substring(end + 4, content.length());
                    }
                }
                // When the forwarded item has pictures, they replace the outer item's pictures,
                // which are the ones onClick opens.
                if (lb.introductionModel.zhuanfa.picurls != null && lb.introductionModel.zhuanfa.picurls.size() > 0) {
                    lb.introductionModel.picurls = lb.introductionModel.zhuanfa.picurls;
                }
            }
        }
    }

    @Override public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding nulls the bound views and detaches the list item listener; the share API held
        // for this context is released afterwards.
        unbinder.unbind();
        UMShareAPI.get(mContext).release();
    }

    //查看图片
    @Override public void onClick(View v) {
        // The tapped view's tag must hold two comma-separated integers: the item's position in
        // myList and the index of the first picture to show. A tag of "3,1" opens item 3's
        // pictures at the second one.
        Intent it = new Intent(mContext, PictureBrowsingPagerViewActivity.class);
        String[] p = ((String) v.getTag()).split(",");
        it.putExtra("picurls", (Serializable) myList.get(Integer.valueOf(p[0])).introductionModel.picurls);
        it.putExtra("position", Integer.valueOf(p[1]));
        startActivity(it);
    }

    @OnItemClick(R.id.lv_list) void itemClick(int position) {
        Intent it = new Intent(mContext, WebViewActivity.class);
        // This is the forwarded item's url whenever the parser found a forwarded object.
        it.putExtra("url", myList.get(position).introductionModel.url);
        startActivity(it);
    }

    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        getDataFromServer();
    }

    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        getDataFromServer();
    }

    /**
     * Turns one item's introduction JSON into an Introduction model; through the opt getters,
     * missing keys give empty strings or zero.
     */
    class IntroductionParser {
        /**
         * 开始解析json
         *
         * @return 返回整个项目内容的model
         */
        public Introduction parser(String jsonStr) {
            Introduction introductionModel = new Introduction();
            JSONObject json;
            try {
                json = new JSONObject(jsonStr);
                String name = json.optString("name");
                introductionModel.name = name;
                // The avatar address comes from the app's configured picture template, with its
                // "${screenName}" placeholder replaced by the item's screenName.
                introductionModel.icon = App.getInstance().configureNetModel.getAppContentResponse().getTwitterPic().replace("${screenName}",json.optString("screenName"));
                introductionModel.reports = json.optInt("retweetCount");//reports转发数
                introductionModel.comments = json.optInt("favoriteCount");
                String text = json.optString("text");
                introductionModel.text = text;
                introductionModel.url = json.optString("url");

                // mediaUrls may be a single string, giving one picture, or an array, giving one
                // picture per element. Any other type leaves an empty list, and a missing key
                // leaves picurls unset.
                Object mediaUrls = json.opt("mediaUrls");
                if(mediaUrls!=null){
                    List<Pic> picurls = new ArrayList<>();
                    if(mediaUrls instanceof String){
                        Pic pic = new Pic();
                        pic.thumbnail_pic = (String) mediaUrls;
                        picurls.add(pic);
                    }else if(mediaUrls instanceof JSONArray){
                        JSONArray ja = (JSONArray)mediaUrls;
                        for (int i = 0; i < ja.length(); i++) {
                            Pic pic = new Pic();
                            pic.thumbnail_pic = ja.optString(i);
                            picurls.add(pic);
                        }
                    }
                    introductionModel.picurls = picurls;
                }

                // A string value for zhuanfa, or none, means there is no forwarded item.
                Object zhuanfa = json.opt("zhuanfa");
                if (!(zhuanfa instanceof JSONObject)) {
                    introductionModel.zhuanfa = null;
                } else {
                    JSONObject jo = (JSONObject) zhuanfa;
                    introductionModel.zhuanfa = new Forwarding();
                    introductionModel.zhuanfa.text = jo.optString("text");
                    introductionModel.zhuanfa.name = jo.optString("name");
                    // The forwarded url is written to the outer model's url, not to zhuanfa, so
                    // item clicks open the forwarded page.
                    introductionModel.url = jo.optString("url");
                    introductionModel.zhuanfa.thumbnail_pic = jo.optString("icon");
                    mediaUrls = jo.opt("mediaUrls");
                    if(mediaUrls!=null){
                        List<Pic> picurls = new ArrayList<>();
                        if(mediaUrls instanceof String){
                            Pic pic = new Pic();
                            pic.thumbnail_pic = (String) mediaUrls;
                            picurls.add(pic);
                        }else if(mediaUrls instanceof JSONArray){
                            JSONArray ja = (JSONArray)mediaUrls;
                            for (int i = 0; i < ja.length(); i++) {
                                Pic pic = new Pic();
                                pic.thumbnail_pic = ja.optString(i);
                                picurls.add(pic);
                            }
                        }
                        introductionModel.zhuanfa.picurls = picurls;
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the model is returned with whatever fields were
                // set before the failure.
                e.printStackTrace();
            }
            return introductionModel;
        }
    }
}
