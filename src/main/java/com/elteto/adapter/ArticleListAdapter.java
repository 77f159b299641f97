/*
 * Feeds a ListView three kinds of rows, picked by each model's getType(): 0 is an auto-rotating ad
 * banner, 8 a tappable activity image and 1 an article entry. getView inflates rows with
 * ButterKnife holders; for the banner it also wires a CircleViewPager to MyPagerAdapter, one
 * indicator dot per ad and a MyTimeCount countdown. Banner state lives in adapter fields, so the
 * most recently inflated banner owns it. Rotation runs as a chain: the timer's onFinish moves the
 * page, onPageSelected recolors the dots and starts a fresh timer, and touches or a window detach
 * pause it.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.model.ActivityModel;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.BannerNetModel;
import com.elteto.model.HomeModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.WebView4GameActivity;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleViewPager;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list object itself, so clearDatas empties the caller's list too.
     */
    private List<IBaseTypeModel> myList;

    /**
     * Only checked for the top badge: a non-empty id hides it.
     */
    String id;

    /**
     * Screen width in pixels, read once at construction and used as the banner image width.
     */
    int screenWidth;

    public ArticleListAdapter(Context context) {
        // The default id is non-empty, so article rows from this constructor never show the top
        // badge.
        this(context, "id");
    }

    public ArticleListAdapter(Context context, String id) {
        mContext = context;
        screenWidth = ChainforUtils.getScreenWidth(mContext);
        this.id = id;
    }

    public void setDatas(List<IBaseTypeModel> list) {
        // No notifyDataSetChanged here; the caller must trigger the refresh after swapping the
        // list.
        myList = list;
    }

    public void clearDatas() {
        if (myList != null) {
            myList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getCount, so myList is non-null here; the returned type
        // picks the layout and holder in getView.
        IBaseTypeModel i = myList.get(position);
        return i.getType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView recycles rows per type and expects getItemViewType to stay within 0..9; the
        // types handled here are 0, 1 and 8.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderAd viewHolderAd;
        ViewHolderArticle viewHolderArticle = null;
        ViewHolderActivity viewHolderActivity;
        // ListView hands back a convertView of the same type as this position, which is what keeps
        // the tag casts below valid.
        int type = getItemViewType(position);
        // Types 0 and 8 are bound only when inflated; a recycled view of either type is returned
        // unchanged by the switches below.
        if (convertView == null) {
            switch (type) {
                case 0: {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_ad, null);
                    viewHolderAd = new ViewHolderAd(convertView);
                    // The pager and dot row are copied into adapter fields first because
                    // initHeight and loadPics read those fields, not the holder.
                    tabpager_advert = viewHolderAd.tabpager_advert;
                    initHeight();
                    ll_diandian = viewHolderAd.ll_diandian;
                    // This cast needs the dot row to sit in a RelativeLayout; the row is pinned to
                    // the parent's right edge with a 10dp margin.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_diandian.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.rightMargin = ChainforUtils.dip2px(mContext, 10);
                    // The type-0 model must be a HomeModel.AdvertListModel; its list becomes the
                    // shared adList used by the pager, the dots and the timer.
                    adList = ((HomeModel.AdvertListModel) myList.get(position)).mList;
                    loadPics(viewHolderAd.tabpager_advert);
                    // Rotation stops while the banner is off the window and resumes when it returns.
                    viewHolderAd.tabpager_advert.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        private boolean stopped;

                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // stopped limits the restart to a return after a detach, and the
                            // comparison skips a pager that a newer banner has since replaced in
                            // the field.
                            if (stopped && v == tabpager_advert) {
                                stopped = false;
                                startTime(tabpager_advert);
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (v == tabpager_advert) {
                                stopped = true;
                                stopTime(tabpager_advert);
                            }
                        }
                    });
                    if (adList.size() > 1) {
                        viewHolderAd.tabpager_advert.setCanMove(true);
                    } else {
                        viewHolderAd.tabpager_advert.setCanMove(false);
                    }
                    convertView.setTag(viewHolderAd);
                }
                break;
                case 8: {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_activity, null);
                    viewHolderActivity = new ViewHolderActivity(convertView);
                    // The click lambda captures this bean, so a tap opens the tourl of the model
                    // bound at inflation.
                    ActivityModel bean = (ActivityModel) myList.get(position);
                    Picasso.with(mContext).load(bean.getUrl()).placeholder(R.mipmap.default_banner2).into(viewHolderActivity.ivActivity);
                    viewHolderActivity.ivActivity.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, WebView4GameActivity.class)
                            .putExtra("url", bean.getTourl())));
                    convertView.setTag(viewHolderActivity);
                }
                break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_list, null);
                    viewHolderArticle = new ViewHolderArticle(convertView);
                    convertView.setTag(viewHolderArticle);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    break;
                case 1:
                    viewHolderArticle = (ViewHolderArticle) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case 0:
                break;
            case 8:
                break;
            case 1:
                // Type-1 rows must be ArticleListNetModel ListBean instances; every view below is
                // rebound on each call, whether the row is new or recycled.
                ArticleListNetModel.AppContentResponseBean.ListBean lb = (ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position);
                viewHolderArticle.tvContent.setText(lb.getTitle());
                // The time line is the relative date, followed by " | " and the nickname when the
                // nickname is neither null nor empty.
                String date = lb.getRelativeDate().toString();
                String nickName = lb.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    date = date + " | " + nickName;
                }
                viewHolderArticle.tvTime.setText(date);
                viewHolderArticle.tvFlow.setText(lb.getBrowsingCount() + "次阅读");
                viewHolderArticle.tvFlow.setVisibility(View.VISIBLE);
                // The badge shows only when topSort is set and positive and id is empty: topSort 3
                // with an empty id shows it, while topSort 0 or any non-empty id hides it.
                if (lb.getTopSort() != null && lb.getTopSort() > 0 && TextUtils.isEmpty(id)) {
                    viewHolderArticle.tvTop.setVisibility(View.VISIBLE);
                } else {
                    viewHolderArticle.tvTop.setVisibility(View.GONE);
                }
                // The URL is the base URL, a slash, the image path, then the resolution template
                // as the query; its ${width} and ${height} placeholders become 200 and 140 for the
                // thumbnail.
                String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" +
                        lb.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext).load(url.replace("${width}", "200").replace("${height}", "140")).placeholder(R.mipmap.default_article).into(viewHolderArticle.ivPic);
                break;
        }
        return convertView;
    }
    // 首页最上面图片广告块

    private CircleViewPager tabpager_advert;

    private LinearLayout ll_diandian;

    private ArrayList<ImageView> groupView;// 存放底部点的集合


    /**
     * Replaced whenever a banner row is inflated; the pager count, the dot count and the timer
     * durations all read from it.
     */
    private List<BannerNetModel.AdvertModel> adList;
    /**
     * Holds at most one countdown; every place that makes a new one cancels the old one first.
     */
    private MyTimeCount time;
    private Intent intent;
    private int temp = 0;

    void initHeight() {
        ViewGroup.LayoutParams lp = tabpager_advert.getLayoutParams();
        lp.height = ChainforUtils.getHomeBannerHeight(mContext);
        tabpager_advert.setLayoutParams(lp);
    }

    /**
     * Attaches a new MyPagerAdapter and page listener, adds one dot per ad to ll_diandian with the
     * first highlighted, then replaces any running timer with one for the first ad's play time.
     */
    void loadPics(CircleViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(viewPager);
        tabpager_advert.setAdapter(adapter);
        tabpager_advert.setOnPageChangeListener(new MyOnPageChangeListener());
        int picL = adList.size();
        groupView = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ChainforUtils.dip2px(mContext, 6), ChainforUtils.dip2px(mContext, 6));
        layoutParams.setMargins(0, 0, ChainforUtils.dip2px(mContext, 5), 0);
        for (int i = 0; i < picL; i++) {
            // temp keeps counting across calls, so the dots get ids 1..n for the first banner and
            // continue from n+1 for the next one.
            temp++;
            ImageView iv = new ImageView(mContext);
            iv.setId(temp);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(layoutParams);
            if (i == 0) {
                iv.setBackgroundResource(R.mipmap.top_dian3);
            } else {
                iv.setBackgroundResource(R.mipmap.top_dian2);
            }
            groupView.add(iv);
            // Index i in groupView matches index i in adList, which onPageSelected relies on.
            ll_diandian.addView(iv);
        }
        if (time != null) {
            time.cancel();
            time = null;
        }
        if (adList != null && adList.size() > 0) {
            // Play time is read as seconds, so a value of 5 gives a 5000 ms countdown; position 1
            // marks the first ad as the one showing.
            time = new MyTimeCount(Integer.valueOf(adList.get(0).getPlayTime()) * 1000, 1000);
            time.setPosition(1);
            time.start();
        }
    }

    /**
     * Pages map one-to-one onto adList entries, and each page object is the inflated view itself,
     * hence the identity check in isViewFromObject.
     */
    class MyPagerAdapter extends PagerAdapter {
        CircleViewPager viewPager;

        public MyPagerAdapter(CircleViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return adList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (adList != null && adList.size() > 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_advert, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
                MyTextView tv_title = (MyTextView) view.findViewById(R.id.tv_title);
                if (adList.get(position).getType() == 0) {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(adList.get(position).getTitle());
                } else {
                    tv_title.setVisibility(View.GONE);
                }
                if (App.getInstance().configureNetModel != null && App.getInstance().configureNetModel.getAppContentResponse() != null) {
                    String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" +
                            adList.get(position).getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                    // Banner images request the full screen width and a height of width/2.5,
                    // truncated; a 1080 px screen asks for 1080x432.
                    Picasso.with(mContext).load(url.replace("${width}", screenWidth + "").replace("${height}", (int) (screenWidth / 2.5) + "")).placeholder(R.mipmap.default_banner).into(iv);
                }
                // Taps are handled only for ads with a target URL, or type-0 ads with a non-zero
                // id; the page index stored as the tag is what clickADEvent reads back.
                if (!TextUtils.isEmpty(adList.get(position).getToUrl()) || (adList.get(position).getType() == 0 && adList.get(position).getId() != 0)) {
                    iv.setTag(position);
                    iv.setOnTouchListener(new MyOnTouchListener(viewPager));
                }
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * With no timer, one is created for the first ad at position 1; otherwise the existing timer
     * resumes from the pager's current item and its full original duration, because
     * CountDownTimer.start restarts the countdown.
     */
    private void startTime(CircleViewPager viewPager) {
        if (adList != null && adList.size() > 0) {
            if (time == null) {
                time = new MyTimeCount(Integer.valueOf(adList.get(0).getPlayTime()) * 1000, 1000);
                time.setPosition(1);
            } else {
                time.setPosition(viewPager.getCurrentItem());
            }
            time.start();
        }
    }

    /**
     * Cancels without clearing time, so startTime can restart the same timer later.
     */
    private void stopTime(CircleViewPager viewPager) {
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * A one-shot countdown: onTick does nothing and only onFinish moves the pager, while the next
     * countdown comes from onPageSelected.
     */
    class MyTimeCount extends CountDownTimer {

        private int position;

        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (adList != null) {
                // With 3 ads, positions 1 and 2 advance to 2 and 3, while position 3 jumps back to
                // page 1 without animation.
                if (position + 1 > adList.size()) {
                    if (tabpager_advert != null) {
                        tabpager_advert.setCurrentItem(1, false);
                    }
                } else {
                    if (tabpager_advert != null) {
                        tabpager_advert.setCurrentItem(position + 1);
                    }
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            // Only pages 1 through adList.size() count as ads, with page n lighting dot n-1; any
            // other index leaves the dots and the timer untouched.
            if (arg0 > 0 && arg0 < adList.size() + 1) {
                groupView.get(arg0 - 1).setBackgroundResource(R.mipmap.top_dian3);
                for (int i = 0; i < groupView.size(); i++) {
                    if (i != arg0 - 1) {
                        groupView.get(i).setBackgroundResource(R.mipmap.top_dian2);
                    }
                }
                // 按当前页的播放时长重新计时
                if (time != null) {
                    time.cancel();
                    time = null;
                }
                time = new MyTimeCount(Integer.valueOf(adList.get(arg0 - 1).getPlayTime()) * 1000, 1000);
                time.setPosition(arg0);
                time.start();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Pauses rotation while a finger is down and turns a short, nearly still touch into an ad
     * click.
     */
    class MyOnTouchListener implements View.OnTouchListener {
        float x = 0f;// 记录按下去的位置X坐标
        float y = 0f;// 记录按下去的位置Y坐标
        long pressTime = 0;
        CircleViewPager viewPager;

        public MyOnTouchListener(CircleViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    pressTime = new Date().getTime();
                    stopTime(viewPager);
                    break;
                case MotionEvent.ACTION_UP:
                    startTime(viewPager);
                    // A release counts as a click when the finger moved under 15px on both axes
                    // and was held under 1000 ms.
                    if (Math.abs(event.getX() - x) < 15f && Math.abs(event.getY() - y) < 15f) {
                        // For example, a press that moved 8px and lasted 400 ms opens the ad; the
                        // same press held for 1200 ms does not.
                        long totalTime = new Date().getTime() - pressTime;
                        LogUtil.i("print", "totalTime:" + totalTime);
                        if (totalTime < 1000) {
                            clickADEvent(v);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the finger drifts past 15px on either axis, every further move event
                    // restarts the timer, so a drag does not keep rotation paused.
                    if (Math.abs(event.getX() - x) > 15f || Math.abs(event.getY() - y) > 15f) {
                        startTime(viewPager);
                    }
                    break;
            }
            // Returning true consumes every event, so the image never runs its own click handling
            // and clicks are detected only here.
            return true;
        }
    }

    /**
     * Type 1 ads open WebViewActivity with their toUrl, and any other type opens
     * ArticleDetailActivity with the ad id; the tag set in instantiateItem selects the ad.
     */
    private void clickADEvent(View v) {
        List<BannerNetModel.AdvertModel> adList = this.adList;
        int clickPosition = (Integer) v.getTag();
        if (adList.get(clickPosition).getType() == 1) {
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", adList.get(clickPosition).getToUrl());
            mContext.startActivity(intent);
        } else {
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("id", adList.get(clickPosition).getId());
            mContext.startActivity(intent);
        }

    }

    /**
     * ButterKnife.bind fills the annotated fields of this holder and the two below through their
     * matching _ViewBinding classes.
     */
    class ViewHolderAd {
        @BindView(R.id.tabpager_advert)
        CircleViewPager tabpager_advert;
        @BindView(R.id.ll_diandian)
        LinearLayout ll_diandian;

        public ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderActivity {
        @BindView(R.id.imageView)
        ImageView ivActivity;

        public ViewHolderActivity(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderArticle {
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_flow)
        MyTextView tvFlow;
        @BindView(R.id.tv_top)
        MyTextView tvTop;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolderArticle(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
