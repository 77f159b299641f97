/*
 * Shows one project's detail screen. The header holds the project's image, name, rating, cost
 * price and live quotation figures, and above a five-tab pager of fragments whose titles carry
 * count badges. onCreate binds the views, requests the header data and builds the pager. When the
 * header request succeeds, the quotation subscription opens; onResume and onPause reopen and close
 * it, so pushes arrive only while the screen is shown. Each pushed quotation is compared with the
 * copy stored in topModel and then written over it, so the price arrow shows the change since the
 * previous value. A toolbar menu opens a dialog to follow or unfollow and to share, and both use
 * state loaded by the header request.
 */
package com.elteto.view.project.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectDetailTopNetModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.main.App;
import com.elteto.view.module.MyCommonPagerTitleView;
import com.elteto.view.module.MyTextView;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Implements OnRefreshListener so that a pull-to-refresh reloads both the header and the visible
 * tab.
 */
public class ProjectDetailActivity extends BaseFragmentActivity implements OnRefreshListener {
    /**
     * Set from the loaded basic info and reset to empty strings in onDestroy. Being static, they
     * are shared by every instance, so a second detail screen overwrites them and destroying
     * either screen clears them.
     */
    public static String projectUrl;
    public static String projectName;
    public final String TAG = ProjectDetailActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Context mContext;

    @BindView(R.id.iv_pic)
    RoundedImageView ivPic;

    @BindView(R.id.tv_name2)
    MyTextView tvName;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @BindView(R.id.tv_score)
    MyTextView tvScore;

    @BindView(R.id.tv_price)
    MyTextView tvPrice;

    @BindView(R.id.tv_cost_price)
    MyTextView tvCostPrice;

    @BindView(R.id.tv_increase)
    MyTextView tvIncrease;

    @BindView(R.id.tv_units_traded)
    MyTextView tvUnitsTraded;

    @BindView(R.id.tv_market_cap)
    MyTextView tvMarketCap;

    @BindView(R.id.tv_level)
    MyTextView tvLevel;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_title)
    MyTextView tvTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindString(R.string.s_price)
    String sPrice;
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;

    @BindString(R.string.s_un_mutual_success)
    String sUnMutualSuccess;

    @BindString(R.string.s_market_value_ranking2)
    String sRank;

    @BindDrawable(R.mipmap.down1)
    Drawable dDown;
    @BindDrawable(R.mipmap.up1)
    Drawable dUp;

    /**
     * Read from the "id" intent extra, defaulting to 0 when it is absent. It is sent with every
     * request and passed to each tab fragment.
     */
    int projectId;

    @BindColor(R.color.green4)
    int cGreen;
    @BindColor(R.color.red4)
    int cRed;
    @BindColor(R.color.white)
    int cWhite;
    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;

    @BindDrawable(R.drawable.half_circle_blue)
    Drawable dBlue;

    @BindDrawable(R.drawable.textview_half_circle_gray3)
    Drawable dGray;

    private ArticleViewPagerAdapter authorFragmentAdapter;
    /**
     * Tab titles. Their order matches the fragments added in loadPagerView and the badge positions
     * 2, 3 and 4 that setCommentCount writes.
     */
    public final String[] values = new String[]{"项目概况", "尽调", "点评", "文章", "关注者"};

    /**
     * Pager pages, in the same order as values, so a pager index also selects the matching
     * fragment in onRefresh.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * Count badges, appended each time getTitleView builds a title. setCommentCount depends on a
     * badge's position here matching its tab index.
     */
    final List<TextView> mColorTextViewList = new ArrayList<TextView>();
    /**
     * Each map holds a single "value" entry with one tab title, and getTitleView reads it by
     * index.
     */
    List<HashMap<String, String>> categoryList = new ArrayList<>();
    /**
     * Last header response. It stays null until the first success, and share and connetWebSocket
     * return early while it is null. handleWebSocketMessage writes live values back into its
     * quotation.
     */
    ProjectDetailTopNetModel topModel;
    @BindDrawable(R.mipmap.point_three)
    Drawable dPoint;
    /**
     * Follow state. It is loaded from basic info, flipped by follow, and chooses the first dialog
     * label.
     */
    boolean isFocus = false;
    /**
     * Built on the first showDialog call and then reused, so its click listeners are attached only
     * once.
     */
    private Dialog mDialog;
    TextView tv_content1;

    /**
     * Link payload built by share. The share-board listener reuses it for every platform except
     * Sina and the copy button.
     */
    UMWeb web;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. ButterKnife.bind must run before initConstants touches bound views, and
        // initConstants must read projectId before getTopData and loadPagerView use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        initConstants();
        getTopData();
        loadPagerView();
        // Obtains the share API for this activity. onActivityResult and onDestroy obtain it the
        // same way.
        UMShareAPI.get(this);
    }

    /**
     * Enables pull-to-refresh only, with load-more off. It also reads the project id and sets up
     * the toolbar. The title starts empty and loadTopData fills it with the project name.
     */
    void initConstants() {
        mContext = this;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        projectId = getIntent().getIntExtra("id", 0);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The menu item with id action_close gets the dPoint icon, and the listener below makes it
        // open the options dialog.
        toolbar.inflateMenu(R.menu.menu_webview);
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_close);

        menuItem.setIcon(dPoint);



        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_close:
                        showDialog();
                       break;
                    default:
                        break;
                }
                // Returns true for every item, marking each click as handled.
                return true;
            }
        });
    }

    /**
     * Requests the header for projectId. The subscription is added to mCompositeDisposable.
     * Success and failure both end the refresh animation, so a failed pull does not leave the
     * spinner running.
     */
    void getTopData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        DataLayer.get().getApi().getProjectDetailTop(map).compose(DataLayer.applySchedulers()).doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe(model -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadTopData(model);
            // Must follow loadTopData, because connetWebSocket returns early until topModel has
            // been set.
            connetWebSocket();
        }, throwable -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * Each section is skipped when its bean is null, which leaves the earlier text in place. The
     * response is stored in topModel at the end even if both sections were null.
     */
    void loadTopData(ProjectDetailTopNetModel netModel) {
        ProjectDetailTopNetModel.AppContentResponseBean.BasicInfoBean basicInfoBean = netModel.getAppContentResponse().getBasicInfo();

        ProjectDetailTopNetModel.AppContentResponseBean.QuotationBean quotationBean = netModel.getAppContentResponse().getQuotation();
        if (basicInfoBean != null) {
            ProjectDetailActivity.projectUrl=basicInfoBean.getImgUrl();
            ProjectDetailActivity.projectName=basicInfoBean.getName();
            // The image URL is built as base URL + "/" + imgUrl + "?" + resolution template, with
            // ${width} and ${height} replaced by 70dp in pixels. For example, if dip2px returns
            // 210, both placeholders become "210".
            String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + basicInfoBean.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
            Picasso.with(mContext).load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 70)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 70)))
                    .placeholder(R.mipmap.default_article).into(ivPic);

            tvName.setText(basicInfoBean.getName());
            tvTitle.setText(basicInfoBean.getName());
            float score;
            // A missing user score is treated as 0, so the rating bar and the score text still get
            // a value.
            if (basicInfoBean.getUserScore() == null) {
                score = 0;
            } else {
                score = basicInfoBean.getUserScore();
            }
            ratingbar.setStar(score);
            String sScore = NumberUtils.formatNumber(score, 1, true).toString();
            tvScore.setText(sScore + "分");

            double d = basicInfoBean.getCostPrice();
            // A cost price of zero or below shows the "- -" placeholder instead of a formatted
            // price.
            if (d <= 0) {
                tvCostPrice.setText("- -");
            } else {
                tvCostPrice.setText(String.format(sPrice, ChainforUtils.getDouble2Num(d)));
            }

            isFocus = basicInfoBean.isIsFocus();
        }

        if (quotationBean != null) {
            String temp = quotationBean.getPrice();
            // Server strings may be empty or the literal text "null". Both are skipped, and the
            // view keeps its previous text.
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                double price = Double.valueOf(temp);
                tvPrice.setText(String.format(sPrice, ChainforUtils.getDouble2NumEx(price)));
            }
            // The initial load has no earlier price to compare with, so the price is reset to
            // white with no arrow. Arrows come only from pushed updates.
            tvPrice.setTextColor(cWhite);
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);


            temp = quotationBean.getIncrease();
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                double degreeOfExChange = Double.valueOf(temp);
                // The sign of the change picks the colour: positive is green, negative is red, and
                // zero is white.
                if (degreeOfExChange > 0) {
                    tvIncrease.setTextColor(cGreen);
                } else if (degreeOfExChange < 0) {
                    tvIncrease.setTextColor(cRed);
                } else {
                    tvIncrease.setTextColor(cWhite);
                }
                String sExRange = ChainforUtils.getDouble2Num(degreeOfExChange);
                // Tested on the formatted text rather than the raw number. For example, if
                // getDouble2Num turns 1.234 into "1.23", the label becomes "+1.23%". Negative
                // values keep their own minus sign.
                if (Double.parseDouble(sExRange) > 0) {
                    sExRange = "+" + sExRange;
                }
                tvIncrease.setText(sExRange + "%");
            }

            temp = quotationBean.getUnitsTraded();
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                tvUnitsTraded.setText(String.format(sPrice, NumberUtils.amountConversion2(Double.valueOf(temp))));
            }

            temp = quotationBean.getMarketCap();
            if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
                tvMarketCap.setText(String.format(sPrice, NumberUtils.amountConversion2(Double.valueOf(temp))));
            }
            // The level is written without the empty or "null" check used for the other quotation
            // fields.
            tvLevel.setText(String.format(sRank, quotationBean.getLevel()));

        }

        topModel = netModel;
    }

    /**
     * Fills and shows the badges of the comment, article and follower tabs, at list positions 2, 3
     * and 4. The first two tabs' badges are left alone. It requires the navigator to have already
     * built its title views, so that those positions exist.
     */
    public void setCommentCount(int comment, int article, int attention) {
        mColorTextViewList.get(2).setText("" + comment);
        mColorTextViewList.get(2).setVisibility(View.VISIBLE);
        mColorTextViewList.get(3).setVisibility(View.VISIBLE);
        mColorTextViewList.get(4).setVisibility(View.VISIBLE);
        mColorTextViewList.get(3).setText("" + article);
        mColorTextViewList.get(4).setText("" + attention);
    }

    void loadPagerView() {
        for (int i = 0; i < values.length; i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("value", values[i]);
            categoryList.add(hm);
        }

        // Five fragments in the same order as values, each given projectId. Only the first
        // receives false as its second argument.
        mFragmentDataList.add(ProjectIntroductionFragment.newInstance(projectId, false));
        mFragmentDataList.add(ProjectSurveyFragment.newInstance(projectId, true));
        mFragmentDataList.add(ProjectCommentFragment.newInstance(projectId, true));
        mFragmentDataList.add(ProjectArticleFragment.newInstance(projectId, true));
        mFragmentDataList.add(ProjectAttentionFragment.newInstance(projectId, true));

        // A limit of 4 with five pages keeps every page alive once created, so switching tabs does
        // not rebuild fragments.
        mViewPager.setOffscreenPageLimit(4);
        authorFragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(authorFragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return values.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyCommonPagerTitleView commonPagerTitleView = new MyCommonPagerTitleView(mContext, ChainforUtils.dip2px(mContext, 10));

                // load custom layout
                commonPagerTitleView.setContentView(R.layout.layout_magicindicator_title_count);
                final TextView tv_name = commonPagerTitleView.findViewById(R.id.tv_name);
                final TextView tv_count = commonPagerTitleView.findViewById(R.id.tv_count);
                // The title text comes from categoryList at this tab's index.
                tv_name.setText(categoryList.get(index).get("value"));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    // A selected tab gets blue text and a blue badge, and a deselected tab gets
                    // grey. During a swipe, onLeave and onEnter blend the text colour by the given
                    // percent; at 0.5 the leaving tab is halfway from blue to grey. The badge
                    // background switches at once instead of blending.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_name.setTextColor(cBlue);
                        tv_count.setBackground(dBlue);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_name.setTextColor(cHuise);
                        tv_count.setBackground(dGray);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        tv_name.setTextColor(ArgbEvaluatorHolder.eval(leavePercent, cBlue, cHuise));
                        tv_count.setBackground(dGray);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        tv_name.setTextColor(ArgbEvaluatorHolder.eval(enterPercent, cHuise, cBlue));
                        tv_count.setBackground(dBlue);
                    }

                });
                // Appended in the order titles are built, which ties list position to tab index
                // for setCommentCount.
                mColorTextViewList.add(tv_count);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that tab.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(cBlue);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Links the two so that pager scrolling and selection drive the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Reloads the header, then asks the visible fragment to refresh itself. The cast requires
     * every page in mFragmentDataList to be a ProjectBaseFragment.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getTopData();
        ((ProjectBaseFragment) mFragmentDataList.get(mViewPager.getCurrentItem())).onRefresh();
    }

    /**
     * Builds the dialog once, then on every call relabels the follow entry from isFocus before
     * showing it, so the label tracks the latest state.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_project_detail);
            tv_content1 = mDialog.findViewById(R.id.tv1);
            TextView tv_content2 = mDialog.findViewById(R.id.tv2);
            tv_content1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                    // Following requires a login. A logged-out user is sent to login, and isFocus
                    // is not touched.
                    if (!ChainforUtils.ifLogined()) {
                        ChainforUtils.login(mContext);
                    } else {
                        follow();
                    }
                }
            });
            tv_content2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                    mDialog.cancel();
                }
            });
            // Sizes the dialog for the right side, passing the toolbar height minus 5dp.
            ChainforUtils.setDialogWidthAndHeight4Right(mDialog, toolbar.getHeight() - ChainforUtils.dip2px(mContext, 5));
        }
        if (isFocus) {
            tv_content1.setText("已关注");
        } else {
            tv_content1.setText("关注");
        }
        mDialog.show();
    }

    /**
     * Toggles follow state optimistically: isFocus flips before the request. The toast shows once
     * the request succeeds, and isFocus is restored if it fails. type is 1 to follow and 0
     * to unfollow.
     */
    void follow() {
        int isM;
        if (isFocus) {
            isFocus = false;
            isM = 0;
        } else {
            isFocus = true;
            isM = 1;
        }
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("projectId", projectId);
        hm.put("type", isM);
        DataLayer.get().getApi().postProjectMutual(hm).compose(DataLayer.applySchedulers()).
                doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).
                subscribe(model -> {
                    // isM is assigned exactly once on each path, so it is effectively final and
                    // the lambdas can read it.
                    ChainforUtils.mToast(mContext, isM == 1 ? sMutualSuccess : sUnMutualSuccess);
                }, throwable -> {
                    throwable.printStackTrace();
                    // An attempted unfollow (isM 0) sets isFocus back to true, and an attempted
                    // follow (isM 1) sets it back to false.
                    isFocus = isM == 0;
                });
    }

    /**
     * Does nothing until the header has loaded. Otherwise it builds a link payload from the share
     * URL, title and description, with a 35dp thumbnail. It then opens a share board with seven
     * platforms plus a custom button, and clicks on the board go to shareBoardlistener.
     */
    void share() {
        if (topModel == null || topModel.getAppContentResponse() == null || topModel.getAppContentResponse().getBasicInfo() == null) {
            return;
        }
        ProjectDetailTopNetModel.AppContentResponseBean.BasicInfoBean baseInfo=topModel.getAppContentResponse().getBasicInfo();
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + baseInfo.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        url = url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 35)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 35));
        web = new UMWeb(baseInfo.getShareUrl());
        UMImage thumb = new UMImage(this, url);
        web.setTitle(baseInfo.getShareTitle());
        web.setThumb(thumb);
        web.setDescription(baseInfo.getShareDescription());
        ShareBoardConfig config=new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setShareboardBackgroundColor(getResources().getColor(R.color.white2));
        config.setTitleVisibility(false);
        // The custom button's keyword "key1" is what shareBoardlistener matches to recognise it.
        new ShareAction(this).
                setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TWITTER,SHARE_MEDIA.FACEBOOK).
                addButton("复制链接","key1","link",null).
                setShareboardclickCallback(shareBoardlistener).open(config);

    }




    /**
     * The custom button arrives with a null share_media and is matched by keyword; it copies the
     * share URL and shows a toast. Sina is sent an image plus text made of title, URL and a
     * suffix. Every other platform gets the web payload. topModel is non-null here because share
     * returns before opening the board otherwise.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("key1")) {
                    ChainforUtils.copy(topModel.getAppContentResponse().getBasicInfo().getShareUrl(), mContext);
                    ChainforUtils.toast(mContext, "复制成功");

                }
            } else  if (share_media==SHARE_MEDIA.SINA) {
                ProjectDetailTopNetModel.AppContentResponseBean.BasicInfoBean baseInfo=topModel.getAppContentResponse().getBasicInfo();
                String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + baseInfo.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
                // Unlike the other image URLs, these sizes are a fixed 200 rather than a dp
                // conversion.
                url = url.replace("${width}", "" + 200).replace("${height}", "" + 200);

                new ShareAction(ProjectDetailActivity.this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(new UMImage(mContext, url)).withText(baseInfo.getShareTitle() + baseInfo.getShareUrl() + " 来自：@示例资讯")
                        .share();
            } else {
                new ShareAction(ProjectDetailActivity.this).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Forwards the result to the share API, so results from screens opened during sharing reach
     * the share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API and clears the static project fields to empty strings, not null.
        UMShareAPI.get(this).release();
        projectUrl = "";
        projectName = "";

    }


    /**
     * True between onResume and onPause. connetWebSocket subscribes only while it is true, so a
     * header response that arrives in the background does not subscribe.
     */
    private boolean ISSHOWED = false;

    @Override
    public void onPause() {
        super.onPause();
        ISSHOWED = false;
        // Stops live quotations while the screen is not visible.
        disconnetWebSocket();
    }

    @Override
    public void onResume() {
        super.onResume();
        ISSHOWED = true;
        // On the first resume, topModel is still null and this returns early; the subscription
        // then comes from getTopData's success path. On later resumes, this reopens the
        // subscription.
        connetWebSocket();
    }

    public void disconnetWebSocket() {
        WebSocketHelper.get().clear();
    }

    /**
     * Requires a loaded quotation, because the handler writes into it. It subscribes to the
     * quotation topic with projectId. Each message is kept only if its subtopic equals the topic,
     * and its src JSON is parsed by Gson into QuotationBean2.
     */
    public void connetWebSocket() {
        if (topModel == null || topModel.getAppContentResponse() == null || topModel.getAppContentResponse().getQuotation() == null) {
            return;
        }
        if (ISSHOWED) {
            String topic = "app/markitcap/projectQuotations";
            Map<String, Object> subParam = new HashMap<>();
            subParam.put("projectId", projectId);
            WebSocketParam param = new WebSocketParam(topic, subParam);
            WebSocketHelper.get().subscribe(result -> {
                if (topic.equals(result.subtopic)) {
                    handleWebSocketMessage(new Gson().fromJson(result.src, ProjectDetailTopNetModel.QuotationBean2.class));
                }
            }, param);
        }
    }

    /**
     * Writes each present field to the screen and into the stored quotation, so the next message
     * compares against this one. For example, with a stored price of "10.5", a new price of "10.8"
     * turns the price green with an up arrow and stores "10.8". A following "10.8" shows white
     * with no arrow.
     */
    private void handleWebSocketMessage(ProjectDetailTopNetModel.QuotationBean2 netModel) {
        if (netModel == null || netModel.getAppContentResponse()==null) {
            return;
        }
        ProjectDetailTopNetModel.QuotationBean2.AppContentResponseBean quotationBean=netModel.getAppContentResponse();

        ProjectDetailTopNetModel.AppContentResponseBean.QuotationBean oldQuotationBean=topModel.getAppContentResponse().getQuotation();

        // These defaults apply when the price is unchanged or either value is missing, and they
        // clear the previous arrow.
        int priceColor = cWhite;
        Drawable d = null;
        String temp=quotationBean.getPrice();
        if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
            double price=Double.valueOf(temp);
            String oldPrice = oldQuotationBean.getPrice();
            // the previous price may be missing; only compare against a real value
            if (!TextUtils.isEmpty(oldPrice) && !"null".equals(oldPrice)) {
                if (price > Double.valueOf(oldPrice)) {
                    priceColor = cGreen;
                    d = dUp;
                } else if (price < Double.valueOf(oldPrice)) {
                    priceColor = cRed;
                    d = dDown;
                }
            }
            tvPrice.setText(String.format(sPrice, ChainforUtils.getDouble2NumEx(price)));
            oldQuotationBean.setPrice(temp);
        }
        // Applied even when the new price is missing, which resets colour and arrow but keeps the
        // old text.
        tvPrice.setTextColor(priceColor);
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);

        temp=quotationBean.getIncrease();
        if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
            double degreeOfExChange = Double.valueOf(temp);
            if (degreeOfExChange > 0) {
                tvIncrease.setTextColor(cGreen);
            } else if (degreeOfExChange < 0) {
                tvIncrease.setTextColor(cRed);
            } else {
                tvIncrease.setTextColor(cWhite);
            }
            String sExRange = ChainforUtils.getDouble2Num(degreeOfExChange);
            if (Double.parseDouble(sExRange) > 0) {
                sExRange = "+" + sExRange;
            }
            tvIncrease.setText(sExRange + "%");
            oldQuotationBean.setIncrease(temp);
        }

        temp=quotationBean.getUnitsTraded();
        if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
            tvUnitsTraded.setText(String.format(sPrice, NumberUtils.amountConversion2(Double.valueOf(temp))));
            oldQuotationBean.setUnitsTraded(temp);
        }

        temp=quotationBean.getMarketCap();
        if (!TextUtils.isEmpty(temp) && !"null".equals(temp)) {
            tvMarketCap.setText(String.format(sPrice, NumberUtils.amountConversion2(Double.valueOf(temp))));
            oldQuotationBean.setMarketCap(temp);
        }
        // The level is shown and stored even when it is null, unlike the checked fields above.
        tvLevel.setText(String.format(sRank, quotationBean.getLevel()));
        oldQuotationBean.setLevel(quotationBean.getLevel());
    }
}
