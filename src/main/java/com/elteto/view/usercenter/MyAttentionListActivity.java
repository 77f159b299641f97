/*
 * Shows a two-tab screen of followed items: a project list and an author list, each hosted in a
 * fragment inside a ViewPager with a tab strip above it. onCreate binds the views, initConstants
 * sets up the toolbar and an empty category list, and loadPagerViewUI fills that list with two
 * entries. Each entry's type and name feed one fragment and one tab title. The strip and pager are
 * linked so swipes and tab taps stay in step. setCount later rewrites the titles with counts,
 * using the title views collected while the strip built them.
 */
package com.elteto.view.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.MyArticleListCategoryModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.module.MyTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyAttentionListActivity extends BaseFragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.s_my_attention)
    String title;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    private Context mContext;
    /**
     * Pages in tab order: index 0 is the project fragment and index 1 the author fragment,
     * matching the entries of myArticleListCategoryModel.mList.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * getTitleView fills this as it builds each tab title, so setCount can find the titles by
     * position.
     */
    final List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleView = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArticleViewPagerAdapter fragmentAdapter;
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindColor(R.color.blue)
    int cBlue;
    /**
     * Its mList holds one entry per tab; the entry's type goes to that tab's fragment and its name
     * becomes the initial tab title.
     */
    MyArticleListCategoryModel myArticleListCategoryModel = new MyArticleListCategoryModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        // On restore no views are bound and no pages are built; the screen is handed to startMain
        // instead.
        if (savedInstanceState != null) {// 被异常回收
            startMain();
        } else {
            // Binding must come before initConstants and loadPagerViewUI, which use the toolbar,
            // title, pager and indicator fields.
            ButterKnife.bind(this);
            initConstants();
            loadPagerViewUI();
        }
    }

    void initConstants() {
        mContext = this;
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        // mList has to exist before loadPagerViewUI adds the tab entries to it.
        List<MyArticleListCategoryModel.Model> mList = new ArrayList<>();
        myArticleListCategoryModel.mList = mList;
    }

    void loadPagerViewUI() {
        MyArticleListCategoryModel.Model ar = new MyArticleListCategoryModel.Model();
        // The project tab gets type -1 and the author tab type 3; these values pass straight into
        // the two newInstance calls below.
        ar.type = -1;
        ar.name = "项目";
        myArticleListCategoryModel.mList.add(ar);

        ar = new MyArticleListCategoryModel.Model();
        ar.type = 3;
        ar.name = "作家";
        myArticleListCategoryModel.mList.add(ar);
        // The project page receives false as its lazy-load flag and the author page receives true.
        mFragmentDataList.add(MyAttentionListProjectFragment.newInstance(myArticleListCategoryModel.mList.get(0).type, false));
        mFragmentDataList.add(MyAttentionListAuthorFragment.newInstance(myArticleListCategoryModel.mList.get(1).type, true));
        // With a limit of 1 and only two pages, the page beside the current one is kept, so both
        // fragments stay alive together.
        mViewPager.setOffscreenPageLimit(1);
        fragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two to match the two entries of mList; adding a tab means changing
                // both.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title takes half the screen width, so the two titles together span the
                // strip.
                colorTransitionPagerTitleView.setWidth(ChainforUtils.getScreenWidth(mContext) / 2);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(myArticleListCategoryModel.mList.get(index).name);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured, so each title's listener jumps to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                mColorTransitionPagerTitleView.add(colorTransitionPagerTitleView);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(cBlue);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Feeds the pager's scroll and selection events to the indicator, so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Rewrites both titles as the tab name plus a count in parentheses; for example, 3 and 5 put
     * (3) after the project name and (5) after the author name. Title views at indices 0 and 1
     * must already exist, so this works only after the strip has built its titles.
     */
    public void setCount(int projectCount, int authorCount) {
        mColorTransitionPagerTitleView.get(0).setText("项目(" + projectCount + ")");
        mColorTransitionPagerTitleView.get(1).setText("作家(" + authorCount + ")");
    }
}
