/*
 * Runs a search screen: a query typed in the search box and confirmed with Enter, or taken from a
 * tapped hot or history tag, goes into the static searchContent. It is then recorded in a
 * comma-joined history string in shared preferences, and a three-tab result pager is shown in
 * place of the tag panel. The pager and its fragments are built on the first search only; later
 * searches copy the query into the fragment on the current tab and refresh it. Other tabs catch up
 * when selected. Hot tags come from a network call on creation, and history tags are read from
 * preferences at the same time.
 */
package com.elteto.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.SearchCategoryModel;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeSearchActivity extends BaseFragmentActivity {

    /**
     * Holds a pixel size from the dimension resource; initConstants converts it before passing it
     * to setTextSize.
     */
    @BindDimen(R.dimen.textsmallSize)
    int textsmallSize;

    @BindString(R.string.s_cancel)
    String sCancel;

    @BindView(R.id.tv_title_right)
    MyTextView tvCancel;

    @BindView(R.id.et_search)
    MyEditText etSearch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_clear1)
    ImageView ivClear1;

    Context mContext;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tag_layout_history)
    TagFlowLayout tagLayoutHistory;

    @BindView(R.id.tag_layout_hot)
    TagFlowLayout tagLayoutHot;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;

    private ArticleViewPagerAdapter fragmentAdapter;
    /**
     * Filled once by loadPagerViewUI in the order article, author, flash; that order is the page
     * index used by both switches there.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    CommonNavigator commonNavigator;

    /**
     * Its mList is created in initConstants and receives the three tab titles on the first search;
     * getTitleView reads a title by page index.
     */
    SearchCategoryModel categoryModel = new SearchCategoryModel();
    /**
     * Stays null until the hot-list request succeeds; initTagLayoutHot is only called from that
     * success callback.
     */
    List<String> hotList;
    List<String> historyList = new ArrayList<>();

    @BindColor(R.color.textColorGray)
    int cHuise;

    @BindColor(R.color.blue)
    int cBlue;

    /**
     * Static query shared with the pager logic; it is reset to empty when the search box is
     * emptied and when this activity is destroyed.
     */
    public static String searchContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // When restored from saved state, views are not bound and none of the setup below runs;
        // startMain() handles that case.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must come first because initConstants and the tag code use the bound views,
            // colours, strings and dimensions.
            ButterKnife.bind(this);
            initConstants();
            // getData only starts an asynchronous request, while getHistoryList reads preferences
            // at once. Both rely on mContext, which initConstants sets.
            getData();
            getHistoryList();
        }
    }

    void initConstants() {
        mContext = this;
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(sCancel);
        tvCancel.setBackground(null);
        // setTextSize(float) reads its argument as sp, so the pixel dimension is converted first.
        tvCancel.setTextSize(ChainforUtils.px2dip(mContext, textsmallSize));
        categoryModel.mList = new ArrayList<>();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box sends the screen back to the tag panel and hides the clear icon;
                // pressing the clear icon reaches this branch through setText("").
                if (TextUtils.isEmpty(s.toString())){
                    searchContent = "";
                    llContent.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    ivClear1.setVisibility(View.GONE);
                }else {
                    ivClear1.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Enter is consumed only when more than two seconds have passed since the last search.
        // time starts at 0, so the first Enter always qualifies. An empty box still consumes the
        // key but runs no search and leaves time unchanged.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter triggers a search, at most once every two seconds
                if(keyCode == KeyEvent.KEYCODE_ENTER && (System.currentTimeMillis() -time > 2000)){
                    if(!TextUtils.isEmpty(etSearch.getText().toString())){
                        time = System.currentTimeMillis();
                        searchContent = etSearch.getText().toString();
                        saveHistory(searchContent);
                        loadPagerViewUI();
                        llSearch.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                        inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // Assigned after the listeners are registered; that is harmless because the listeners only
        // run on later user input.
        inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    InputMethodManager inputManager;
    long time;

    /**
     * A hot tag runs a search and records it in history. setText then fills the box, which also
     * makes the text watcher show the clear icon.
     */
    void initTagLayoutHot() {
        tagLayoutHot.setAdapter(new TagAdapter<String>(hotList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv, tagLayoutHot, false);
                tv.setText(s);
                return tv;
            }
        });

        tagLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes hotList directly, matching the order the adapter was given.
                searchContent = hotList.get(position);
                saveHistory(searchContent);
                loadPagerViewUI();
                llSearch.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                etSearch.setText(searchContent);
                ivClear1.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * Builds a new adapter over the live historyList each time, so calling it again after
     * saveHistory redraws the tags with the added entry.
     */
    void initTagLayoutHistory() {
        tagLayoutHistory.setAdapter(new TagAdapter<String>(historyList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv, tagLayoutHistory, false);
                tv.setText(s);
                return tv;
            }
        });

        tagLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // No saveHistory call here, since the tapped term is already in historyList.
                searchContent = historyList.get(position);
                loadPagerViewUI();
                llSearch.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                etSearch.setText(searchContent);
                ivClear1.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    /**
     * Requests the hot terms with type "1". The subscription goes into mCompositeDisposable, and
     * an error is only printed, leaving the hot tag layout without an adapter.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        DataLayer.get()
                .getApi()
                .getHomeSearchHotList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(homeSearchHotListNetModel -> {
                    hotList = homeSearchHotListNetModel.getAppContentResponse();
                    initTagLayoutHot();
                }, Throwable::printStackTrace);
    }

    /**
     * Reads the list stored under the "chainfor" preferences name and the "home_search_history"
     * key. An empty or null result hides the history panel.
     */
    void getHistoryList() {
        List<String> mList = SharePreferencesUtils.
                getHomeSearchHistoryDataFromSP(mContext, "chainfor", "home_search_history");
        if (mList != null && mList.size() > 0) {
            historyList.addAll(mList);
            rlHistory.setVisibility(View.VISIBLE);
            initTagLayoutHistory();
        } else {
            rlHistory.setVisibility(View.GONE);
        }

    }

    /**
     * Terms already present are skipped, so the history keeps first-search order with new terms
     * appended. For example, with ["btc"], saving "eth" stores "btc,eth". The substring drops the
     * trailing comma, and the builder is never empty at that point because the list holds at least
     * the new term.
     */
    void saveHistory(String content) {
        if (!historyList.contains(content)) {
            historyList.add(content);
            // stored as a single comma-separated string
            StringBuilder v = new StringBuilder();
            for (String t : historyList) {
                v.append(t).append(",");
            }
            SharePreferencesUtils
                    .saveStringValue2SP(mContext, "chainfor", "home_search_history",
                            v.toString().substring(0, v.length() - 1));
            rlHistory.setVisibility(View.VISIBLE);
            initTagLayoutHistory();
        }
    }

    ArticleListFragment articleListFragment;
    AuthorListFragment authorListFragment;
    FlashListFragment flashListFragment;

    /**
     * The first call builds the categories, fragments, pager and indicator, with commonNavigator
     * serving as the "already built" flag. Later calls refresh only the visible tab.
     */
    void loadPagerViewUI() {
        if (commonNavigator == null) {
            // Tab types run 1, 3, 2 in page order, and their names become the tab titles.
            SearchCategoryModel.Model ar = new SearchCategoryModel.Model();
            ar.type = 1;
            ar.name = "文章";
            categoryModel.mList.add(ar);

            SearchCategoryModel.Model ar1 = new SearchCategoryModel.Model();
            ar1.type = 3;
            ar1.name = "作家";
            categoryModel.mList.add(ar1);

            SearchCategoryModel.Model ar2 = new SearchCategoryModel.Model();
            ar2.type = 2;
            ar2.name = "快讯";
            categoryModel.mList.add(ar2);

            articleListFragment = ArticleListFragment.newInstance(false);
            mFragmentDataList.add(articleListFragment);
            authorListFragment = AuthorListFragment.newInstance(true);
            mFragmentDataList.add(authorListFragment);
            flashListFragment = FlashListFragment.newInstance(true);
            mFragmentDataList.add(flashListFragment);

            // A limit of 2 on either side keeps all three fragments alive at once.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            // Refreshes a tab on selection only if it already holds a non-empty
                            // query that differs from the current one; its stored query is updated
                            // after the refresh call.
                            if (articleListFragment != null && !TextUtils.isEmpty(articleListFragment.searchContent) && !articleListFragment.searchContent.equals(searchContent)) {
                                articleListFragment.onRefresh(null);
                                articleListFragment.searchContent = searchContent;
                            }
                            break;

                        case 1:
                            if (authorListFragment != null && !TextUtils.isEmpty(authorListFragment.searchContent) && !authorListFragment.searchContent.equals(searchContent)) {
                                authorListFragment.onRefresh(null);
                                authorListFragment.searchContent = searchContent;
                            }
                            break;

                        case 2:
                            if (flashListFragment != null && !TextUtils.isEmpty(flashListFragment.searchContent) && !flashListFragment.searchContent.equals(searchContent)) {
                                flashListFragment.onRefresh(null);
                                flashListFragment.searchContent = searchContent;
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The adapter receives the same list object, so page positions follow the insertion
            // order above.
            fragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
            mViewPager.setAdapter(fragmentAdapter);

            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setSkimOver(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Fixed at 3 to match the three categories and fragments.
                    return 3;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    // Each title takes a third of the screen width; on a 1080-pixel-wide screen
                    // that is 360.
                    int size = ChainforUtils.getScreenWidth(mContext) / 3;
                    colorTransitionPagerTitleView.setWidth(size);
                    colorTransitionPagerTitleView.setNormalColor(cHuise);
                    colorTransitionPagerTitleView.setSelectedColor(cBlue);
                    colorTransitionPagerTitleView.setText(categoryModel.mList.get(index).name);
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
            // Binding lets the indicator follow pager swipes, while the title click listeners move
            // the pager the other way.
            ViewPagerHelper.bind(magicIndicator, this.mViewPager);
        } else {
            // Only the current fragment gets the new query and refresh; the others are updated by
            // onPageSelected when the user switches to them.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    articleListFragment.searchContent = searchContent;
                    articleListFragment.onRefresh(null);
                    break;

                case 1:
                    authorListFragment.searchContent = searchContent;
                    authorListFragment.onRefresh(null);
                    break;

                case 2:
                    flashListFragment.searchContent = searchContent;
                    flashListFragment.onRefresh(null);
                    break;
            }
        }
    }

    @OnClick(R.id.tv_title_right)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.iv_clear1)
    void onClear1Click() {
        // Clearing the text fires the watcher, which resets searchContent and shows the tag panel
        // again.
        etSearch.setText("");
    }

    @OnClick(R.id.tv_clear)
    void onClearClick() {
        // Empties the in-memory list and stores null under the history key; the panel is hidden
        // rather than its tags being redrawn.
        historyList.clear();
        SharePreferencesUtils
                .saveStringValue2SP(mContext, "chainfor", "home_search_history",
                        null);
        rlHistory.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static query would otherwise outlive this activity and carry over into the next
        // search screen.
        searchContent = "";
    }
}
