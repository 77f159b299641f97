/*
 * Builds the home screen: a single list that mixes a banner, quote rows, optional activity
 * entries, article rows, paired interview rows and a footer. Data arrives through a chain of
 * network calls (configuration, banner, quotes, articles, interviews, app activity), where each
 * success starts the next. Any failure ends the chain, stops the refresh spinner and, in cache
 * mode, clears the shared Contants.LOAD_CACHE flag and starts one live refresh. The last call
 * posts ActivityModelChangeEvent, whose handler builds the list; a live build then opens a
 * websocket that patches quote prices in place while the fragment is visible and resumed.
 */
package com.elteto.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.HomeAdapter;
import com.elteto.common.Contants;
import com.elteto.common.util.DownloadApkUtils;
import com.elteto.common.util.RxBus;
import com.elteto.common.util.SPUtil;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ActivityModelChangeEvent;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.HomeModel;
import com.elteto.model.QuatationCurrencyListNetModel;
import com.elteto.model.QuotesListNetModel;
import com.elteto.model.QuotesNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.WebView4GameActivity;
import com.elteto.view.information.ArticleCategoryListActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.detail.QuotationPairActivity;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own pull-to-refresh listener and as the click listener handed to HomeAdapter, so
 * clicks on adapter-built views arrive in onClick.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {
    public final String TAG = "HomeFragment";
    Unbinder unbinder;

    private View view;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    private HomeAdapter homeAdapter;
    private DownloadApkUtils downloadApkUtils;
    Context mContext;
    Intent it;
    /**
     * Rebuilt from empty by loadListData and handed to the adapter; itemClick indexes it by list
     * position, so it must stay in step with what the adapter shows.
     */
    List<IBaseTypeModel> mList = new ArrayList<>();
    /**
     * Null until the first banner response; while it or quotesList_t is null, the event handler
     * skips building the list.
     */
    HomeModel.AdvertListModel advertList_t;
    QuotesListNetModel quotesList_t;
    /**
     * Both article lists are filled by clear-then-addAll, so the same list objects are kept across
     * refreshes.
     */
    final List<ArticleListNetModel.AppContentResponseBean.ListBean> articleList_t = new ArrayList<>();
    final List<ArticleListNetModel.AppContentResponseBean.ListBean> interviewList_t = new ArrayList<>();
    /**
     * Rebuilt from each quotes response, one entry per quote in the same order, so an index taken
     * from a clicked quote row points at the same quote here.
     */
    final ArrayList<QuatationCurrencyListNetModel.AppContentResponseBean.ListBean> quotesData4PairDetail = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On restore from saved state, no view is created and none of the setup below runs.
        if (savedInstanceState != null) return null;
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The event handler is registered before the request chain starts, and the chain ends by
        // posting that event.
        subscribeEvent();
        // Must run before the chain, whose callbacks use refreshLayout and mContext.
        initConstants();
        ifLoadCache();
        requestData();
        setType(TAG);
        return view;
    }

    /**
     * Only ever sets the flag, and only when the netcache directory holds at least two entries;
     * with one entry the flag keeps its current value.
     */
    void ifLoadCache() {
        File f = new File(Contants.baseFileName + "/", "netcache");
        if (f.exists() && f.listFiles().length > 1)
            Contants.LOAD_CACHE = true;
    }

    /**
     * First link of the chain. The saved configuration must be in place before getInterviews,
     * which reads its news category id.
     */
    void getConfigure() {
        DataLayer.get().getApi().getConfigure()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(netModel -> {
                    App.getInstance().configureNetModel = netModel;
                    SPUtil.saveString("configureNetModel", new Gson().toJson(netModel));
                    App.getInstance().setOss();
                    getBanner();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    if (Contants.LOAD_CACHE) {
                        Contants.LOAD_CACHE = false;
                        refreshLayout.autoRefresh(0, 250, 1.0F);
                    }
                });
    }

    @Override
    public void requestData() {
        getConfigure();
    }

    void initConstants() {
        mContext = getActivity();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        tvTitle.setVisibility(View.VISIBLE);
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.homt_title);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_search:
                    it = new Intent(mContext, HomeSearchActivity.class);
                    startActivity(it);
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * The wrapper is fully built before it is assigned, so advertList_t never holds a half-filled
     * model; type 0 marks the banner row.
     */
    void getBanner() {
        DataLayer.get().getApi().getBanner(1)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(bannerNetModel -> {
                    HomeModel.AdvertListModel tmp = new HomeModel.AdvertListModel();
                    tmp.type = 0;
                    tmp.mList = bannerNetModel.getAppContentResponse();
                    advertList_t = tmp;
                    getNewPrices(true);
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    if (Contants.LOAD_CACHE) {
                        Contants.LOAD_CACHE = false;
                        refreshLayout.autoRefresh(0, 250, 1.0F);
                    }
                });
    }

    /**
     * With getNext true, the chain continues to the articles. With false (when the fragment is
     * shown again), the list is rebuilt at once from the articles and interviews already held.
     */
    void getNewPrices(boolean getNext) {
        DataLayer.get().getApi().getNewQuotes()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(quotesNetModel -> {
                    quotesList_t = quotesNetModel;
                    // Clearing first drops entries from the previous response; for example, 3
                    // quotes always leave exactly 3 entries, at indexes 0 to 2.
                    quotesData4PairDetail.clear();
                    List<QuotesListNetModel.QuotesBean> list = quotesList_t.getAppContentResponse();
                    for (QuotesListNetModel.QuotesBean qb : list) {
                        QuatationCurrencyListNetModel.AppContentResponseBean.ListBean t = new QuatationCurrencyListNetModel.AppContentResponseBean.ListBean();
                        t.setBaseCurrencyId(qb.getCurrencyId());
                        t.setBaseCurrency(qb.getCurrencyName());
                        t.setExchangeId(qb.getExchangeId());
                        t.setExchangeName(qb.getExchangeName());
                        t.setExchangePairId(qb.getExchangePairId());
                        t.setQuoteCurrency(qb.getQuoteCurrencyName());
                        quotesData4PairDetail.add(t);
                    }
                    if (getNext)
                        getNewInformation();
                    else
                        loadListData();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    if (Contants.LOAD_CACHE) {
                        Contants.LOAD_CACHE = false;
                        refreshLayout.autoRefresh(0, 250, 1.0F);
                    }
                });
    }

    void getNewInformation() {
        DataLayer.get().getApi().getNewInformation()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(articleListNetModel -> {
                    articleList_t.clear();
                    articleList_t.addAll(articleListNetModel.getAppContentResponse().getList());
                    getInterviews();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    if (Contants.LOAD_CACHE) {
                        Contants.LOAD_CACHE = false;
                        refreshLayout.autoRefresh(0, 250, 1.0F);
                    }
                });
    }

    /**
     * Requests page 1 with 6 items, which is exactly what loadListData needs to fill three
     * two-column interview rows.
     */
    void getInterviews() {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", App.getInstance().configureNetModel.getAppContentResponse().getNewsCotegoryId());
        map.put("pageNo", 1);
        map.put("pageSize", 6);
        DataLayer.get().getApi().getArticleList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(articleListNetModel -> {
                    interviewList_t.clear();
                    interviewList_t.addAll(articleListNetModel.getAppContentResponse().getList());
                    getAppActivity();
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    if (Contants.LOAD_CACHE) {
                        Contants.LOAD_CACHE = false;
                        refreshLayout.autoRefresh(0, 250, 1.0F);
                    }
                });
    }

    private void subscribeEvent() {
        RxBus.get().toObservable(ActivityModelChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(event -> {
                    // An event that arrives before both banner and quotes have loaded is ignored.
                    if (advertList_t == null || quotesList_t == null) return;
                    loadListData();
                });
    }

    /**
     * Last link of the chain: stores the activity data, or null, on App so that loadListData can
     * read it, then posts the event that triggers the list build.
     */
    void getAppActivity() {
        DataLayer.get().getApi().getAppActivity()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(appActivityNetModel -> {
                    if (appActivityNetModel.getAppContentResponse() == null) {
                        App.getInstance().appActivities = null;
                    } else {
                        App.getInstance().appActivities = appActivityNetModel.getAppContentResponse();
                    }
                    RxBus.get().post(new ActivityModelChangeEvent());
                    // A cache-first pass ends by pulling a live refresh; only a live pass goes on
                    // to the new-version check.
                    // The flag is cleared on a later main-thread pass, after the event handler has
                    // built the list.
                    if (Contants.LOAD_CACHE) {
                        mCompositeDisposable.add(AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            Contants.LOAD_CACHE = false;
                            refreshLayout.autoRefresh(0, 250, 1.0F);
                        }));
                    } else {
                        // The helper is kept in a field so onDestroyView can cancel its dialog.
                        downloadApkUtils = new DownloadApkUtils(mContext);
                        downloadApkUtils.check4NewVersion();
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    if (Contants.LOAD_CACHE) {
                        Contants.LOAD_CACHE = false;
                        refreshLayout.autoRefresh(0, 250, 1.0F);
                    }
                });
    }

    /**
     * Builds the rows in a fixed order. The type value on each model tells the adapter which kind
     * of row to draw: 0 banner, 4 project, 3 and 5 section headers, 6 interview pair, 7 footer.
     */
    private void loadListData() {
        mList.clear();
        //1. 广告条
        mList.add(advertList_t);
        // This row carries nothing but its type.
        HomeModel.ProjectListModel tmp1 = new HomeModel.ProjectListModel();
        tmp1.type = 4;
        mList.add(tmp1);
        //3. 行情条目
        mList.add(quotesList_t);
        //4. 运营活动
        if (App.getInstance().appActivities != null && App.getInstance().appActivities.getIndexStatus() != 0 && App.getInstance().appActivities.getIndexEntrance() != null && !App.getInstance().appActivities.getIndexEntrance().isEmpty())
            mList.addAll(App.getInstance().appActivities.getIndexEntrance());
        //5. 资讯标题
        HomeModel.MoreModel tmp2 = new HomeModel.MoreModel();
        tmp2.type = 3;
        mList.add(tmp2);
        //5. 资讯条目
        mList.addAll(articleList_t);
        //6. 项目专栏
        HomeModel.MoreModel tmp3 = new HomeModel.MoreModel();
        tmp3.type = 5;
        mList.add(tmp3);
        //6. 项目专栏条目
        if (interviewList_t != null) {
            int i = interviewList_t.size();
            HomeModel.InterviewModel it;
            int k;
            // With six or more interviews, exactly the first six fill three rows and any beyond
            // six are not shown.
            if (i > 5) {
                for (int j = 0; j < 3; j++) {
                    it = new HomeModel.InterviewModel();
                    it.type = 6;
                    it.id_left = interviewList_t.get(j * 2).getId();
                    it.id_right = interviewList_t.get(j * 2 + 1).getId();
                    it.name_left = interviewList_t.get(j * 2).getTitle();
                    it.name_right = interviewList_t.get(j * 2 + 1).getTitle();
                    it.pic_left = interviewList_t.get(j * 2).getImgUrl();
                    it.pic_right = interviewList_t.get(j * 2 + 1).getImgUrl();
                    mList.add(it);
                }
            } else if (i > 0) {
                // With fewer than six, the row count is i/2 rounded up. For i=5, k=3: the rows are
                // (0,1), (2,3), then (4) alone.
                k = i / 2;
                if (i % 2 > 0) k++;
                for (int j = 0; j < k; j++) {
                    it = new HomeModel.InterviewModel();
                    it.type = 6;
                    it.id_left = interviewList_t.get(j * 2).getId();
                    it.name_left = interviewList_t.get(j * 2).getTitle();
                    it.pic_left = interviewList_t.get(j * 2).getImgUrl();
                    // An odd last item fills only the left side; the right fields keep their
                    // defaults and the loop ends.
                    if (j * 2 + 1 >= i) {
                        mList.add(it);
                        break;
                    }
                    it.id_right = interviewList_t.get(j * 2 + 1).getId();
                    it.name_right = interviewList_t.get(j * 2 + 1).getTitle();
                    it.pic_right = interviewList_t.get(j * 2 + 1).getImgUrl();
                    mList.add(it);
                }
            }
        }
        //下部信息
        HomeModel.BottomModel bm = new HomeModel.BottomModel();
        bm.type = 7;
        mList.add(bm);

        // A new adapter replaces the previous one on each build.
        homeAdapter = new HomeAdapter(mContext, this);
        lv_list.setAdapter(homeAdapter);
        homeAdapter.setDatas(mList);
        homeAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        // ifFirstLoad is a field of BaseFragment.
        ifFirstLoad = false;
        // The websocket opens only after a live pass; a cache pass is followed by a refresh that
        // builds the list again.
        if (!Contants.LOAD_CACHE) {
            connetWebSocket();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The banner stops turning, so its timer no longer holds the pager and the context.
        if (homeAdapter != null) homeAdapter.stopTime(null);
        // A version dialog that is still showing is cancelled together with the view.
        if (downloadApkUtils != null && downloadApkUtils.mDialog != null) {
            downloadApkUtils.mDialog.cancel();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh reruns the whole chain from the configuration request.
        getConfigure();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //行情条目
            case R.id.ll_1:
            case R.id.ll_2:
            case R.id.ll_3:
                // The adapter sets the tag. The string "more" switches MainActivity to the
                // quotation tab; an Integer is an index into quotesData4PairDetail. Any other tag
                // does nothing.
                Object tag = v.getTag();
                if (tag instanceof String && "more".equals(tag)) {
                    ((MainActivity) mContext).quatationFragmentInit();
                } else {
                    if (tag instanceof Integer) {
                        int position = (int) tag;
                        Intent pairIntent = new Intent(mContext, QuotationPairActivity.class);
                        pairIntent.putExtra("type", 4);
                        pairIntent.putExtra("position", position);
                        // The whole list is sent, with the clicked index as position and type 4.
                        pairIntent.putExtra("data", quotesData4PairDetail);
                        startActivity(pairIntent);
                    }
                }
                break;
            //banner点击
            case R.id.imageView:
                // The banner view's tag holds the URL to open.
                String url = (String) v.getTag();
                startActivity(new Intent(mContext, WebView4GameActivity.class).putExtra("url", url));
                break;
            //资讯左侧
            case R.id.ll_left:
                it = new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("id", (Integer) v.getTag());
                startActivity(it);
                break;
            //资讯右侧
            case R.id.ll_right:
                // The right slot opens only when its tag holds a non-zero id.
                if (v.getTag() != null && (int) v.getTag() != 0) {
                    it = new Intent(mContext, ArticleDetailActivity.class);
                    it.putExtra("id", (Integer) v.getTag());
                    startActivity(it);
                }
                break;
            //更多资讯
            case R.id.tv_more:
                // A tag containing "9" opens the category list with id "9"; any other tag switches
                // MainActivity to information tab 0.
                if (((String) v.getTag()).contains("9")) {
                    it = new Intent(mContext, ArticleCategoryListActivity.class);
                    it.putExtra("id", "9");
                    it.putExtra("title", "项目专访");
                    startActivity(it);
                } else {
                    ((MainActivity) mContext).informationFragmentInit(0, null);
                }
                break;
            //项目专访1-3
            case R.id.tv_project1:
            case R.id.tv_project2:
            case R.id.tv_project3:
                // The tag becomes the category id and the view's text becomes the title.
                it = new Intent(mContext, ArticleCategoryListActivity.class);
                it.putExtra("id", String.valueOf(v.getTag()));
                it.putExtra("title", ((TextView)v).getText().toString());
                startActivity(it);
                break;
            //项目专访4
            case R.id.tv_project4:
                ((MainActivity) mContext).informationFragmentInit(1, null);
                break;
            default:
                break;
        }
    }

    @OnItemClick({R.id.lv_list})
    void itemClick(View view, int position) {
        // The list position is used directly as an index into mList; only type 1 rows react, and
        // those are cast to article beans.
        int type = mList.get(position).getType();
        switch (type) {
            case 1:
                it = new Intent(mContext, ArticleDetailActivity.class);
                it.putExtra("id", ((ArticleListNetModel.AppContentResponseBean.ListBean) mList.get(position)).getId());
                startActivity(it);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment reconnects using the quotes it already holds, then
        // fetches fresh quotes and rebuilds the list without the rest of the chain.
        if (hidden) {//如果hidden为true  是隐藏 隐藏就不必刷新
            disconnetWebSocket();
        } else {//未隐藏就是显示状态的时候  就去刷新
            connetWebSocket();
            getNewPrices(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always drops the socket; onResume restores it.
        disconnetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        // connetWebSocket also checks isResumed and the quote data, so this call can return
        // without connecting.
        if (!isHidden()) {//如果hidden为true  是隐藏 隐藏就不必刷新
            connetWebSocket();
        }
    }

    public void disconnetWebSocket() {
        // Clears the shared helper's subscriptions.
        WebSocketHelper.get().clear();
    }

    public void connetWebSocket() {
        // Connects only with at least one quote loaded and the fragment visible and resumed;
        // otherwise it returns without doing anything.
        if (quotesList_t == null || quotesList_t.getAppContentResponse() == null || quotesList_t.getAppContentResponse().size() < 1 || isHidden() || !isResumed())
            return;

        //连接socket
        String topic = "app/markitcap/specify";
        Map<String, Object> subParam = new HashMap<>();
        subParam.put("device_type", "1");
        WebSocketParam param = new WebSocketParam(topic, subParam);
        WebSocketHelper.get().subscribe(socketResult -> {
            // Messages for any other subtopic are ignored.
            if (topic.equals(socketResult.subtopic)) {
                QuotesNetModel response = new Gson().fromJson(socketResult.src, QuotesNetModel.class);
                handleWebSocketMessage(response);
            }
        }, param);
    }

    /**
     * Finds the held quote with the same currency id and updates that one row in the adapter
     * without rebuilding the list. A currency that is not held is ignored, and only the first
     * match changes.
     */
    private void handleWebSocketMessage(QuotesNetModel bean) {
        if (bean == null || bean.getAppContentResponse() == null) return;
        QuotesListNetModel.QuotesBean qb = bean.getAppContentResponse();
        for (QuotesListNetModel.QuotesBean t : quotesList_t.getAppContentResponse()) {
            if (t.getCurrencyId() == qb.getCurrencyId()) {
                // Colour codes compare against the old price: 1 for a rise, 2 for a fall, 0 for no
                // change.
                if (qb.getCnyPrice() > t.getCnyPrice())
                    t.exPriceColor = 1;
                else if (qb.getCnyPrice() < t.getCnyPrice())
                    t.exPriceColor = 2;
                else
                    t.exPriceColor = 0;
                // The new price is stored only after the comparison, which needs the old one.
                t.setCnyPrice(qb.getCnyPrice());
                // The incoming percentage is divided by 100, so 250 becomes 2.5.
                t.setChangePercentage(qb.getChangePercentage() / 100.0);
                homeAdapter.updatePrices(t);
                break;
            }
        }
    }
}
