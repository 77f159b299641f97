/*
 * Sets up a screen with styled tip texts and a paged grid of entries fetched from the server.
 * onCreate binds the views, then initConstants sets up the toolbar, the ViewPager with its page
 * indicator and the tip texts. Only after that does getData start the request, because its success
 * path, setUI, adds pages to the adapter that initConstants creates. setUI splits the fetched list
 * into pages of item_grid_num entries, one GridView per page, and hands them all to the ViewPager
 * adapter at once.
 */
package com.elteto.view.usercenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elteto.R;
import com.elteto.adapter.MakeArticleGridViewAdapter;
import com.elteto.adapter.MakeArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.MakeArticleListNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MakeArticleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindString(R.string.s_make_article)
    String title;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    @BindColor(R.color.cheng)
    int cheng;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    private MakeArticleViewPagerAdapter mAdapter;

    //内容文字大小
    @BindDimen(R.dimen.textBigSize2)
    int textBigSize;

    /**
     * Shared static values: the page count in setUI and the column count of every page grid come
     * from these two fields.
     */
    public static int item_grid_num = 15;//每屏条目数
    public static int number_columns = 3;//列数

    @BindString(R.string.s_ma_tv6)
    String s_ma_tv6;
    @BindString(R.string.s_ma_tv6_1)
    String s_ma_tv6_1;
    @BindView(R.id.tv6)
    MyTextView tv6;

    @BindString(R.string.s_ma_tv8)
    String s_ma_tv8;
    @BindString(R.string.s_ma_tv8_1)
    String s_ma_tv8_1;
    @BindString(R.string.s_ma_tv8_2)
    String s_ma_tv8_2;
    @BindString(R.string.s_ma_tv8_3)
    String s_ma_tv8_3;
    @BindView(R.id.tv8)
    MyTextView tv8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_article);
        // When the activity is being recreated from saved state, nothing is bound or loaded here;
        // startMain from the base class is called instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            getData();
        }
    }

    void initConstants() {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new MakeArticleViewPagerAdapter();
        view_pager.setAdapter(mAdapter);
        indicator.setVisibility(View.VISIBLE);
        indicator.setViewPager(view_pager);

        // The colour span runs from the start of the inserted s_ma_tv6_1 text up to, but not
        // including, the last "。" in the result. The formatted text must contain that mark after
        // the inserted text, or setSpan gets an invalid range.
        String content = String.format(s_ma_tv6, s_ma_tv6_1);
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        spannable.setSpan(new ForegroundColorSpan(cheng), content.indexOf(s_ma_tv6_1), content.lastIndexOf("。"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv6.setText(spannable);

        // s_ma_tv8_3 fills two placeholders, which is why the last two spans use indexOf and
        // lastIndexOf to colour its first and last occurrence separately.
        content = String.format(s_ma_tv8, s_ma_tv8_1, s_ma_tv8_2, s_ma_tv8_3, s_ma_tv8_3);
        spannable = new SpannableStringBuilder(content);
        // For s_ma_tv8_1 and s_ma_tv8_2, only the first three characters get the colour and the
        // first two the larger size. For example, if s_ma_tv8_1 starts at index 10, the colour
        // covers 10 to 13 and the size 10 to 12, so each inserted string needs at least three
        // characters. Spans land on the first match found by indexOf.
        spannable.setSpan(new ForegroundColorSpan(cheng), content.indexOf(s_ma_tv8_1), content.indexOf(s_ma_tv8_1) + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(textBigSize), content.indexOf(s_ma_tv8_1), content.indexOf(s_ma_tv8_1) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(cheng), content.indexOf(s_ma_tv8_2), content.indexOf(s_ma_tv8_2) + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(textBigSize), content.indexOf(s_ma_tv8_2), content.indexOf(s_ma_tv8_2) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(cheng), content.indexOf(s_ma_tv8_3), content.indexOf(s_ma_tv8_3) + s_ma_tv8_3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(cheng), content.lastIndexOf(s_ma_tv8_3), content.lastIndexOf(s_ma_tv8_3) + s_ma_tv8_3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv8.setText(spannable);

    }


    /**
     * Holds every page grid created by setUI; the whole list is handed to the pager adapter after
     * the loop.
     */
    private List<GridView> gridList = new ArrayList<GridView>();

    void getData() {
        // The subscription is added to mCompositeDisposable from the base class. On success the
        // response list is stored and the pages are built; a failure is only printed, leaving the
        // pager empty.
        DataLayer.get().getApi().getMakeArticleList().compose(DataLayer.applySchedulers()).doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    mList = model.getAppContentResponse();
                    setUI();
                }, Throwable::printStackTrace);
    }

    private List<MakeArticleListNetModel.AppContentResponseBean> mList;


    /**
     * 按每屏条目数分页,为每一页创建对应的GridView
     */
    void setUI() {

        int pageSize;
        // Ceiling division: 32 entries with 15 per page gives 32 % 15 = 2, so 32 / 15 + 1 = 3
        // pages. Thirty entries give exactly 2, and an empty list gives 0 pages.
        if (mList.size() % item_grid_num == 0) {
            pageSize = mList.size() / item_grid_num;
        } else {
            pageSize = mList.size() / item_grid_num + 1;
        }
        for (int i = 0; i < pageSize; i++) {
            GridView gridView = new GridView(this);
            // Each page's adapter gets the full list plus its page index i, not a sub-list.
            MakeArticleGridViewAdapter adapter = new MakeArticleGridViewAdapter(MakeArticleActivity.this, mList, i);
            gridView.setNumColumns(number_columns);
            gridView.setAdapter(adapter);
            // 7 dp gaps are converted to pixels for the current screen density.
            gridView.setHorizontalSpacing(ChainforUtils.dip2px(this, 7));
            gridView.setVerticalSpacing(ChainforUtils.dip2px(this, 7));
            gridList.add(gridView);
        }

        mAdapter.add(gridList);
    }

}
