/*
 * Hosts a three-tab pager of flash feeds under a MagicIndicator title strip. onCreateView inflates
 * the layout, binds views and colors through ButterKnife, then initConstants creates the empty
 * title list that loadUI fills with three names in the same order as the three child fragments, so
 * tab i labels page i. The navigator adapter reads titles from that list and moves the pager on
 * tap, while ViewPagerHelper keeps the indicator in step with swipes. The ButterKnife binding is
 * released in onDestroyView.
 */
package com.elteto.view.flash;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.AuthorDetailCategoryModel;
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

public class FlashFragment extends BaseFragment {

    /**
     * Passed to setType when the view is created.
     */
    public final String TAG = "FlashFragment";


    View view;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    Unbinder unbinder;
    /**
     * Page order here must match the title order in authorDetailCategoryModel.mList.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();

    AuthorDetailCategoryModel authorDetailCategoryModel = new AuthorDetailCategoryModel();

    @BindColor(R.color.blue)
    int cBlue;

    @BindColor(R.color.textColorGray)
    int cHuise;
    Context mContext;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a restore no view is built, so nothing is bound and unbinder stays null.
        if (savedInstanceState != null) return null;
        view = inflater.inflate(R.layout.fragment_flash, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initConstants must run first: it creates the list that loadUI appends titles to, and
        // sets mContext used by the navigator.
        initConstants();
        loadUI();
        setType(TAG);
        return view;
    }

    void initConstants() {
        mContext = getActivity();
        List<AuthorDetailCategoryModel.Model> mList = new ArrayList<>();
        authorDetailCategoryModel.mList = mList;
    }

    /**
     * This container loads no data of its own.
     */
    @Override
    public void requestData() {

    }

    ArticleViewPagerAdapter authorFragmentAdapter;

    void loadUI() {

        AuthorDetailCategoryModel.Model ar = new AuthorDetailCategoryModel.Model();
        ar.name = "7x24h";
        authorDetailCategoryModel.mList.add(ar);

        AuthorDetailCategoryModel.Model ar1 = new AuthorDetailCategoryModel.Model();
        ar1.name = "微博";
        authorDetailCategoryModel.mList.add(ar1);

        AuthorDetailCategoryModel.Model ar2 = new AuthorDetailCategoryModel.Model();
        ar2.name = "推特";
        authorDetailCategoryModel.mList.add(ar2);


        // Cleared first so a repeated loadUI does not stack duplicate pages.
        mFragmentDataList.clear();
        mFragmentDataList.add(FlashSubFragment.newInstance(false));
        mFragmentDataList.add(WebFragment.newInstance(true));
        mFragmentDataList.add(TwitterFragment.newInstance(true));

        // With three pages a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both within two steps.
        mViewPager.setOffscreenPageLimit(2);
        authorFragmentAdapter = new ArticleViewPagerAdapter(getChildFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(authorFragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);


        commonNavigator.setSkimOver(true);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3 and must match the three titles and three fragments, since
                // getTitleView indexes the title list directly.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                // Each title takes a third of the screen width, so the three tabs span the full
                // width.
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
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view was skipped on restore or already unbound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
