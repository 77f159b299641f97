/*
 * A project search screen that shows hot search tags from the server and a history of past queries
 * kept in shared preferences. Once a query is submitted with the Enter key, a hot tag or a history
 * tag, the screen switches to a paged result list. Each submission sets searchContent, hides
 * llSearch, shows refreshLayout, hides the keyboard, sets isRefresh and calls
 * loadListDataFromServer, which sends the reply to loadData2Ui. Pull-to-refresh reloads page 1,
 * and load-more asks for the page after pageNo. Emptying the text field returns to the tag view.
 */
package com.elteto.view.project;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elteto.R;
import com.elteto.adapter.ProjectListAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectListNetModel;
import com.elteto.view.base.BaseActivity;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.module.MyEditText;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目搜索
 */
public class ProjectSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_right)
    MyTextView tvCancel;
    @BindView(R.id.iv_clear1)
    ImageView ivClear1;
    @BindView(R.id.tag_layout_history)
    TagFlowLayout tagLayoutHistory;
    @BindView(R.id.tag_layout_hot)
    TagFlowLayout tagLayoutHot;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindString(R.string.s_cancel)
    String sCancel;
    @BindDimen(R.dimen.textsmallSize)
    int textsmallSize;
    @BindView(R.id.et_search)
    MyEditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * This is assigned only at the end of initConstants, but the listeners use it only on later
     * user events.
     */
    InputMethodManager inputManager;
    Context mContext;
    /**
     * This is the time of the last accepted Enter search. It starts at 0, so the first press
     * always passes the 2000 ms check.
     */
    long time;
    /**
     * This list backs the history tag adapter, so saveHistory and onClearClick change what the
     * tags show by editing it in place.
     */
    List<String> historyList = new ArrayList<>();
    private ProjectListAdapter mAdapter;
    /**
     * This stays null until getData gets a reply. initTagLayoutHot is called only after it is set.
     */
    List<String> hotList;
    private String searchContent = "";
    /**
     * This holds the last page number requested. A refresh always asks for page 1.
     */
    private int pageNo = 1;
    /**
     * When true, the next load replaces the results starting from page 1. When false, it appends
     * the next page.
     */
    private boolean isRefresh = true;
    /**
     * These are the rows shown by mAdapter. loadData2Ui clears them on a refresh and appends
     * otherwise.
     */
    final ArrayList<ProjectListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_search);
        // On a restored instance the views are not bound and nothing is loaded; control goes to
        // startMain instead.
        if (savedInstanceState != null) {
            startMain();
        } else {
            // Binding must happen first, because initConstants and getHistoryList use the bound
            // views.
            ButterKnife.bind(this);
            initConstants();
            getData();
            getHistoryList();
        }
    }

    void initConstants() {
        mContext = this;
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        etSearch.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(sCancel);
        tvCancel.setBackground(null);
        // setTextSize(float) reads its argument in scaled units, so the pixel dimension is
        // converted before it is passed in.
        tvCancel.setTextSize(ChainforUtils.px2dip(mContext, textsmallSize));

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off until results arrive, because loadData2Ui enables it after the first
        // refresh.
        refreshLayout.setEnableLoadMore(false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs whether the field is emptied by typing or by the clear icon. It resets
                // the query and shows the tags again, and the result list stays hidden until the
                // next search.
                if (TextUtils.isEmpty(s.toString())) {
                    searchContent = "";
                    refreshLayout.setVisibility(View.GONE);
                    llSearch.setVisibility(View.VISIBLE);
                    ivClear1.setVisibility(View.GONE);
                    myList.clear();
                } else {
                    ivClear1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置输入框里面的事件监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && System.currentTimeMillis() - time > 2000) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        time = System.currentTimeMillis();
                        searchContent = etSearch.getText().toString();
                        saveHistory(searchContent);
                        llSearch.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        isRefresh = true;
                        loadListDataFromServer();
                    }
                    // Every Enter press is consumed, even when the text is empty or the press
                    // falls inside the 2000 ms gap.
                    return true;
                }
                return false;
            }
        });
        inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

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
                // The tag is saved to history and written into the field. Because the text is not
                // empty, the text watcher only shows the clear icon.
                searchContent = hotList.get(position);
                saveHistory(searchContent);
                llSearch.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                etSearch.setText(searchContent);
                ivClear1.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                isRefresh = true;
                loadListDataFromServer();
                return true;
            }
        });
    }

    void initTagLayoutHistory() {
        // A new adapter is built on each call, so the tags redraw from historyList after
        // saveHistory appends a query.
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
                // Unlike hot tags, history tags are not saved again, because they are already in
                // historyList.
                searchContent = historyList.get(position);
                llSearch.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                etSearch.setText(searchContent);
                ivClear1.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                isRefresh = true;
                loadListDataFromServer();
                return true;
            }
        });
    }

    /**
     * 获取搜索热门推荐
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "3");
        // On success the hot list is stored and its tags are built. On error only the stack trace
        // is printed, and hotList stays null.
        DataLayer.get().getApi().getHomeSearchHotList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(homeSearchHotListNetModel -> {
                    hotList = homeSearchHotListNetModel.getAppContentResponse();
                    initTagLayoutHot();
                }, Throwable::printStackTrace);
    }

    /**
     * 获取本地历史记录
     */
    void getHistoryList() {
        List<String> mList = SharePreferencesUtils.getHomeSearchHistoryDataFromSP(mContext, "chainfor", "project_search_history");
        // The history block is shown only if the saved list has at least one entry.
        if (mList != null && mList.size() > 0) {
            historyList.addAll(mList);
            rlHistory.setVisibility(View.VISIBLE);
            initTagLayoutHistory();
        } else {
            rlHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 保存历史纪录
     */
    void saveHistory(String content) {
        // A query already in history is skipped, so each one is kept once in the order it was
        // first searched. New queries are appended.
        if (!historyList.contains(content)) {
            historyList.add(content);
            rlHistory.setVisibility(View.VISIBLE);
            initTagLayoutHistory();
            StringBuilder value = new StringBuilder();
            for (String t : historyList) {
                value.append(t).append(",");
            }
            // Entries are joined with commas and the last comma is cut off: "a" and "b" become
            // "a,b," and then "a,b". The list is never empty here, because an item was just added.
            SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "project_search_history", value.toString().substring(0, value.length() - 1));
        }
    }

    @OnClick(R.id.ll_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.iv_clear1)
    void onClear1Click() {
        etSearch.setText("");
    }

    @OnClick(R.id.iv_clear)
    void onClearClick() {
        historyList.clear();
        // This empties both the in-memory list and the stored value, then hides the history block.
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "project_search_history", null);
        rlHistory.setVisibility(View.GONE);
    }

    /**
     * 获取搜索结果
     */
    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        final boolean refresh = isRefresh;
        int i;
        // A refresh asks for page 1. Load-more advances pageNo before sending: with pageNo 2, page
        // 3 is requested and pageNo becomes 3.
        if (isRefresh) {
            i = 1;
        } else {
            i = pageNo + 1;
            pageNo = i;
        }
        map.put("pageNo", i);
        // The name filter is left out when the query is empty.
        if (!TextUtils.isEmpty(searchContent)) {
            map.put("name", searchContent);
        }
        DataLayer.get().getApi().getProjectList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe(
                        netModel -> {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // The mode of this request is restored before loadData2Ui reads
                            // isRefresh.
                            isRefresh = refresh;
                            loadData2Ui(netModel);
                            // The refresh flag is taken when the request is sent, not when the
                            // response arrives.
                            if (refresh) {
                                // After a successful refresh, the next load-more asks for page 2.
                                pageNo = 1;
                            }
                        }
                        , throwable -> {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (!refresh) {
                                // A failed load-more undoes the advance. With pageNo 3 it drops
                                // back to 2, so a retry asks for page 3 again.
                                pageNo--;
                            }
                        }
                );
    }

    void loadData2Ui(ProjectListNetModel listNetModel) {
        // mAdapter is created only here, so the first call must be a refresh. That holds because
        // every search sets isRefresh to true and load-more stays disabled until this branch runs.
        if (isRefresh) {
            myList.clear();
            mAdapter = new ProjectListAdapter(mContext, myList, false);
            recycler.setAdapter(mAdapter);
            refreshLayout.setEnableLoadMore(true);
        }
        // Rows from the reply are appended after any existing ones, and the adapter is then told
        // to redraw everything.
        myList.addAll(listNetModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reruns the current searchContent starting from page 1.
        isRefresh = true;
        loadListDataFromServer();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // This requests the page after pageNo and appends it to myList.
        isRefresh = false;
        loadListDataFromServer();
    }
}
