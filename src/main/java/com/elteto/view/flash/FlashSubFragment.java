/*
 * Shows a paged news feed in a pinned-section list with pull-to-refresh and load-more, and a share
 * dialog for a single item. After binding, any cached list from FileUtils is shown first, then a
 * server request fetches page one. A refresh replaces the list and re-caches the response, while
 * load-more appends the next page. Each batch goes through formatData, which inserts day headers,
 * before it lands in myList, the list the adapter shows and that click tags index into. Row
 * buttons change votes locally and post them, and the share dialog is built once, reused, and
 * snapshots its preview view as the shared image.
 */
package com.elteto.view.flash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.FlashSubFragmentAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.FileUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.NewsListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.module.MyTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlashSubFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    /**
     * Set in initConstants, so it is null until the view has been built.
     */
    Context mContext;
    @BindView(R.id.lv_list)
    PinnedSectionListView myListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_update_count)
    MyTextView tv_update_count;
    FlashSubFragmentAdapter flashSubFragmentAdapter;
    Unbinder unbinder;
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    @BindString(R.string.s_article_update_count)
    String sCount;
    @BindString(R.string.s_article_no_update)
    String sNoUpdate;

    /**
     * Creation time of the newest item as formatted by formatDate2YMDHMS; it is sent with every
     * request once set, and it changes only on a cache load or a refresh response.
     */
    String createDate;
    /**
     * True for the first page or a pull-to-refresh and false for load-more; loadData2Ui reads it
     * to choose between replacing and appending.
     */
    boolean isRefresh = true;
    int pageNo = 1;
    /**
     * Rows the adapter shows: item rows (type 1) mixed with day headers (type 0). The adapter is
     * handed this same list, so changes appear after notifyDataSetChanged.
     */
    List<NewsListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();

    @BindColor(R.color.blue3)
    int textColorBlue;
    @BindColor(R.color.white)
    int cWhite;

    @BindDrawable(R.drawable.umeng_socialize_sina)
    Drawable dWeibo;
    @BindDrawable(R.drawable.umeng_socialize_twitter)
    Drawable dTwitter;
    @BindDrawable(R.drawable.umeng_socialize_facebook)
    Drawable dFacebook;

    @BindDrawable(R.drawable.link)
    Drawable dCopy;

    @BindDrawable(R.drawable.share_circle_white)
    Drawable dShare;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // Binding must come first so the view fields exist, and initConstants must run before
        // loadCache because loadData2Ui needs mContext. Loading the cache first also sets
        // createDate for the first request.
        if (savedInstanceState == null) {
            setContentView(R.layout.fragment_flash_sub);
            unbinder = ButterKnife.bind(this, getContentView());
            initConstants();
            loadCache();
            getDataFromServer();
        }

    }

    void initConstants() {
        myListView.initShadow(false);
        mContext = getActivity();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until a batch arrives; loadData2Ui turns it back on each time it
        // replaces the list.
        refreshLayout.setEnableLoadMore(false);

        // Moves by the view's own height: hide slides from 0 to -1 (up and out of sight), and show
        // slides from -1 back to 0.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        mShowAction.setDuration(500);
    }

    void loadCache() {
        NewsListNetModel newsListNetModel = FileUtils.loadFlashListFromFile(SAVE_TYPE);
        // Returns early on a missing or empty cache, leaving the list empty until the server
        // responds.
        if (newsListNetModel == null || newsListNetModel.getAppContentResponse() == null || newsListNetModel.getAppContentResponse().getList() == null || newsListNetModel.getAppContentResponse().getList().size() <= 0) {
            return;
        }
        createDate = ChainforUtils.formatDate2YMDHMS(newsListNetModel.getAppContentResponse().getList().get(0).getCreateDate());
        loadData2Ui(newsListNetModel);
    }

    void getDataFromServer() {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("type", 0);
        // Load-more raises pageNo before the request and a failure lowers it again, so the next
        // attempt asks for the same page. Example: with pageNo 3, load-more asks for 4, and an
        // error returns it to 3.
        hm.put("pageNo", isRefresh ? 1 : ++pageNo);
        if (!TextUtils.isEmpty(createDate)) {
            hm.put("createDateForString", createDate);
        }
        // Captures this request's mode, because a later pull or load-more can change isRefresh
        // before this response arrives.
        final boolean refresh = isRefresh;
        DataLayer.get().getApi().getNewsList(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(newsListNetModel -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // Restores the flag so that loadData2Ui replaces or appends according to this
                    // request, not the latest one.
                    isRefresh = refresh;
                    if (refresh) {
                        pageNo = 1;
                        if (!newsListNetModel.getAppContentResponse().getList().isEmpty())
                            createDate = ChainforUtils.formatDate2YMDHMS(newsListNetModel.getAppContentResponse().getList().get(0).getCreateDate());
                        // Saved before loadData2Ui, which inserts header rows into this same list,
                        // so the cache holds only items.
                        FileUtils.saveFlashList2File(newsListNetModel, SAVE_TYPE);
                        loadCountAnimation(newsListNetModel.getAppContentResponse().getTotalFieldName());
                    }
                    loadData2Ui(newsListNetModel);
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!refresh) {
                        pageNo--;
                    }
                });
    }

    /**
     * Uses the no-update text for an empty or "0" count. Otherwise the count is formatted into
     * sCount, so a count of "5" gives sCount with 5 filled in.
     */
    void loadCountAnimation(String count) {
        String content;
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            content = sNoUpdate;
        } else {
            content = String.format(sCount, count);
        }
        tv_update_count.startAnimation(mShowAction);
        tv_update_count.setVisibility(View.VISIBLE);
        tv_update_count.setText(content);
        // Hiding is posted 1000 ms after the 500 ms show starts, so the banner rests in place for
        // about 500 ms.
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

    /**
     * On a replace, myList is cleared and a fresh adapter is set and given it. The new rows are
     * then appended and the adapter is notified.
     */
    void loadData2Ui(NewsListNetModel newsListNetModel) {
        if (isRefresh) {
            myList.clear();
            flashSubFragmentAdapter = new FlashSubFragmentAdapter(mContext, this, 1);
            myListView.setAdapter(flashSubFragmentAdapter);
            flashSubFragmentAdapter.setData(myList);
            refreshLayout.setEnableLoadMore(true);
        }
        myList.addAll(formatData(newsListNetModel.getAppContentResponse().getList()));
        flashSubFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Works in place on the given list and returns it. first starts from the last row already
     * shown, so a page that continues the same day gets no duplicate header; with an empty myList
     * it starts at 0. Example: the last shown row is on day A and the page is [A1, B1, B2]. A1
     * gets no header. At i=1, B1 differs, so a header is inserted there, giving [A1, H, B1, B2],
     * and first becomes B1's time. B1 and B2 then match that day.
     */
    List<NewsListNetModel.AppContentResponseBean.ListBean> formatData(List<NewsListNetModel.AppContentResponseBean.ListBean> mList) {
        long first = 0;
        if (myList.size() > 0)
            first = myList.get(myList.size() - 1).getCreateDate();
        for (int i = 0; i < mList.size(); i++) {
            NewsListNetModel.AppContentResponseBean.ListBean lb = mList.get(i);
            long second = lb.getCreateDate();
            lb.type = 1;
            // insert a date header before the first item of each new day
            if (!ChainforUtils.isSameDay(first, second)) {
                NewsListNetModel.AppContentResponseBean.ListBean lb1 = new NewsListNetModel.AppContentResponseBean.ListBean();
                lb1.type = 0;
                lb1.date = ChainforUtils.formatDate(second);
                // Inserting at i moves the current item to i+1. The next pass sees it there again
                // with first equal to its own time, so it is not given a second header.
                mList.add(i, lb1);
                first = second;
            }
        }
        return mList;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Closes a dialog that is still open, and nulls it so that a recreated view builds a new
        // one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Clears the bound view fields, which the runnable posted by loadCountAnimation no longer
        // reads.
        unbinder.unbind();
        UMShareAPI.get(mContext).release();
    }



    /**
     * Callback handed to ShareAction; every event is ignored.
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


    @Override
    public void onClick(View v) {
        // For list rows the tag is the row index in myList. For dialog icons it is the share slot
        // number, 0 for close and 1–8 for the icons, which need no row.
        int position = (int) v.getTag();
        // lb is null for tags past the end of myList; only the row cases read it.
        NewsListNetModel.AppContentResponseBean.ListBean lb = position < myList.size() ? myList.get(position) : null;
        switch (v.getId()) {
            case R.id.tv_more:
                if (lb.unfold) {
                    lb.unfold = false;
                } else {
                    lb.unfold = true;
                }
                flashSubFragmentAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_share:
                showShareDialog(position);
                break;
            case R.id.tv_no:
                if (ChainforUtils.ifLogined()) {
                    int types = lb.getTypes();
                    // types 0 goes with badNews, 1 with goodNews, and 1001 is set when a vote is
                    // taken back. Tapping no again takes back the down vote. Otherwise the vote
                    // becomes 0, and one count moves off goodNews if the vote was 1. Example:
                    // types 1, good 5, bad 2 becomes types 0, good 4, bad 3.
                    if (types == 0) {
                        lb.setTypes(1001);
                        lb.setBadNews(lb.getBadNews() - 1);
                    } else {
                        lb.setTypes(0);
                        lb.setBadNews(lb.getBadNews() + 1);
                        if (types == 1) {
                            lb.setGoodNews(lb.getGoodNews() - 1);
                        }
                    }
                    // The local counts change before the request, and postYesNo ignores its
                    // result.
                    postYesNo(lb.getId(), 0);
                    flashSubFragmentAdapter.notifyDataSetChanged();
                } else {
                    ChainforUtils.login(mContext);
                }
                break;
            case R.id.tv_yes:
                if (ChainforUtils.ifLogined()) {
                    int types = lb.getTypes();
                    // Mirror of the no case: a repeated yes takes back the vote, and switching
                    // from 0 also takes one count off badNews.
                    if (types == 1) {
                        lb.setTypes(1001);
                        lb.setGoodNews(lb.getGoodNews() - 1);
                    } else {
                        lb.setTypes(1);
                        lb.setGoodNews(lb.getGoodNews() + 1);
                        if (types == 0) {
                            lb.setBadNews(lb.getBadNews() - 1);
                        }
                    }
                    postYesNo(lb.getId(), 1);
                    flashSubFragmentAdapter.notifyDataSetChanged();
                } else {
                    ChainforUtils.login(mContext);
                }
                break;
            case R.id.iv_close:
                mDialog.cancel();
                break;
            // Every share icon goes through share with its slot number as the tag.
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
            case R.id.iv_4:
                share(position);
                break;
        }
    }

    void share(int position) {

        // A white background and square corners are set for the snapshot; showShareDialog restores
        // the dialog's look the next time it opens.
        sharePic.setBackgroundColor(cWhite);
        banner.setCornerRadius(0, 0, 0, 0);
        UMImage image = new UMImage(mContext, ChainforUtils.getCacheBitmapFromView(sharePic));
        SHARE_MEDIA sm = null;
        // Slots 1–7 each pick a SHARE_MEDIA platform, and slot 2 also uses the image as its own
        // thumbnail. Any other slot copies shareUrl, shows a toast and closes the dialog.
        if (position == 1) {
            sm = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (position == 2) {
            sm = SHARE_MEDIA.WEIXIN;
            image.setThumb(image);
        } else if (position == 3) {
            sm = SHARE_MEDIA.QQ;
        } else if (position == 4) {
            sm = SHARE_MEDIA.QZONE;
        } else if (position == 5) {
            sm = SHARE_MEDIA.SINA;
        } else if (position == 6) {
            sm = SHARE_MEDIA.TWITTER;
        } else if (position == 7) {
            sm = SHARE_MEDIA.FACEBOOK;
        } else {
            ChainforUtils.copy(shareUrl, mContext);
            ChainforUtils.toast(mContext, "复制成功");
            mDialog.cancel();
            return;
        }
        new ShareAction(getActivity())
                .setPlatform(sm)
                .setCallback(shareListener)
                .withMedia(image)
                .share();
        // The dialog closes once the share is handed off, without waiting for its result.
        mDialog.cancel();
    }

    /**
     * sharePic and the fields below belong to the share dialog and stay null until showShareDialog
     * first builds it.
     */
    private View sharePic;
    RoundedImageView banner;
    private View view;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_content;
    private Dialog mDialog;
    private String shareUrl;
    ScrollView sl_s;

    /**
     * Key for the cached list file, used for both loading and saving.
     */
    final String SAVE_TYPE = "f";

    /**
     * Builds the dialog on first use and reuses it afterwards, refilling the preview from the row
     * at position each time. position must index an item row in myList.
     */
    void showShareDialog(int position) {
        NewsListNetModel.AppContentResponseBean.ListBean lb = myList.get(position);
        if (mDialog == null) {
            MyPagerAdapter mPagerAdapter;
            ImageView iv;
            TextView tv;
            UMShareAPI.get(mContext);
            mPagerAdapter = new MyPagerAdapter();
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_flash_share);
            mDialog.findViewById(R.id.iv_close).setOnClickListener(this);
            // The close button carries tag 0 so that onClick's tag cast also works for it.
            mDialog.findViewById(R.id.iv_close).setTag(0);
            tv_time = mDialog.findViewById(R.id.tv_time);
            tv_title = mDialog.findViewById(R.id.tv_title);
            sl_s = mDialog.findViewById(R.id.sl_s);
            banner = mDialog.findViewById(R.id.banner);
            tv_content = mDialog.findViewById(R.id.tv_content);
            ViewPager vp = mDialog.findViewById(R.id.viewPager);
            sharePic = mDialog.findViewById(R.id.ll_share_pic);
            vp.setAdapter(mPagerAdapter);

            // Both pager pages inflate the same layout; page one keeps the layout's own icons and
            // gets tags 1–4.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
            iv = view.findViewById(R.id.iv_1);
            iv.setTag(1);
            iv.setOnClickListener(this);
            iv = view.findViewById(R.id.iv_2);
            iv.setTag(2);
            iv.setOnClickListener(this);
            iv = view.findViewById(R.id.iv_3);
            iv.setTag(3);
            iv.setOnClickListener(this);
            iv = view.findViewById(R.id.iv_4);
            iv.setTag(4);
            iv.setOnClickListener(this);
            sViews[0] = view;

            // Page two reuses the layout with tags 5–8. It shows one icon and label and blanks the
            // other three images and labels.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_share_1, null);
            iv = view.findViewById(R.id.iv_1);
            tv = view.findViewById(R.id.tv_1);
            iv.setTag(5);
            iv.setOnClickListener(this);
            iv.setImageDrawable(dWeibo);
            tv.setText("微博");
            iv = view.findViewById(R.id.iv_2);
            tv = view.findViewById(R.id.tv_2);
            iv.setTag(6);
            iv.setImageDrawable(null);
            tv.setText("");
            iv = view.findViewById(R.id.iv_3);
            tv = view.findViewById(R.id.tv_3);
            iv.setTag(7);
            iv.setImageDrawable(null);
            tv.setText("");
            iv = view.findViewById(R.id.iv_4);
            tv = view.findViewById(R.id.tv_4);
            iv.setTag(8);
            iv.setImageDrawable(null);
            tv.setText("");
            sViews[1] = view;
            ChainforUtils.setDialogWidth(mContext, mDialog, 1f);
        } else {
            sl_s.fullScroll(ScrollView.FOCUS_UP);//让ScrollView滚动到顶部

            // Reverses what share did for the snapshot by restoring the drawable background and
            // the 10 dp top corners.
            sharePic.setBackground(dShare);
            banner.setCornerRadius(ChainforUtils.dip2px(mContext, 10), ChainforUtils.dip2px(mContext, 10), 0, 0);
        }
        tv_time.setText(lb.getRelativeDate());
        tv_title.setText(lb.getSubIntroduction());
        tv_content.setText(lb.getIntroduction());
        shareUrl = lb.getUrl();
        mDialog.show();
    }

    /**
     * The two share pages, filled when the dialog is first built; they must be set before the
     * dialog is shown.
     */
    View[] sViews = new View[2];

    /**
     * Serves the two pages built in advance. instantiateItem adds and returns the same view, so
     * isViewFromObject can compare by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return sViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view == arg1;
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
     * Sends the vote with the item id and type 1 or 0; a success is ignored and failures are only
     * printed.
     */
    void postYesNo(int id, int type) {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("id", id);
        hm.put("type", type);
        DataLayer.get().getApi().postYesNo(hm)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                }, Throwable::printStackTrace);

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh asks for page one and will replace the list.
        isRefresh = true;
        getDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for the page after pageNo and will append to the list.
        isRefresh = false;
        getDataFromServer();
    }

    /**
     * Stores the lazy-load flag in the arguments bundle, which the system keeps when it recreates
     * the fragment through the no-argument constructor.
     */
    public static FlashSubFragment newInstance(boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

        FlashSubFragment fragment = new FlashSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 新闻content中的超链接点击事件
     */
    public static class TextClick extends ClickableSpan {
        private Context mContext;

        public TextClick(Context context) {
            this.mContext = context;
        }

        @Override
        public void onClick(View widget) {
            // The URL comes from the clicked view's tag, so the view holding this span needs its
            // tag set to a String; any other tag type fails the cast.
            Intent it = new Intent(mContext, WebViewActivity.class);
            it.putExtra("url", (String) widget.getTag());
            mContext.startActivity(it);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.blue3));  //设置文字颜色
            ds.setUnderlineText(false);   //去掉下划线
        }
    }

}
