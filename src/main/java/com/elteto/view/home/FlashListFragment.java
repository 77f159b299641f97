/*
 * Shows flash-news search results for the keyword held in HomeSearchActivity, one page at a time,
 * with pull-to-refresh and load-more. Both gestures feed a single request method, and its results
 * are merged into a list shared with the adapter. The isRefresh flag is set by the two gesture
 * callbacks. It decides which page is sent, whether the list and adapter are rebuilt, and how a
 * failed request rolls back pageNo. Row buttons and share-dialog icons all reach onClick, which
 * tells them apart by view id. Votes are changed locally before being posted, and sharing renders
 * the dialog's preview view to a bitmap.
 */
package com.elteto.view.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.FlashSubFragmentAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.NewsListNetModel;
import com.elteto.model.base.BaseModel;
import com.elteto.view.base.LazyFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own refresh, load-more and click listener, so the refresh layout and the
 * share-dialog icons all call back into this fragment.
 */
public class FlashListFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    Context mContext;
    Unbinder unbinder;
    /**
     * Background colour of the list, applied in initConstants.
     */
    @BindColor(R.color.huise8)
    int cList;
    @BindDrawable(R.drawable.link)
    Drawable dCopy;
    @BindDrawable(R.drawable.umeng_socialize_facebook)
    Drawable dFacebook;
    @BindDrawable(R.drawable.umeng_socialize_sina)
    Drawable dWeibo;
    @BindDrawable(R.drawable.umeng_socialize_twitter)
    Drawable dTwitter;
    /**
     * Scroll view inside the share dialog; it is scrolled back to the top each time the reused
     * dialog is reopened.
     */
    ScrollView sl_s;
    /**
     * Rounded background for the preview, put back on reopen because share() replaces it with
     * plain white before capturing.
     */
    @BindDrawable(R.drawable.share_circle_white)
    Drawable dShare;
    @BindColor(R.color.huise3)
    int huise3;
    @BindColor(R.color.white)
    int cWhite;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter through setData. Its entries' type, unfold and vote
     * fields are changed in place.
     */
    ArrayList<NewsListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();
    private FlashSubFragmentAdapter mAdapter;
    /**
     * Last page requested. Load-more increments it before sending, a failed load-more decrements
     * it, and a successful refresh resets it to 1.
     */
    private int pageNo = 1;
    private boolean isRefresh = true;
    /**
     * Dialog views below stay null until showShareDialog first builds the dialog.
     */
    RoundedImageView banner;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_time;
    private View sharePic;
    /**
     * URL of the item last shown in the dialog; the copy target in share() uses it.
     */
    private String shareUrl;
    /**
     * Copied from HomeSearchActivity after the first load, but the request itself reads the static
     * field directly.
     */
    public String searchContent = "";
    /**
     * Every share callback is empty, so share results and errors produce no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    Intent it;

    /**
     * Built on the first share and reused afterwards; onDestroyViewLazy dismisses it and sets it
     * to null.
     */
    private Dialog mDialog;
    /**
     * The two pages of share icons, built together with the dialog and served by MyPagerAdapter.
     */
    View[] sViews = new View[2];


    /**
     * Puts the lazy-load choice into the arguments bundle, which Android keeps when the fragment
     * is recreated.
     */
    public static FlashListFragment newInstance(boolean isLazyLoad) {
        Bundle arg = new Bundle();
        arg.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        FlashListFragment instance = new FlashListFragment();
        instance.setArguments(arg);
        return instance;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // With saved state, nothing here runs, including the super call, the binding and the first
        // request.
        if (savedInstanceState == null) {
            super.onCreateViewLazy(savedInstanceState);
            setContentView(R.layout.fragment_information_article_pager);
            // Binding has to come before initConstants, which uses refreshLayout and lv_list.
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            loadListDataFromServer();
            searchContent = HomeSearchActivity.searchContent;
        }
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dropping the dialog makes the next showShareDialog build it and its views again.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        unbinder.unbind();
        // Releases the share API that showShareDialog obtains with UMShareAPI.get.
        UMShareAPI.get(mContext).release();
    }


    void initConstants() {
        // The host activity, used as context for the adapter, the dialog, toasts and sharing.
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until loadData2Ui enables it after the first refresh result arrives.
        refreshLayout.setEnableLoadMore(false);
        lv_list.setBackgroundColor(cList);
    }


    void loadListDataFromServer() {
        Map<String, Object> hashMap = new HashMap<>();
        // A refresh always sends 1. Load-more increments first: with pageNo 1 it sends 2 and keeps
        // 2, and if that request fails pageNo goes back to 1.
        hashMap.put("pageNo", isRefresh ? 1 : ++pageNo);
        hashMap.put("type", 2);
        hashMap.put("keyWord", HomeSearchActivity.searchContent);
        Observable<NewsListNetModel> observable = DataLayer.get()
                .getApi()
                .getHomeSearchFlashList(hashMap)
                .compose(DataLayer.applySchedulers());
        // The subscription is added to the inherited composite disposable.
        observable.doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // Both indicators are finished whichever gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // Runs before the emptiness check, so a refresh clears and rebuilds the list
                    // even when the empty view is then shown.
                    loadData2Ui(model);
                    if (isRefresh) {
                        // The empty view is decided only for refreshes; an empty load-more page
                        // leaves the list visible.
                        if (model == null || model.getAppContentResponse() == null || model.getAppContentResponse().getList() == null || model.getAppContentResponse().getList().size() < 1) {
                            llNoData.setVisibility(View.VISIBLE);
                            lv_list.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            lv_list.setVisibility(View.VISIBLE);
                        }
                        // Resetting here makes the next load-more ask for page 2.
                        pageNo = 1;
                    }
                }, throwable -> {
                    // A failed refresh hides the list even if it still holds earlier items.
                    if (isRefresh) {
                        llNoData.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Undoes the increment made when building the request, so the next load-more
                    // asks for the same page again.
                    if (!isRefresh) {
                        --pageNo;
                    }
                });
    }

    /**
     * On refresh, empties the list, creates a new adapter over it and enables load-more. It then
     * appends the page, marks every entry and notifies the adapter.
     */
    void loadData2Ui(NewsListNetModel model) {
        if (isRefresh) {
            myList.clear();
            mAdapter = new FlashSubFragmentAdapter(mContext, this);
            lv_list.setAdapter(mAdapter);
            mAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        myList.addAll(model.getAppContentResponse().getList());
        formatData();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets type 1 on every entry each time a page arrives, including entries from earlier pages.
     */
    void formatData() {
        for (NewsListNetModel.AppContentResponseBean.ListBean b : myList) {
            b.type = 1;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag is read when the request is built and again inside its result callbacks.
        isRefresh = true;
        loadListDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        loadListDataFromServer();
    }

    @Override
    public void onClick(View v) {
        // Every clickable view routed here must carry an Integer tag. Row buttons carry a list
        // position, the dialog icons 1 to 8, and the close button 0.
        int i = (int) v.getTag();
        // share-dialog icons carry a platform index as tag, not a list position
        NewsListNetModel.AppContentResponseBean.ListBean lb = i < myList.size() ? myList.get(i) : null;
        switch (v.getId()) {
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
            case R.id.iv_4:
                share(i);
                break;
            case R.id.iv_close:
                mDialog.cancel();
                break;
            case R.id.tv_more:
                // Flips the row between its expanded and collapsed states.
                if (lb.unfold)
                    lb.unfold = false;
                else
                    lb.unfold = true;
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_no:
                if (ChainforUtils.ifLogined()) {
                    // The types field holds the vote: 0 is down, 1 is up, and 1001 is none after
                    // undoing. For example, with types 1 a press sets types 0, raises bad by 1 and
                    // lowers good by 1; a second press sets 1001 and lowers bad by 1.
                    int t = lb.getTypes();
                    if (t == 0) {
                        lb.setTypes(1001);
                        lb.setBadNews(lb.getBadNews() - 1);
                    } else {
                        lb.setTypes(0);
                        lb.setBadNews(lb.getBadNews() + 1);
                        if (t == 1)
                            lb.setGoodNews(lb.getGoodNews() - 1);
                    }
                    // Counters change locally before the post, and they are not rolled back if it
                    // fails.
                    postYesNo(lb.getId(), 0);
                    mAdapter.notifyDataSetChanged();
                } else
                    ChainforUtils.login(mContext);
                break;
            case R.id.tv_share:
                // Here the tag is a list position, which showShareDialog uses to fetch the item.
                showShareDialog(i);
                break;
            case R.id.tv_yes:
                if (ChainforUtils.ifLogined()) {
                    int t = lb.getTypes();
                    if (t == 1) {
                        lb.setTypes(1001);
                        lb.setGoodNews(lb.getGoodNews() - 1);
                    } else {
                        lb.setTypes(1);
                        lb.setGoodNews(lb.getGoodNews() + 1);
                        if (t == 0)
                            lb.setBadNews(lb.getBadNews() - 1);
                    }
                    postYesNo(lb.getId(), 1);
                    mAdapter.notifyDataSetChanged();
                } else
                    ChainforUtils.login(mContext);
        }
    }


    /**
     * Flattens the preview, with a white background and square corners, then captures it as a
     * bitmap. Tags 1 to 7 pick a platform; any other tag, such as 8, copies shareUrl, shows a
     * toast and closes the dialog.
     */
    void share(int i) {
        sharePic.setBackgroundColor(cWhite);
        banner.setCornerRadius(0, 0, 0, 0);
        UMImage image = new UMImage(mContext, ChainforUtils.getCacheBitmapFromView(sharePic));
        SHARE_MEDIA sm;
        if (i == 1) sm = SHARE_MEDIA.WEIXIN_CIRCLE;
        else if (i == 2) {
            sm = SHARE_MEDIA.WEIXIN;
            // The WeChat share uses the captured image as its own thumbnail.
            image.setThumb(image);
        } else if (i == 3) sm = SHARE_MEDIA.QQ;
        else if (i == 4) sm = SHARE_MEDIA.QZONE;
        else if (i == 5) sm = SHARE_MEDIA.SINA;
        else if (i == 6) sm = SHARE_MEDIA.TWITTER;
        else if (i == 7) sm = SHARE_MEDIA.FACEBOOK;
        else {
            ChainforUtils.copy(shareUrl, mContext);
            ChainforUtils.toast(mContext, "复制成功");
            mDialog.cancel();
            return;
        }
        new ShareAction(getActivity()).setPlatform(sm).setCallback(shareListener).withMedia(image).share();
        // The preview's flattened look stays until the next showShareDialog restores it.
        mDialog.cancel();
    }


    /**
     * Builds the dialog once. Later calls restore the scroll position, background and rounded top
     * corners that share() changed. Each call then fills in the texts from the chosen item and
     * shows the dialog.
     */
    void showShareDialog(int i) {
        NewsListNetModel.AppContentResponseBean.ListBean lb = myList.get(i);
        if (mDialog == null) {
            UMShareAPI.get(mContext);
            MyPagerAdapter mPagerAdapter = new MyPagerAdapter();
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_flash_share);
            mDialog.findViewById(R.id.iv_close).setOnClickListener(this);
            // Without a tag, the int cast in onClick would fail when the close button is pressed.
            mDialog.findViewById(R.id.iv_close).setTag(0);
            tv_time = mDialog.findViewById(R.id.tv_time);
            tv_title = mDialog.findViewById(R.id.tv_title);
            sl_s = mDialog.findViewById(R.id.sl_s);
            banner = mDialog.findViewById(R.id.banner);
            tv_content = mDialog.findViewById(R.id.tv_content);
            ViewPager vp = mDialog.findViewById(R.id.viewPager);
            sharePic = mDialog.findViewById(R.id.ll_share_pic);
            vp.setAdapter(mPagerAdapter);

            // First page: the layout's four icons get tags 1 to 4 and keep their default images
            // and labels.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
            ImageView iv = view.findViewById(R.id.iv_1);
            iv.setTag(1);
            iv.setOnClickListener(this);
            ImageView iv1 = view.findViewById(R.id.iv_2);
            iv1.setTag(2);
            iv1.setOnClickListener(this);
            ImageView iv2 = view.findViewById(R.id.iv_3);
            iv2.setTag(3);
            iv2.setOnClickListener(this);
            ImageView iv3 = view.findViewById(R.id.iv_4);
            iv3.setTag(4);
            iv3.setOnClickListener(this);
            sViews[0] = view;

            // Second page uses the same layout. Slot 1 becomes Weibo with tag 5 and a click
            // listener. Slots 2 to 4 get tags 6 to 8 and blank images and labels but no listener.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
            iv = view.findViewById(R.id.iv_1);
            TextView tv = view.findViewById(R.id.tv_1);
            iv.setTag(5);
            iv.setOnClickListener(this);
            iv.setImageDrawable(dWeibo);
            tv.setText("微博");

            iv1 = view.findViewById(R.id.iv_2);
            tv = view.findViewById(R.id.tv_2);
            iv1.setTag(6);
            iv1.setImageDrawable(null);
            tv.setText("");
            iv2 = view.findViewById(R.id.iv_3);
            tv = view.findViewById(R.id.tv_3);
            iv2.setTag(7);
            iv2.setImageDrawable(null);
            tv.setText("");
            iv3 = view.findViewById(R.id.iv_4);
            tv = view.findViewById(R.id.tv_4);
            iv3.setTag(8);
            iv3.setImageDrawable(null);
            tv.setText("");
            sViews[1] = view;

            ChainforUtils.setDialogWidth(mContext, mDialog, 1f);
        } else {
            sl_s.fullScroll(ScrollView.FOCUS_UP);
            sharePic.setBackground(dShare);
            banner.setCornerRadius(ChainforUtils.dip2px(mContext, 10), ChainforUtils.dip2px(mContext, 10), 0, 0);
        }
        // Texts are set on every show because the dialog is reused for different items.
        tv_time.setText(lb.getRelativeDate());
        tv_title.setText(lb.getSubIntroduction());
        tv_content.setText(lb.getIntroduction());
        shareUrl = lb.getUrl();
        mDialog.show();
    }

    /**
     * Serves the two prebuilt pages in sViews. instantiateItem returns the page view itself, so
     * isViewFromObject can compare by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(sViews[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(sViews[position]);
            return sViews[position];
        }
    }


    /**
     * Posts a vote without waiting for it: success is ignored and errors are only printed.
     */
    void postYesNo(int id, int type) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("id", id);
        hm.put("type", type);
        Observable<BaseModel> observable = DataLayer
                .get()
                .getApi()
                .postYesNo(hm)
                .compose(DataLayer.applySchedulers());
        observable.doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                }, Throwable::printStackTrace);
    }


}
