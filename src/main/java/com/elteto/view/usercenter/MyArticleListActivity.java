/*
 * Hosts the user's own articles in four swipeable tabs, one MyArticleListPagerFragment per review
 * status, with a MagicIndicator title bar kept in step with the ViewPager. onCreate binds views,
 * then initConstants sets mContext, the toolbar and an empty category list. loadPagerViewUI then
 * fills that list and builds fragments and tab titles from it, so the two calls must run in this
 * order. The navigator adapter reads the category list again for the tab count, widths and labels.
 * A toolbar menu item opens a dialog leading to the author detail screen or the become-author
 * screen.
 */
package com.elteto.view.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.model.MyArticleListCategoryModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.information.AuthorDetailActivity;
import com.elteto.view.information.BeAuthorActivity;
import com.elteto.view.main.App;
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

public class MyArticleListActivity extends BaseFragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.s_my_article)
    String title;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindDrawable(R.mipmap.point_three)
    Drawable dPoint;

    private Context mContext;
    private Dialog mDialog;
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    private ArticleViewPagerAdapter fragmentAdapter;
    MyArticleListCategoryModel myArticleListCategoryModel = new MyArticleListCategoryModel();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article_list);
        // On recreation from saved state the views are not bound and no tabs are built; startMain
        // from the base class runs instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            loadPagerViewUI();
        }
    }

    /**
     * Called by the first-tab fragment when its refresh returns an empty list; the layout is shown
     * here and never hidden again.
     */
    public void setNoData() {//设置无数据缺省页
        llNoData.setVisibility(View.VISIBLE);
    }

    void initConstants() {
        // Stored first because loadPagerViewUI and showDialog build views and intents from
        // mContext.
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

        // The menu's action_close item is reused: its icon is replaced by dPoint, and a click on
        // it opens the dialog instead of closing the screen.
        toolbar.inflateMenu(R.menu.menu_webview);
        MenuItem itemClose = toolbar.getMenu().findItem(R.id.action_close);
        itemClose.setIcon(dPoint);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_close:
                        showDialog();
                        break;
                }
                return true;
            }
        });

        // Starts empty; loadPagerViewUI appends the four categories, so the list must exist before
        // that call.
        List<MyArticleListCategoryModel.Model> mList = new ArrayList<>();
        myArticleListCategoryModel.mList = mList;
    }


    void loadPagerViewUI() {
        //---------我的文章列表-----------------------------------------------
        MyArticleListCategoryModel.Model ar = new MyArticleListCategoryModel.Model();
        // Type -1 is the tab without a filter: the fragment leaves out the examine parameter when
        // its type is -1. Types 3, 1 and 2 are sent to the server as the examine value.
        ar.type = -1;
        ar.name = "全部";
        myArticleListCategoryModel.mList.add(ar);

        MyArticleListCategoryModel.Model ar1 = new MyArticleListCategoryModel.Model();
        ar1.type = 3;
        ar1.name = "已发布";
        myArticleListCategoryModel.mList.add(ar1);

        MyArticleListCategoryModel.Model ar2 = new MyArticleListCategoryModel.Model();
        ar2.type = 1;
        ar2.name = "待审核";
        myArticleListCategoryModel.mList.add(ar2);

        MyArticleListCategoryModel.Model ar3 = new MyArticleListCategoryModel.Model();
        ar3.type = 2;
        ar3.name = "未通过";
        myArticleListCategoryModel.mList.add(ar3);

        // Fragment order matches category order, so tab index i shows fragment i. Only the first
        // fragment is created with isLazyLoad false; the other three get true.
        mFragmentDataList.add(MyArticleListPagerFragment.newInstance(myArticleListCategoryModel.mList.get(0).type, false));//根据type显示那种类型的列表
        mFragmentDataList.add(MyArticleListPagerFragment.newInstance(myArticleListCategoryModel.mList.get(1).type, true));//根据type显示那种类型的列表
        mFragmentDataList.add(MyArticleListPagerFragment.newInstance(myArticleListCategoryModel.mList.get(2).type, true));//根据type显示那种类型的列表
        mFragmentDataList.add(MyArticleListPagerFragment.newInstance(myArticleListCategoryModel.mList.get(3).type, true));//根据type显示那种类型的列表
        // A limit of 3 keeps all four pages (the current one plus three others) alive, so
        // switching tabs does not destroy fragments and their loaded lists.
        mViewPager.setOffscreenPageLimit(3);


        fragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count, width and label all come from the same list, so a category added here
                // also needs a matching fragment at the same index.
                return myArticleListCategoryModel.mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Tabs split the screen width equally; a 1080 px wide screen with four categories
                // gives each title 270 px.
                colorTransitionPagerTitleView.setWidth(ChainforUtils.getScreenWidth(mContext) / myArticleListCategoryModel.mList.size());
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(myArticleListCategoryModel.mList.get(index).name);

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the reverse direction, pager swipes
                        // moving the indicator, comes from ViewPagerHelper.bind below.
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
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    public void showDialog() {
        // The dialog and its click handlers are built only on the first call and then reused. The
        // toolbar height passed for sizing is therefore read once, on first opening, after the
        // toolbar has been laid out.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_my_article);

            TextView tv_content1 = mDialog.findViewById(R.id.tv_content1);
            TextView tv_content2 = mDialog.findViewById(R.id.tv_content2);

            tv_content1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, AuthorDetailActivity.class);
                    // The author id comes from the user model held by the App singleton.
                    it.putExtra("authorId", App.getInstance().userModel.getAppContentResponse().getId());
                    startActivity(it);
                    // Each option cancels the dialog after starting its activity, so it is not
                    // still open on return.
                    mDialog.cancel();
                }
            });

            tv_content2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, BeAuthorActivity.class);
                    startActivity(it);
                    mDialog.cancel();
                }
            });

            ChainforUtils.setDialogWidthAndHeight4Right(mDialog, toolbar.getHeight());
        }
        mDialog.show();
    }
}
