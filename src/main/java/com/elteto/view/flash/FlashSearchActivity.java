/*
 * Provides the flash-news search screen: a search panel with hot tags fetched from the server and
 * history tags read from shared preferences, and a result panel holding a one-page ViewPager.
 * Every search path (Enter in the box, a hot tag, or a history tag) writes the term into the
 * static HomeSearchActivity.searchContent, swaps llSearch for llContent and calls loadPagerViewUI.
 * That method builds the single FlashListFragment page on the first search and refreshes the same
 * fragment for later ones. History lives in historyList and is persisted as one comma-joined
 * string under the "home_search_history" key.
 */
package com.elteto.view.flash;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.view.base.BaseFragmentActivity;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.home.FlashListFragment;
import com.elteto.view.home.HomeSearchActivity;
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

/**
 * 快讯搜索
 */
public class FlashSearchActivity extends BaseFragmentActivity {

    /**
     * Set to this activity in initConstants; used for inflating tags, system services and
     * preference access.
     */
    Context mContext;
    @BindView(R.id.iv_clear1)
    ImageView ivClear1;
    @BindView(R.id.tv_title_right)
    MyTextView tvCancel;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArticleViewPagerAdapter fragmentAdapter;
    /**
     * Holds at most one fragment, because loadPagerViewUI adds to it only while fragmentAdapter is
     * null.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    FlashListFragment flashListFragment;
    @BindDimen(R.dimen.textsmallSize)
    int textsmallSize;
    @BindView(R.id.tag_layout_hot)
    TagFlowLayout tagLayoutHot;
    @BindView(R.id.tag_layout_history)
    TagFlowLayout tagLayoutHistory;
    List<String> hotList;
    List<String> historyList = new ArrayList<>();
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    InputMethodManager inputManager;
    /**
     * Time of the last accepted Enter search in epoch milliseconds; it starts at 0, so the first
     * Enter always passes the two-second gap check.
     */
    long time;
    @BindView(R.id.et_search)
    MyEditText etSearch;
    @BindString(R.string.s_cancel)
    String sCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // A restored instance skips view binding and data loading here and calls startMain
        // instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            ButterKnife.bind(this);
            initConstants();
            getData();
            getHistoryList();
        }
    }

    void initConstants() {

        mContext = this;

        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.GONE);

        tvCancel.setText(sCancel);
        tvCancel.setBackground(null);
        // The bound dimension is in pixels and setTextSize expects sp-like units, so it is
        // converted first.
        tvCancel.setTextSize(ChainforUtils.px2dip(mContext, textsmallSize));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box resets the shared search term and returns to the search panel,
                // while the result pager and its fragment stay in place.
                if (TextUtils.isEmpty(s.toString())) {
                    HomeSearchActivity.searchContent = "";
                    llContent.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    ivClear1.setVisibility(View.GONE);
                } else {
                    ivClear1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is accepted only if more than 2000 ms have passed since the last accepted
                // search. For example, a second Enter 1500 ms later returns false and is left to
                // the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && System.currentTimeMillis() - time > 2000) {
                    // Enter on an empty box is still consumed, but it neither searches nor updates
                    // time.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        time = System.currentTimeMillis();
                        HomeSearchActivity.searchContent = etSearch.getText().toString();
                        saveHistory(HomeSearchActivity.searchContent);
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
        // Assigned after the listeners are set; they read it only when an event fires, which
        // happens after this method returns.
        inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @OnClick(R.id.iv_clear1)
    void onClear1Click() {
        // Setting empty text fires onTextChanged, which hides this button and shows the search
        // panel again.
        etSearch.setText("");
    }

    void initTagLayoutHot() {
        // Called only after hotList has been assigned in getData, so the adapter never receives a
        // null list.
        tagLayoutHot.setAdapter(new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv,
                        tagLayoutHot, false);
                tv.setText(s);
                return tv;
            }
        });
        tagLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                HomeSearchActivity.searchContent = hotList.get(position);
                // saveHistory ignores a term that is already stored, so repeatedly clicking a hot
                // tag adds it only once.
                saveHistory(HomeSearchActivity.searchContent);
                loadPagerViewUI();
                llSearch.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                etSearch.setText(HomeSearchActivity.searchContent);
                ivClear1.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    void initTagLayoutHistory() {
        tagLayoutHistory.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_search_tv,
                        tagLayoutHistory, false);
                tv.setText(s);
                return tv;
            }
        });
        tagLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // No saveHistory call is needed here because the term already comes from
                // historyList.
                HomeSearchActivity.searchContent = historyList.get(position);
                loadPagerViewUI();
                llSearch.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                etSearch.setText(HomeSearchActivity.searchContent);
                ivClear1.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
        });
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        // Requests the hot list with type "1"; the disposable is added to mCompositeDisposable.
        map.put("type", "1");
        DataLayer.get().getApi().getHomeSearchHotList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(homeSearchHotListNetModel -> {
                    // On error the stack trace is printed, and the hot tag layout keeps no
                    // adapter.
                    hotList = homeSearchHotListNetModel.getAppContentResponse();
                    initTagLayoutHot();
                }, Throwable::printStackTrace);
    }

    void getHistoryList() {
        List<String> mList = SharePreferencesUtils.getHomeSearchHistoryDataFromSP(mContext, "chainfor", "home_search_history");
        // A null or empty stored list keeps the history panel hidden and leaves the tag layout
        // without an adapter until the first save.
        if (mList != null && mList.size() > 0) {
            historyList.addAll(mList);
            rlHistory.setVisibility(View.VISIBLE);
            initTagLayoutHistory();
        } else {
            rlHistory.setVisibility(View.GONE);
        }
    }

    void saveHistory(String content) {
        // Duplicates are skipped entirely, so neither the list nor the stored string changes for a
        // repeated term.
        if (!historyList.contains(content)) {
            historyList.add(content);
            rlHistory.setVisibility(View.VISIBLE);
            // Rebuilds the adapter on the whole list rather than notifying it, which also covers
            // the case where history was empty at start.
            initTagLayoutHistory();
            StringBuilder value = new StringBuilder();
            for (String t : historyList) {
                value.append(t).append(",");
            }
            // The loop leaves a trailing comma that substring removes. For example, ["btc","eth"]
            // builds "btc,eth," and is stored as "btc,eth". The list holds at least one item at
            // this point, so the length is never zero.
            SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "home_search_history", value.toString().substring(0, value.length() - 1));
        }
    }

    void loadPagerViewUI() {
        if (fragmentAdapter == null) {
            // On the first search the fragment is created, and searchContent is not assigned here;
            // only later searches push the term and call onRefresh.
            flashListFragment = FlashListFragment.newInstance(false);
            mFragmentDataList.add(flashListFragment);
            //保留几页
            mViewPager.setOffscreenPageLimit(0);
            // The fragment manager belongs to this activity, and the adapter is created once and
            // reused for every later search.
            fragmentAdapter = new ArticleViewPagerAdapter(getSupportFragmentManager(), mFragmentDataList);
            mViewPager.setAdapter(fragmentAdapter);
        } else {
            flashListFragment.searchContent = HomeSearchActivity.searchContent;
            flashListFragment.onRefresh(null);
        }
    }


    @OnClick(R.id.tv_title_right)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tv_clear)
    void onClearClick() {
        historyList.clear();
        // Stores null under the history key so the next getHistoryList finds nothing. The tag
        // adapter is not rebuilt here; saveHistory rebuilds it on the next new term.
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "home_search_history", null);
        rlHistory.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static term shared with HomeSearchActivity so that screen does not keep this
        // screen's last query.
        HomeSearchActivity.searchContent = "";
    }

}
