/*
 * Fills the home-screen list with nine kinds of rows, and picks each row's layout from the getType
 * value of its IBaseTypeModel: an advert carousel, article rows, a paged quote strip, section
 * headers, project and interview tiles, an activity banner and a footer. The carousel and the
 * quote strip are built only when their row view is first inflated. Their state lives in adapter
 * fields that the inner pager adapters, page listeners, countdown timer and touch listener all
 * share. The carousel advances itself through MyTimeCount; touches pause and resume it, and taps
 * on an ad go to clickADEvent. Quote text views built by loadPrice are registered through
 * addPriceModel, so updatePrices can rewrite them in place when a live quote arrives.
 */
package com.elteto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.LogUtil;
import com.elteto.common.util.NumberUtils;
import com.elteto.model.ActivityModel;
import com.elteto.model.ArticleListNetModel;
import com.elteto.model.BannerNetModel;
import com.elteto.model.HomeModel;
import com.elteto.model.QuotesListNetModel;
import com.elteto.model.base.IBaseTypeModel;
import com.elteto.view.base.WebViewActivity;
import com.elteto.view.information.ArticleDetailActivity;
import com.elteto.view.main.App;
import com.elteto.view.module.CircleViewPager;
import com.elteto.view.module.MyTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Header links, project labels, interview tiles, quote cells and the activity image all report to
 * the single listener passed in, which tells them apart by view id or by the tag set here.
 */
public class HomeAdapter extends BaseAdapter {
    /**
     * Holds the caller's list object itself, as given to setDatas, so clearDatas empties that same
     * list.
     */
    private List<IBaseTypeModel> myList;
    /**
     * Carousel indicator dots for the current ad list, in ad order; dot i is lit when pager page i
     * + 1 is selected.
     */
    private ArrayList<ImageView> groupView;
    /**
     * Quote-page indicator dots; dot i belongs to quote page i.
     */
    private ArrayList<ImageView> groupViewPrice;
    private Context mContext;
    /**
     * Ads of the most recently inflated banner row; the pager adapter, page listener, timer and
     * clickADEvent all read this field.
     */
    private List<BannerNetModel.AdvertModel> adList;
    private View.OnClickListener onClickListener;
    /**
     * Pagers and dot strips of the most recently inflated banner and quote rows. loadPics,
     * loadPrice, the listeners and the timer act on these fields, not on a view holder.
     */
    private ViewPager tabpager_price;
    private CircleViewPager tabpager_advert;
    private LinearLayout ll_diandian_price;
    private LinearLayout ll_diandian;
    private Intent intent;
    /**
     * Quotes of the quote row; pricePageTotal and the pages in priceViews are derived from this
     * list.
     */
    private List<QuotesListNetModel.QuotesBean> pricesList;
    /**
     * One prebuilt page view per quote page, filled by loadPrice and handed out unchanged by
     * MyPricePagerAdapter.
     */
    private List<View> priceViews;
    private int pricePageTotal;
    /**
     * Running counters used as view ids for the dots. They are never reset, so each new set of
     * dots gets ids above all earlier ones, and the hide loops in loadPics and loadPrice find
     * earlier dots by the ids 1 to the counter.
     */
    private int temp = 0;
    private int tempPrice = 0;
    /**
     * Screen width in pixels, cached once and used to size banner image requests.
     */
    int screenWidth;
    /**
     * Shared carousel timer; code that builds a new one cancels the old one first.
     */
    private MyTimeCount time;
    /**
     * Price colors are read once in the constructor, so setTextViewColor needs no resource lookups
     * per update.
     */
    int green;
    int red;
    int black;
    /**
     * Links each displayed quote's currency id to its price and percentage views; loadPrice
     * rebuilds it and updatePrices searches it.
     */
    List<PriceModel> updatePriceModelList=new ArrayList<PriceModel>();
    public HomeAdapter(Context context, View.OnClickListener l) {
        this.mContext = context;
        this.onClickListener = l;
        screenWidth = ChainforUtils.getScreenWidth(mContext);
        green=context.getResources().getColor(R.color.price_green);
        red=context.getResources().getColor(R.color.price_red);
        black=context.getResources().getColor(R.color.price_black);

    }

    /**
     * Stores the list without notifying; the list redraws only after notifyDataSetChanged is
     * called.
     */
    public void setDatas(List<IBaseTypeModel> list) {
        myList = list;
    }

    /**
     * Does nothing when no list has been set; otherwise it empties the caller's list and redraws.
     */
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

    /**
     * The row type picks the layout in getView and has to stay between 0 and 8, since
     * getViewTypeCount reports 9 types.
     */
    @Override
    public int getItemViewType(int position) {
        return myList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Rows expose no item or id; the click listener gets positions, ids and links from view tags
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Works in two passes. When convertView is null, the first switch inflates the layout for the
     * type and does one-time setup; the second switch then binds per-position data for types 1, 6
     * and 8. A recycled view of type 1, 6 or 8 gets its holder back from its tag; other types are
     * returned as they were built, so the carousel and quote strip keep their first content.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderAd viewHolderAd = null;
        ViewHolderPrice viewHolderPrice = null;
        ViewHolderMore viewHolderMore = null;
        ViewHolderInformation viewHolderInformation = null;
        ViewHolderInterview viewHolderInterview = null;
        ViewHolderProject viewHolderProject = null;
        ViewHolderActivity viewHolderActivity = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {

                // Banner row: the shared fields tabpager_advert and ll_diandian are pointed at
                // this row's views before initHeight and loadPics, which read them.
                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_ad, null);
                    viewHolderAd = new ViewHolderAd(convertView);
                    tabpager_advert = viewHolderAd.tabpager_advert;
                    //高度适配
                    initHeight();
                    ll_diandian = viewHolderAd.ll_diandian;
                    adList = ((HomeModel.AdvertListModel) myList.get(position)).mList;
                    loadPics(viewHolderAd.tabpager_advert);
                    //当数据删1条或0条时候，设为不可滑动
                    if (adList.size() > 1) {
                        viewHolderAd.tabpager_advert.setCanMove(true);
                    } else {
                        viewHolderAd.tabpager_advert.setCanMove(false);
                    }
                    convertView.setTag(viewHolderAd);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_article_list, null);
                    viewHolderInformation = new ViewHolderInformation(convertView);
                    convertView.setTag(viewHolderInformation);
                    break;
                case 2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_price, null);
                    viewHolderPrice = new ViewHolderPrice(convertView);
                    tabpager_price = viewHolderPrice.pager_price;
                    ll_diandian_price = viewHolderPrice.ll_diandian;
                    pricesList = ((QuotesListNetModel) myList.get(position)).getAppContentResponse();
                    // Each quote page holds three cells, and one extra cell is kept for the "查看更多"
                    // (more) link, so the page count is ceil((n + 1) / 3). With 7 quotes, 8 cells
                    // give 8 % 3 = 2 and so 8 / 3 + 1 = 3 pages. With 5 quotes, 6 cells give
                    // exactly 2 pages. With no quotes there is still 1 page, holding only the
                    // link.
                    if ((pricesList.size() + 1) % 3 != 0) {
                        pricePageTotal = (pricesList.size() + 1) / 3 + 1;
                    } else {
                        pricePageTotal = (pricesList.size() + 1) / 3;
                    }
                    // pricesList and pricePageTotal have to be set before this call, since
                    // loadPrice builds its pages from both.
                    loadPrice(viewHolderPrice.pager_price);
                    convertView.setTag(viewHolderPrice);
                    break;
                case 3:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_more, null);
                    viewHolderMore = new ViewHolderMore(convertView);
                    viewHolderMore.tvTitle.setText("最新资讯");
                    viewHolderMore.tvMore.setOnClickListener(onClickListener);
                    // This tag lets the shared listener tell this header's more link from the
                    // interview header's, which is tagged "9".
                    viewHolderMore.tvMore.setTag("1002");
                    convertView.setTag(viewHolderMore);
                    break;
                case 4:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_project, null);
                    viewHolderProject = new ViewHolderProject(convertView);
                    // The four project labels are fixed, so they only get the shared listener and
                    // are never rebound.
                    viewHolderProject.tv_project1.setOnClickListener(onClickListener);
                    viewHolderProject.tv_project2.setOnClickListener(onClickListener);
                    viewHolderProject.tv_project3.setOnClickListener(onClickListener);
                    viewHolderProject.tv_project4.setOnClickListener(onClickListener);
                    convertView.setTag(viewHolderProject);
                    break;
                case 5:
                    // Same header layout as type 3, but with another title and tag, and with the
                    // second divider shown instead of the first.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_more, null);
                    viewHolderMore = new ViewHolderMore(convertView);
                    viewHolderMore.tvTitle.setText("项目专访");
                    viewHolderMore.tvMore.setOnClickListener(onClickListener);
                    viewHolderMore.tvMore.setTag("9");
                    viewHolderMore.line.setVisibility(View.INVISIBLE);
                    viewHolderMore.line2.setVisibility(View.VISIBLE);
                    convertView.setTag(viewHolderMore);
                    break;
                case 6:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_interview, null);
                    viewHolderInterview = new ViewHolderInterview(convertView);
                    // The tiles get their interview ids as tags during binding below.
                    viewHolderInterview.ll_left.setOnClickListener(onClickListener);
                    viewHolderInterview.ll_right.setOnClickListener(onClickListener);
                    convertView.setTag(viewHolderInterview);
                    break;
                case 7:
                    // The footer row has no holder or tag and needs no binding.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_bottom, null);
                    break;
                case 8:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_activity, null);
                    viewHolderActivity = new ViewHolderActivity(convertView);
                    viewHolderActivity.ivActivity.setOnClickListener(onClickListener);
                    convertView.setTag(viewHolderActivity);
                    break;
            }
        } else {
            // Recycled view: only the types bound below need their holder back; the others have
            // nothing to bind.
            switch (type) {
                case 0:
                    break;
                case 1:
                    viewHolderInformation = (ViewHolderInformation) convertView.getTag();
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 5:
                    break;
                case 6:
                    viewHolderInterview = (ViewHolderInterview) convertView.getTag();
                    break;
                case 8:
                    viewHolderActivity = (ViewHolderActivity) convertView.getTag();
                    break;
            }
        }

        // Second pass: binds per-position data. Types 0, 2, 3, 4, 5 and 7 were fully set up at
        // inflation.
        switch (type) {
            case 0:
                break;
            case 1:
                // Article row. The picture URL joins the configured base URL, "/", the image path,
                // "?" and the resolution template, whose ${width} and ${height} placeholders are
                // filled with 200 and 140.
                ArticleListNetModel.AppContentResponseBean.ListBean lb = (ArticleListNetModel.AppContentResponseBean.ListBean) myList.get(position);
                viewHolderInformation.tvContent.setText(lb.getTitle());
                viewHolderInformation.tvTime.setText(lb.getRelativeDate().toString() + " | " + lb.getNickName());
                //设置点击数
                viewHolderInformation.tvFlow.setText(lb.getBrowsingCount() + "次阅读");
                //设置是否显示置顶容器
                viewHolderInformation.tvFlow.setVisibility(View.VISIBLE);
                // A null topSort counts as not pinned, as does zero or below.
                if (lb.getTopSort() != null && lb.getTopSort() > 0) {
                    viewHolderInformation.tvTop.setVisibility(View.VISIBLE);
                } else {
                    viewHolderInformation.tvTop.setVisibility(View.GONE);
                }
                String picUrl = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + lb.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext)
                        .load(picUrl.replace("${width}", "200").replace("${height}", "140"))
                        .placeholder(R.mipmap.default_article)
                        .into(viewHolderInformation.ivPic);
                break;
            case 2:

                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                // Interview row, two items side by side. Each picture is requested at half of the
                // screen width minus dip2px(30), and dip2px(100) tall. If dip2px(30) is 90 on a
                // 1080-pixel screen, each picture is requested 495 wide. The item ids go into the
                // tiles' tags for the shared listener.
                HomeModel.InterviewModel im = (HomeModel.InterviewModel) myList.get(position);
                int width = (ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(mContext, 30)) / 2;
                String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + im.pic_left + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                Picasso.with(mContext)
                        .load(url.replace("${width}", width + "").replace("${height}", ChainforUtils.dip2px(mContext, 100) + ""))
                        .placeholder(R.mipmap.default_article)
                        .into(viewHolderInterview.iv_pic1);
                viewHolderInterview.tv_content1.setText(im.name_left);
                viewHolderInterview.ll_left.setTag(im.id_left);
                // An id_right of 0 means there is no right-hand interview, and the right side is
                // hidden.
                if (im.id_right != 0) {
                    viewHolderInterview.ll_right.setVisibility(View.VISIBLE);
                    url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + im.pic_right + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                    Picasso.with(mContext)
                            .load(url.replace("${width}", width + "").replace("${height}", ChainforUtils.dip2px(mContext, 100) + ""))
                            .placeholder(R.mipmap.default_article)
                            .into(viewHolderInterview.iv_pic2);
                    viewHolderInterview.tv_content2.setText(im.name_right);
                    viewHolderInterview.ll_right.setTag(im.id_right);
                } else {
                    viewHolderInterview.ll_right.setVisibility(View.INVISIBLE);
                }
                break;
            case 8:
                // Activity row: the image carries its target link as a tag for the shared click
                // listener.
                ActivityModel activityModel = (ActivityModel) myList.get(position);
                Picasso.with(mContext)
                        .load(activityModel.getUrl())
                        .placeholder(R.mipmap.default_banner2)
                        .into(viewHolderActivity.ivActivity);
                viewHolderActivity.ivActivity.setTag(activityModel.getTourl());
                break;

        }

        return convertView;
    }

    /**
     * Sets the banner height from ChainforUtils.getHomeBannerHeight; it reads tabpager_advert, so
     * that field has to point at the row's pager first.
     */
    void initHeight() {
        ViewGroup.LayoutParams lp = tabpager_advert.getLayoutParams();
        lp.height = ChainforUtils.getHomeBannerHeight(mContext);
        tabpager_advert.setLayoutParams(lp);
    }

    /**
     * Rebuilds the carousel in order. It hides the dots of any earlier build, installs a fresh
     * pager adapter and page listener, adds one dot per ad with the first lit, and restarts the
     * timer from position 1. Earlier dots are only hidden, found by ids 1 to temp, and never
     * removed.
     */
    void loadPics(CircleViewPager viewPager) {
        if (groupView != null && groupView.size() > 0) {
            for (int i = 1; i < temp + 1; i++) {
                if (ll_diandian != null && ll_diandian.findViewById(i) != null) {
                    ll_diandian.findViewById(i).setVisibility(View.GONE);
                }
            }
        }
        MyPagerAdapter adapter = new MyPagerAdapter(viewPager);
        tabpager_advert.setAdapter(adapter);//设置适配器
        tabpager_advert.setOnPageChangeListener(new MyOnPageChangeListener());//事件监听器

        int picL = adList.size();
        groupView = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ChainforUtils.dip2px(mContext, 6), ChainforUtils.dip2px(mContext, 6));
        layoutParams.setMargins(0, 0, ChainforUtils.dip2px(mContext, 5), 0);
        for (int i = 0; i < picL; i++) {
            temp++;
            ImageView imageView = new ImageView(mContext);
            imageView.setId(temp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置缩放，使小圆点大小一致
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.top_dian3);
            } else {
                imageView.setBackgroundResource(R.mipmap.top_dian2);
            }
            groupView.add(imageView);
            ll_diandian.addView(imageView);
        }

        // Cancelling before building a new timer stops the old countdown from also moving the
        // pager.
        if (time != null) {
            time.cancel();
            time = null;
        }

        if (adList != null && adList.size() > 0) {
            // The play time is taken in seconds: a value of 5 gives a 5000 ms countdown with 1000
            // ms ticks. Position 1 is the first ad in the numbering that MyOnPageChangeListener
            // uses.
            time = new MyTimeCount(Integer.valueOf(adList.get(0).getPlayTime()) * 1000, 1000);
            time.setPosition(1);
            time.start();
        }
    }

    /**
     * Resumes rotation after a touch. With no timer yet, it makes one from the first ad at
     * position 1. Otherwise it reuses the paused timer, keeping its earlier duration, points it at
     * the page now shown, and starts it again from its full duration.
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
     * Pauses rotation but keeps the timer object, so startTime can reuse it.
     */
    public void stopTime(CircleViewPager viewPager) {
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * Serves one ImageView per ad, created when the pager asks for that page.
     */
    class MyPagerAdapter extends PagerAdapter {
        CircleViewPager circleViewPager;

        public MyPagerAdapter(CircleViewPager vp) {
            this.circleViewPager = vp;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return adList == null ? 0 : adList.size();
        }

        /**
         * Returns null only when there are no ads, which getCount already rules out. The image is
         * requested at screen width and at that width divided by 2.5, truncated, so 1080 gives
         * 432. Without loaded configuration the page is an empty ImageView.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = null;
            if (adList != null && adList.size() > 0) {
                iv = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//采用布局参数
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (App.getInstance().configureNetModel != null && App.getInstance().configureNetModel.getAppContentResponse() != null) {
                    String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + adList.get(position).getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                    Picasso.with(mContext)
                            .load(url.replace("${width}", screenWidth + "").replace("${height}", (int) (screenWidth / 2.5) + ""))
                            .placeholder(R.mipmap.default_banner)
                            .into(iv);
                }

                // Only ads with a target link react to touch; the tag holds the ad's index, which
                // clickADEvent reads back.
                if (!TextUtils.isEmpty(adList.get(position).getToUrl())) {
                    iv.setTag(position);
                    iv.setOnTouchListener(new MyOnTouchListener(circleViewPager));
                }
                container.addView(iv);
            }
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clickADEvent(v);
        }
    }

    /**
     * Opens an ad's target, using the view tag as the ad index. A link containing the news path
     * opens the article screen, with the number between the last "/" and ".html" as the id, so a
     * link ending in "/show/123.html" gives 123. Any other link opens in the web view screen.
     */
    private void clickADEvent(View v) {
        List<BannerNetModel.AdvertModel> list = adList;
        int i = (int) v.getTag();
        String url = list.get(i).getToUrl();
        String str = "newsportal.example/news/show";
        if (url.contains(str)) {
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("id", Integer.valueOf(url.substring(url.lastIndexOf("/") + 1, url.indexOf(".html"))));
            mContext.startActivity(intent);
        } else {
            intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }

    }

    /**
     * Builds every quote page up front into priceViews and registers each shown quote for live
     * updates. A full page takes quotes j, j + 1 and j + 2, where j is three times the page index;
     * the last page mixes the remaining quotes with the more cell.
     */
    void loadPrice(ViewPager viewPager) {
        if (groupViewPrice != null && groupViewPrice.size() > 0) {
            if (ll_diandian_price != null) {
                for (int i = 1; i < (tempPrice + 1); i++) {
                    if (ll_diandian_price.findViewById(i) != null) {
                        ll_diandian_price.findViewById(i).setVisibility(View.GONE);
                    }
                }
            }

        }
        MyPricePagerAdapter adapter = new MyPricePagerAdapter(viewPager);
        tabpager_price.setAdapter(adapter);//设置适配器
        tabpager_price.setOnPageChangeListener(new MyOnPageChangePriceListener());//事件监听器

        groupViewPrice = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ChainforUtils.dip2px(mContext, 5), ChainforUtils.dip2px(mContext, 5));
        layoutParams.setMargins(0, 0, ChainforUtils.dip2px(mContext, 5), 0);

        priceViews = new ArrayList<>();
        // Clearing first drops the views of any earlier build, so updatePrices writes only to the
        // current pages.
        updatePriceModelList.clear();
        for (int i = 0; i < pricePageTotal; i++) {
            tempPrice++;
            ImageView imageView = new ImageView(mContext);
            imageView.setId(tempPrice);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//设置缩放，使小圆点大小一致
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.top_dian1);
            } else {
                imageView.setBackgroundResource(R.mipmap.top_dian2);
            }
            groupViewPrice.add(imageView);
            ll_diandian_price.addView(imageView);
            //添加价格View
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_price_item, null);
            LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
            LinearLayout ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
            LinearLayout ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
            // Cells share the adapter's listener, which gets the quote index or "more" from the
            // cell's tag.
            ll_1.setOnClickListener(onClickListener);
            ll_2.setOnClickListener(onClickListener);
            ll_3.setOnClickListener(onClickListener);
            MyTextView tv_name1 = (MyTextView) view.findViewById(R.id.tv_name1);
            MyTextView tv_name2 = (MyTextView) view.findViewById(R.id.tv_name2);
            MyTextView tv_name3 = (MyTextView) view.findViewById(R.id.tv_name3);
            MyTextView tv_price1 = (MyTextView) view.findViewById(R.id.tv_price1);
            MyTextView tv_price2 = (MyTextView) view.findViewById(R.id.tv_price2);
            MyTextView tv_price3 = (MyTextView) view.findViewById(R.id.tv_price3);
            MyTextView tv_percentage1 = (MyTextView) view.findViewById(R.id.tv_percentage1);
            MyTextView tv_percentage2 = (MyTextView) view.findViewById(R.id.tv_percentage2);
            MyTextView tv_percentage3 = (MyTextView) view.findViewById(R.id.tv_percentage3);
            // Every page except the last is full.
            if ((i + 1) < pricePageTotal) {
                int j = i * 3;
                tv_name1.setText(pricesList.get(j).getCurrencyName() + "/" + pricesList.get(j).getExchangeName());
                // Half a cent is subtracted before the two-decimal format, so the third decimal is
                // dropped instead of rounded up. For example, 1.239 becomes 1.234 and shows as
                // ¥1.23. The same shift is applied to every price, including live updates in
                // updatePrices.
                tv_price1.setText("¥" + String.format("%.2f", (pricesList.get(j).getCnyPrice()-0.005)));
                // The change is stored as a fraction and shown as a percentage with its third
                // decimal dropped (towards zero). For example, 0.02579 becomes 2.579, shown as
                // "+2.57%", and -0.02579 shows as "-2.57%". The truncated value is also what
                // setTextViewColor compares with zero.
                double number=NumberUtils.formatNumber(pricesList.get(j).getChangePercentage() * 100, 2, false);
                int exPriceColor=pricesList.get(j).exPriceColor;
                setTextViewColor(tv_price1, tv_percentage1, number, exPriceColor);
                tv_percentage1.setText(String.format("%+.2f", number)  + "%");
                ll_1.setTag(j);

                tv_name2.setText(pricesList.get(j + 1).getCurrencyName() + "/" + pricesList.get(j + 1).getExchangeName());
                tv_price2.setText("¥" + String.format("%.2f", (pricesList.get(j + 1).getCnyPrice()-0.005)));
                number=NumberUtils.formatNumber(pricesList.get(j + 1).getChangePercentage() * 100, 2, false);
                exPriceColor=pricesList.get(j + 1).exPriceColor;
                setTextViewColor(tv_price2, tv_percentage2, number, exPriceColor);
                tv_percentage2.setText(String.format("%+.2f", number)  + "%");
                ll_2.setTag(j+1);

                tv_name3.setText(pricesList.get(j + 2).getCurrencyName() + "/" + pricesList.get(j + 2).getExchangeName());
                tv_price3.setText("¥" + String.format("%.2f", (pricesList.get(j + 2).getCnyPrice()-0.005)));
                number=NumberUtils.formatNumber(pricesList.get(j + 2).getChangePercentage() * 100, 2, false);
                exPriceColor=pricesList.get(j + 2).exPriceColor;
                setTextViewColor(tv_price3, tv_percentage3, number, exPriceColor);
                tv_percentage3.setText( String.format("%+.2f", number)  + "%");
                ll_3.setTag(j+2);

                addPriceModel(tv_price1, tv_percentage1,pricesList.get(j).getCurrencyId());
                addPriceModel(tv_price2, tv_percentage2,pricesList.get(j + 1).getCurrencyId());
                addPriceModel(tv_price3, tv_percentage3,pricesList.get(j + 2).getCurrencyId());
            } else {
                // The last page holds whatever remains of the n quotes plus the more cell. If j
                // equals n (n = 6, j = 6), the link takes cell one. If j equals n - 1 (n = 7, j =
                // 6), one quote comes first, then the link. Otherwise (n = 5, j = 3), two quotes
                // fill the first cells and the link takes cell three. Unused cells are INVISIBLE,
                // so they keep their space.
                int j = i * 3;
                if ((j + 1) == (pricesList.size() + 1)) {
                    ll_2.setVisibility(View.INVISIBLE);
                    ll_3.setVisibility(View.INVISIBLE);
                    tv_price1.setVisibility(View.GONE);
                    tv_percentage1.setVisibility(View.GONE);
                    ll_1.setTag("more");
                    tv_name1.setText("查看更多");
                    Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap.enter_right);
                    tv_name1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                } else if ((j + 2) == (pricesList.size() + 1)) {
                    ll_3.setVisibility(View.INVISIBLE);
                    tv_price2.setVisibility(View.GONE);
                    tv_percentage2.setVisibility(View.GONE);
                    ll_2.setTag("more");
                    tv_name2.setText("查看更多");
                    Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap.enter_right);
                    tv_name2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

                    tv_name1.setText(pricesList.get(j).getCurrencyName() + "/" + pricesList.get(j).getExchangeName());
                    tv_price1.setText("¥" + String.format("%.2f", (pricesList.get(j).getCnyPrice()-0.005)));
                    double number=NumberUtils.formatNumber(pricesList.get(j).getChangePercentage() * 100, 2, false);
                    int exPriceColor=pricesList.get(j ).exPriceColor;
                    setTextViewColor(tv_price1, tv_percentage1, number, exPriceColor);
                    tv_percentage1.setText(String.format("%+.2f", number) + "%");
                    ll_1.setTag(j);
                    addPriceModel(tv_price1, tv_percentage1,pricesList.get(j).getCurrencyId());
                } else {
                    tv_price3.setVisibility(View.GONE);
                    tv_percentage3.setVisibility(View.GONE);
                    ll_3.setTag("more");
                    tv_name3.setText("查看更多");
                    Drawable drawableRight = mContext.getResources().getDrawable(R.mipmap.enter_right);
                    tv_name3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

                    tv_name1.setText(pricesList.get(j).getCurrencyName() + "/" + pricesList.get(j).getExchangeName());
                    tv_price1.setText("¥" + String.format("%.2f", (pricesList.get(j).getCnyPrice()-0.005)));
                    double number=NumberUtils.formatNumber(pricesList.get(j).getChangePercentage() * 100, 2, false);
                    int exPriceColor=pricesList.get(j ).exPriceColor;
                    setTextViewColor(tv_price1, tv_percentage1, number, exPriceColor);
                    tv_percentage1.setText(String.format("%+.2f", number) + "%");
                    ll_1.setTag(j);
                    tv_name2.setText(pricesList.get(j + 1).getCurrencyName() + "/" + pricesList.get(j + 1).getExchangeName());
                    tv_price2.setText("¥" + String.format("%.2f", (pricesList.get(j + 1).getCnyPrice()-0.005)));
                    number=NumberUtils.formatNumber(pricesList.get(j + 1).getChangePercentage() * 100, 2, false);
                    exPriceColor=pricesList.get(j + 1).exPriceColor;
                    setTextViewColor(tv_price2, tv_percentage2, number, exPriceColor);
                    tv_percentage2.setText(String.format("%+.2f", number) + "%");
                    ll_2.setTag(j+1);
                    addPriceModel(tv_price1, tv_percentage1,pricesList.get(j).getCurrencyId());
                    addPriceModel(tv_price2, tv_percentage2,pricesList.get(j + 1).getCurrencyId());
                }
            }
            priceViews.add(view);
        }
    }

    /**
     * The price color comes from the server flag: 1 green, 2 red, anything else black. The
     * percentage color follows the sign of the truncated change.
     */
    void setTextViewColor(TextView tv1, TextView tv2, double number, int exPriceColor){
        if(exPriceColor==1){
            tv1.setTextColor(green);
        }else if(exPriceColor==2){
            tv1.setTextColor(red);
        }else{
            tv1.setTextColor(black);
        }
        if(number>0){
            tv2.setTextColor(green);
        }else if(number<0){
            tv2.setTextColor(red);
        }else{
            tv2.setTextColor(black);
        }
    }

    /**
     * Pairs a currency id with the two views that show its price and change.
     */
    class PriceModel{
        int id;
        MyTextView tv_price;
        MyTextView tv_percentage;
    }

    /**
     * Rewrites the views of the first registered entry whose id matches, using the same half-cent
     * price shift and percentage truncation as loadPrice. A quote that is not on screen is
     * ignored, and a repeated id only updates its first cell.
     */
    public void updatePrices(QuotesListNetModel.QuotesBean quotesBean){
        for (PriceModel priceModel:updatePriceModelList) {
            if(priceModel.id==quotesBean.getCurrencyId()){
                priceModel.tv_price.setText("¥" + String.format("%.2f", (quotesBean.getCnyPrice()-0.005)));
                double number=NumberUtils.formatNumber(quotesBean.getChangePercentage() * 100, 2, false);
                priceModel.tv_percentage.setText(String.format("%+.2f", number) + "%");
                setTextViewColor(priceModel.tv_price, priceModel.tv_percentage, number, quotesBean.exPriceColor);
                break;
            }
        }
    }

    /**
     * Called once for each quote cell that loadPrice fills; more cells are never registered.
     */
    void addPriceModel(MyTextView tv_price, MyTextView tv_percentage,int id){
        PriceModel priceModel=new PriceModel();
        priceModel.tv_price=tv_price;
        priceModel.tv_percentage=tv_percentage;
        priceModel.id=id;
        updatePriceModelList.add(priceModel);
    }

    //添加价格适配器
    class MyPricePagerAdapter extends PagerAdapter {
        ViewPager viewPager;

        public MyPricePagerAdapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Matches the size of priceViews, since loadPrice builds exactly pricePageTotal page
         * views; pages are served from that list and removed on destroy before they can be added
         * again.
         */
        @Override
        public int getCount() {
            return pricePageTotal;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(priceViews.get(position));
            return priceViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Lights the dot of the selected quote page and dims every other dot.
     */
    public class MyOnPageChangePriceListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            groupViewPrice.get(position).setBackgroundResource(R.mipmap.top_dian1);
            for (int i = 0; i < groupViewPrice.size(); i++) {
                if (i != position) {
                    groupViewPrice.get(i).setBackgroundResource(R.mipmap.top_dian2);
                }
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Pages 1 to adList.size() map to ads 0 to size - 1, and other positions are ignored. On a
     * mapped page it moves the lit dot and replaces the timer with one that uses that ad's own
     * play time, so each ad stays up for its own duration.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (position > 0 && position < adList.size() + 1) {
                //修改轮播图片指示点
                groupView.get(position - 1).setBackgroundResource(R.mipmap.top_dian3);
                for (int i = 0; i < groupView.size(); i++) {
                    if (i != position - 1) {
                        groupView.get(i).setBackgroundResource(R.mipmap.top_dian2);
                    }
                }
                if (time != null) {
                    time.cancel();
                    time = null;
                }

                time = new MyTimeCount(Integer.valueOf(adList.get(position - 1).getPlayTime()) * 1000, 1000);
                time.setPosition(position);
                time.start();
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    class ViewHolderAd {
        @BindView(R.id.tabpager_advert)
        CircleViewPager tabpager_advert;
        @BindView(R.id.ll_diandian)
        LinearLayout ll_diandian;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderInterview {
        @BindView(R.id.iv_pic1)
        ImageView iv_pic1;
        @BindView(R.id.iv_pic2)
        ImageView iv_pic2;
        @BindView(R.id.tv_content1)
        MyTextView tv_content1;
        @BindView(R.id.tv_content2)
        MyTextView tv_content2;
        @BindView(R.id.ll_left)
        LinearLayout ll_left;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;

        ViewHolderInterview(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderPrice {
        @BindView(R.id.pager_price)
        ViewPager pager_price;
        @BindView(R.id.ll_diandian)
        LinearLayout ll_diandian;

        ViewHolderPrice(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row views; line and line2 are alternative dividers, and the interview header swaps
     * them.
     */
    class ViewHolderMore {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.line2)
        View line2;

        ViewHolderMore(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderProject {
        @BindView(R.id.tv_project1)
        MyTextView tv_project1;
        @BindView(R.id.tv_project2)
        MyTextView tv_project2;
        @BindView(R.id.tv_project3)
        MyTextView tv_project3;
        @BindView(R.id.tv_project4)
        MyTextView tv_project4;

        public ViewHolderProject(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderInformation {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_content)
        MyTextView tvContent;
        @BindView(R.id.tv_time)
        MyTextView tvTime;
        @BindView(R.id.tv_flow)
        MyTextView tvFlow;
        @BindView(R.id.tv_top)
        MyTextView tvTop;

        ViewHolderInformation(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Activity row holder; its only view is the clickable image.
     */
    class ViewHolderActivity {
        @BindView(R.id.imageView)
        ImageView ivActivity;

        ViewHolderActivity(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Countdown for one ad's display time; ticks do nothing, and only onFinish moves the pager.
     */
    class MyTimeCount extends CountDownTimer {
        private int position;

        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * From the last ad (position equal to adList.size()) it jumps to page 1 without animation;
         * otherwise it scrolls to the next page. With 3 ads, position 3 goes to page 1 and
         * position 2 goes to page 3. The page change then reaches MyOnPageChangeListener, which
         * starts the next timer.
         */
        @Override
        public void onFinish() {
            if (adList != null) {
                if ((position + 1) > adList.size()) {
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

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * 广告条触摸监听器
     */
    class MyOnTouchListener implements View.OnTouchListener {
        /**
         * Start point and start time of the current press, recorded on ACTION_DOWN.
         */
        CircleViewPager circleViewPager;
        float x=0;
        float y=0;
        long pressTime=0;

        public MyOnTouchListener(CircleViewPager vp) {
            this.circleViewPager = vp;
        }

        /**
         * Pauses rotation on down, resumes it once the finger moves more than 15 px on either
         * axis, and resumes it again on up. Returning true consumes every event, so taps on the ad
         * reach clickADEvent only through this listener.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x=motionEvent.getX();
                    y=motionEvent.getY();
                    pressTime=new Date().getTime();
                    stopTime(circleViewPager);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(Math.abs(motionEvent.getX()-x)>15 || Math.abs(motionEvent.getY()-y)>15) {
                        startTime(circleViewPager);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    startTime(circleViewPager);
                    // This counts as a tap if neither axis moved 15 px or more and the press
                    // lasted under 1000 ms. The timer has already been restarted above, so a tap
                    // that opens a page still resumes rotation.
                    if(Math.abs(motionEvent.getX()-x)<15 && Math.abs(motionEvent.getY()-y)<15) {
                        long totalTime=(new Date().getTime() - pressTime);
                        LogUtil.i("print","totalTime:"+totalTime);
                        if(totalTime<1000) {
                            clickADEvent(view);
                        }
                    }
                    break;
            }
            return true;
        }
    }
}
