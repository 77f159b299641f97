/*
 * Shows three tabs of comment messages in a ViewPager, below a toolbar that has a back button and
 * a fixed title. On a fresh start, onCreate binds the views and then makes three calls.
 * initConstants sets the title and gives the category holder an empty list. loadPagerViewUI fills
 * that list, builds one MessageListCommentPagerFragment per category and links a tab strip to the
 * pager. postCommentRead sends one request. The category list is shared: page creation and the tab
 * adapter both read it, so initConstants must run before loadPagerViewUI. setNoData is called by
 * the first tab's fragment to show the empty-data layout.
 */
package com.elteto.view.usercenter.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MyCommentListCategoryModel;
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

public class MessageListCommentActivity extends BaseFragmentActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * cBlue colors both the selected tab text and the indicator line, and cHuise colors tabs that
     * are not selected.
     */
    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;

    @BindView(R.id.tv_title)
    MyTextView tvTitle;

    @BindString(R.string.s_message_comment_title)
    String title;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Pages are kept in tab order. Index i here must match index i of the category list, because
     * the pager adapter and the title adapter index them separately.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    private ArticleViewPagerAdapter fragmentAdapter;
    private Context mContext;


    /**
     * Its mList stays unset until initConstants assigns a list, so loadPagerViewUI cannot add
     * categories before that call.
     */
    MyCommentListCategoryModel myCommentListCategoryModel = new MyCommentListCategoryModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_comment);

        // When the activity is recreated with saved state, no binding or pager setup runs and
        // startMain is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            loadPagerViewUI();
            postCommentRead();
        }
    }

    /**
     * This only makes the empty view visible, and no shown code hides it again.
     */
    public void setNoData() {
        llNoData.setVisibility(View.VISIBLE);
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

        List<MyCommentListCategoryModel.Model> mList = new ArrayList<>();
        myCommentListCategoryModel.mList = mList;
    }

    void loadPagerViewUI() {
        MyCommentListCategoryModel.Model model0 = new MyCommentListCategoryModel.Model();
        // The type numbers 0, 1 and 2 become each fragment's argument, and the fragment sends them
        // to the server as the "type" request parameter.
        model0.type = 0;
        model0.name = "全部评论";
        myCommentListCategoryModel.mList.add(model0);

        MyCommentListCategoryModel.Model model1 = new MyCommentListCategoryModel.Model();
        model1.type = 1;
        model1.name = "我发出的";
        myCommentListCategoryModel.mList.add(model1);

        MyCommentListCategoryModel.Model model2 = new MyCommentListCategoryModel.Model();
        model2.type = 2;
        model2.name = "我收到的";
        myCommentListCategoryModel.mList.add(model2);

        //添加fragment
        mFragmentDataList.add(MessageListCommentPagerFragment.newInstance(myCommentListCategoryModel.mList.get(0).type, false));
        // The first page is created with lazyLoad false and the other two with true. The fragment
        // stores the flag in its arguments under "intent_boolean_lazyLoad".
        mFragmentDataList.add(MessageListCommentPagerFragment.newInstance(myCommentListCategoryModel.mList.get(1).type, true));
        mFragmentDataList.add(MessageListCommentPagerFragment.newInstance(myCommentListCategoryModel.mList.get(2).type, true));
        // With three pages the limit is 3 - 1 = 2, so all three pages stay alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(mFragmentDataList.size() - 1);
        fragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return myCommentListCategoryModel.mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title is one third of the screen width, so a 1080 px screen gives 360 px
                // per tab, which fits the three categories across.
                colorTransitionPagerTitleView.setWidth(ChainforUtils.getScreenWidth(mContext) / 3);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(myCommentListCategoryModel.mList.get(index).name);
                // The index is final, so each listener captures its own tab position and switches
                // the pager to that page.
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
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(cBlue);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding sends the pager's scroll and selection events to the indicator, so the title
        // colors and the line follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    void postCommentRead() {
        // Sends the postCommentRead request once per fresh creation. The success callback does
        // nothing and errors are only printed. The subscription is added to mCompositeDisposable
        // when it starts.
        DataLayer.get().getApi().postCommentRead()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(baseModel -> {

                }, Throwable::printStackTrace);


    }


}
