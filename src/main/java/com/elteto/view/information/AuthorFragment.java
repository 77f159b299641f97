/*
 * Hosts the author section: a two-tab pager of author lists with a tab strip above it, and a
 * button that opens the become-author screen. onCreateView inflates and binds the layout.
 * onActivityCreated then prepares the category list and calls requestData, which builds the tabs
 * and pages only while ifFirstLoad is set. loadUI fills authorCategoryModel with two fixed
 * categories and creates one AuthorPagerFragment per tab. It also ties a MagicIndicator navigator
 * to the ViewPager, so swiping and tapping a title stay in step.
 */
package com.elteto.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.model.AuthorCategoryModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.LazyBaseFragment;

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

public class AuthorFragment extends BaseFragment {

    View view;
    Unbinder unbinder;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindColor(R.color.blue)
    int cBlue;

    Context mContext;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Pages in tab order. Page 0 is built with index 1 (the getAuthorAll list) and page 1 with
     * index 2 (the getAuthorRecommend list).
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * Holds the tab titles. Its list is created in initConstants and filled in loadUI.
     */
    AuthorCategoryModel authorCategoryModel = new AuthorCategoryModel();
    private ArticleViewPagerAdapter authorFragmentAdapter;
    private String id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When restoring from saved state, no view is inflated or bound and null is returned.
        if (savedInstanceState != null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_information_author, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        this.setType("AuthorFragment");
        return this.view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        this.requestData();
    }

    @Override
    public void requestData() {
        // ifFirstLoad gates the one-time UI build; later calls only adjust the current page.
        if (this.ifFirstLoad) {
            getData();
        } else {
            if ("MainActivity".equals(this.id)) {

            } else {
                // On a repeat call with no id set, the pager jumps back to the first tab.
                if (TextUtils.isEmpty(this.id)) {
                    this.mViewPager.setCurrentItem(0);
                }
            }
        }
        // The flag is cleared after either branch, so a later requestData skips loadUI unless the
        // flag is set again.
        this.ifFirstLoad = false;
    }

    void getData() {
        loadUI();
    }

    void loadUI() {
        AuthorCategoryModel.AppContentResponseBean appContentResponseBean = new AuthorCategoryModel.AppContentResponseBean();
        appContentResponseBean.setId("1");
        appContentResponseBean.setName("全部");
        // Titles are added in tab order. getTitleView reads them by index, so this order must
        // match mFragmentDataList.
        authorCategoryModel.getAppContentResponse().add(appContentResponseBean);
        appContentResponseBean = new AuthorCategoryModel.AppContentResponseBean();
        appContentResponseBean.setId("2");
        appContentResponseBean.setName("推荐作家");
        this.authorCategoryModel.getAppContentResponse().add(appContentResponseBean);
        mFragmentDataList.add(AuthorPagerFragment.newInstance(1, false));
        // The first page is created as not lazy, and the second is flagged for lazy loading.
        mFragmentDataList.add(AuthorPagerFragment.newInstance(2, true));
        // Keeps one page alive on each side of the current one. With two tabs, both pages stay
        // alive.
        this.mViewPager.setOffscreenPageLimit(1);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        authorFragmentAdapter = new ArticleViewPagerAdapter(getChildFragmentManager(), mFragmentDataList);
        this.mViewPager.setAdapter(authorFragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Fixed at 2. It must equal the number of titles added above, or get(index) goes
                // out of range.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(authorCategoryModel.getAppContentResponse().get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page, and
                        // ViewPagerHelper.bind keeps the indicator following it.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line's width follows the title text rather than the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(cBlue);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    void initConstants() {
        // Must run before loadUI: it sets mContext, which the navigator uses, and gives
        // authorCategoryModel the empty list that loadUI appends to.
        mContext = getActivity();
        List<AuthorCategoryModel.AppContentResponseBean> appContentResponse = new ArrayList<>();
        authorCategoryModel.setAppContentResponse(appContentResponse);
    }

    @OnClick(R.id.ll_btn)
    void click(View v) {
        Intent it = new Intent(mContext, BeAuthorActivity.class);
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
