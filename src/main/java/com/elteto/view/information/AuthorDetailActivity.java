/*
 * Shows one author's profile page: a header with avatar, badge, counters, signature and a follow
 * button, above three swipeable article tabs. onCreate binds views, reads the author id from the
 * launching intent, builds the tabs and pager, then requests the author's details. The response is
 * stored in authorDetailNetModel and copied into the header by loadData2UI. The follow button and
 * the focus and fans rows read that stored model, so apart from the login prompt they do nothing
 * until the request has succeeded. Network subscriptions are added to the base activity's
 * mCompositeDisposable.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorDetailCategoryModel;
import com.elteto.model.AuthorDetailNetModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.main.App;
import com.elteto.view.main.MainActivity;
import com.elteto.view.module.CircleTransform;
import com.elteto.view.module.ExpandTextView;
import com.elteto.view.module.MyTextView;
import com.elteto.view.usercenter.AuthorAttentionListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AuthorDetailActivity extends BaseFragmentActivity {

    /**
     * Set to this activity in initConstants and used as the context for utilities, Picasso and
     * intents.
     */
    private Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_author_pic)
    ImageView ivAuthorPic;
    @BindView(R.id.tv_title_right)
    MyTextView tvTitleRight;
    @BindView(R.id.tv_author_name)
    MyTextView tvAuthorName;
    @BindView(R.id.tv_newsCount)
    MyTextView tvNewsCount;
    @BindView(R.id.tv_browsing)
    MyTextView tvBrowsing;
    @BindView(R.id.tv_focus)
    MyTextView tvFocus;
    @BindView(R.id.tv_fans)
    MyTextView tvFans;
    @BindView(R.id.tv_sign)
    ExpandTextView tvSign;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Read from the "authorId" extra and 0 when that extra is missing; it is sent with the detail
     * request, each tab fragment and the follow request.
     */
    private int authorId;
    private ArticleViewPagerAdapter authorFragmentAdapter;
    /**
     * Kept in the same order as authorDetailCategoryModel.mList, so pager position i shows the
     * fragment built from mList.get(i) and titled with its name.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    AuthorDetailCategoryModel authorDetailCategoryModel = new AuthorDetailCategoryModel();
    @BindString(R.string.s_author_all)
    String sAuthorAll;
    @BindString(R.string.s_mutual_success)
    String sMutualSuccess;
    @BindString(R.string.s_un_mutual_success)
    String sUnMutualSuccess;
    @BindView(R.id.iv_v)
    ImageView ivV;
    /**
     * Null until getAuthorDetail succeeds; the follow, focus-row and fans-row handlers check it
     * before reading author data.
     */
    AuthorDetailNetModel authorDetailNetModel;
    @BindString(R.string.s_author_no_sign)
    String s_author_no_sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);
        // When recreated with saved state, the views are not bound and nothing is loaded;
        // startMain is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Order matters: binding supplies the views and resources, initConstants creates mList
            // and reads authorId, loadPagerViewUI fills mList and builds fragments from authorId,
            // and only then is the header data requested.
            ButterKnife.bind(this);
            initConstants();
            loadPagerViewUI();
            getAuthorDetail();
        }
    }

    void initConstants() {
        mContext = this;
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(sAuthorAll);
        authorId = getIntent().getIntExtra("authorId", 0);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before loadPagerViewUI adds the tab models to it.
        authorDetailCategoryModel.mList = new ArrayList<AuthorDetailCategoryModel.Model>();
        // The signature view gets the screen width less 40dp; for a 1080 px screen where dip2px
        // returns 120 that is 960 px.
        int width = ChainforUtils.getScreenWidth(mContext) - ChainforUtils.dip2px(this, 40);
        tvSign.initWidth(width);
    }

    void loadPagerViewUI() {
        AuthorDetailCategoryModel.Model allModel = new AuthorDetailCategoryModel.Model();
        allModel.type = 1;
        allModel.name = "全部";
        authorDetailCategoryModel.mList.add(allModel);

        AuthorDetailCategoryModel.Model hotModel = new AuthorDetailCategoryModel.Model();
        hotModel.type = 2;
        hotModel.name = "热门";
        authorDetailCategoryModel.mList.add(hotModel);

        AuthorDetailCategoryModel.Model viewedModel = new AuthorDetailCategoryModel.Model();
        viewedModel.type = 3;
        viewedModel.name = "TA看过";
        authorDetailCategoryModel.mList.add(viewedModel);

        // Tab types 1, 2 and 3 are each passed with the author id; only the first tab gets false
        // as the second argument.
        mFragmentDataList.add(AuthorDetailPagerFragment.newInstance(authorDetailCategoryModel.mList.get(0).type, false, authorId));
        mFragmentDataList.add(AuthorDetailPagerFragment.newInstance(authorDetailCategoryModel.mList.get(1).type, true, authorId));
        mFragmentDataList.add(AuthorDetailPagerFragment.newInstance(authorDetailCategoryModel.mList.get(2).type, true, authorId));
        // A limit of 2 keeps both neighbours of any page alive, which with three tabs keeps every
        // fragment in memory while swiping.
        mViewPager.setOffscreenPageLimit(2);
        authorFragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(authorFragmentAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return authorDetailCategoryModel.mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title takes a third of the screen, matching the three tabs; a 1080 px
                // screen gives 360 px per title.
                colorTransitionPagerTitleView.setWidth(ChainforUtils.getScreenWidth(mContext) / 3);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(authorDetailCategoryModel.mList.get(index).name);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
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
        // Forwards the pager's scroll and selection events to the indicator; the other direction
        // comes from each title's click listener calling setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    void getAuthorDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", authorId);
        // Errors are only printed, so after a failed request the model stays null and the header
        // keeps its layout defaults.
        DataLayer.get().getApi().getAuthorDetail(params)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(netModel -> {
                    authorDetailNetModel = netModel;
                    loadData2UI();
                }, Throwable::printStackTrace);
    }

    void loadData2UI() {
        AuthorDetailNetModel.AppContentResponseBean detail = authorDetailNetModel.getAppContentResponse();
        // The URL is base + "/" + icon + "?" + template; the template's ${width} and ${height} are
        // then both replaced with 70dp in pixels, e.g. "210" when dip2px returns 210.
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" +
                detail.getIcon() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext).load(
                url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 70))
                        .replace("${height}", "" + ChainforUtils.dip2px(mContext, 70))
        ).transform(new CircleTransform(mContext)).placeholder(R.mipmap.default_photo)
                .into(ivAuthorPic);


        // Only userLevel 1 shows the badge; any other value hides it.
        if (detail.getUserLevel() == 1) {
            ivV.setVisibility(View.VISIBLE);
        } else {
            ivV.setVisibility(View.GONE);
        }
        tvAuthorName.setText(detail.getNickName());
        // Concatenating with "" hands setText text rather than a number, which setText would take
        // as a string resource id.
        tvNewsCount.setText("" + detail.getNewsCount());
        tvBrowsing.setText("" + detail.getBrowsingNewCount());
        tvFocus.setText("" + detail.getFocus());
        tvFans.setText("" + detail.getFans());
        String content = detail.getSign();
        // A null or empty signature falls back to s_author_no_sign.
        if (TextUtils.isEmpty(content)) content = s_author_no_sign;
        tvSign.setCloseText(content);
        // hasFocus 0 shows follow_blue and any other value follow_gray; follow() and its error
        // path keep the same pairing.
        if (detail.isHasFocus() == 0) {
            ivFollow.setImageResource(R.mipmap.follow_blue);
        } else {
            ivFollow.setImageResource(R.mipmap.follow_gray);
        }
    }

    @OnClick({R.id.iv_follow})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_follow:
                // Not logged in starts the login flow without following; logged in but with no
                // detail loaded yet, the tap is ignored.
                if (!ChainforUtils.ifLogined()) ChainforUtils.login(mContext);
                else if (authorDetailNetModel != null && authorDetailNetModel.getAppContentResponse() != null)
                    follow();
                break;
        }
    }

    /**
     * The icon and local hasFocus flag change before the request is sent, and the toast shows once
     * it succeeds. An error restores them, and the next tap is decided from this local flag.
     */
    void follow() {
        // 1 means follow and 2 means unfollow; it is assigned exactly once on each branch so both
        // lambdas below can capture it.
        int focusType;
        if (authorDetailNetModel.getAppContentResponse().isHasFocus() == 1) {
            //取消关注操作
            ivFollow.setImageResource(R.mipmap.follow_blue);
            authorDetailNetModel.getAppContentResponse().setHasFocus(0);
            focusType = 2;
        } else {
            //关注操作
            ivFollow.setImageResource(R.mipmap.follow_gray);
            authorDetailNetModel.getAppContentResponse().setHasFocus(1);
            focusType = 1;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("foucsId", authorId);// 博主id
        params.put("type", focusType);//1:关注 2：取消关注
        DataLayer.get().getApi().postMutual(params)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(model -> {
                    // Success only shows the toast, because the icon and flag were already
                    // switched before the request.
                    ChainforUtils.mToast(mContext, focusType == 1 ? sMutualSuccess : sUnMutualSuccess);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Example: a failed follow (focusType 1) puts the flag back to 0 and the icon
                    // back to follow_blue, the not-followed state loadData2UI shows.
                    authorDetailNetModel.getAppContentResponse().setHasFocus(focusType == 1 ? 0 : 1);
                    ivFollow.setImageResource(focusType == 1 ? R.mipmap.follow_blue : R.mipmap.follow_gray);
                });
    }

    @OnClick(R.id.ll_focus)
    public void onLlFocusClicked() {
        // The list is opened for the id from the response, not the authorId extra.
        if (authorDetailNetModel != null && authorDetailNetModel.getAppContentResponse() != null) {
            Intent intent = new Intent(mContext, AuthorAttentionListActivity.class);
            intent.putExtra("userId", authorDetailNetModel.getAppContentResponse().getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_fans)
    public void onLlFansClicked() {
        if (authorDetailNetModel != null && authorDetailNetModel.getAppContentResponse() != null) {
            Intent intent = new Intent(mContext, FansListActivity.class);
            // The same response id is passed under the "foucsId" key.
            intent.putExtra("foucsId", authorDetailNetModel.getAppContentResponse().getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_title_right)
    public void onTitleRightClicked(){
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
        // Finishing means back from MainActivity does not return to this author page.
        finish();
    }
}
