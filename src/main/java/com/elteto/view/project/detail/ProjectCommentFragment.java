/*
 * Shows a project's comments as a filterable, paged list. View creation starts a refresh: it
 * fetches the summary counts first, and those counts fill the five filter labels. It then fetches
 * page 1 of comments and rebuilds the list head from the counts (a header item and a filter-bar
 * item) before adding the comments. Stopping the scroll on the last item loads the next page, and
 * scrolling past the first item shows the floating filter bar. onClick handles filter changes,
 * opening comment screens and like toggles, which change local state at once and undo it if the
 * request fails. isRefresh, pageNo, commentType, refreshPending and mList are shared by these
 * methods, and mList is the same instance the adapter renders.
 */
package com.elteto.view.project.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ProjectDetailCommentAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ProjectDetailCommentListNetModel;
import com.elteto.model.ProjectDetailCommentTopNetModel;
import com.elteto.model.ProjectDetailCommentTypeBase;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.module.MyTextView;
import com.elteto.view.usercenter.message.ProjectCommentListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectCommentFragment extends LazyFragment implements ProjectBaseFragment, View.OnClickListener {
    /**
     * This key carries the project id in this fragment's arguments and in the intents sent to the
     * comment activities.
     */
    public static final String INTENT_INT_INDEX = "projectId";

    Context mContext;

    @BindView(R.id.ll_suspension)
    LinearLayout ll_suspension;
    @BindView(R.id.ll_all)
    RelativeLayout ll_all;
    @BindView(R.id.ll_best)
    RelativeLayout ll_best;
    @BindView(R.id.ll_good)
    RelativeLayout ll_good;
    @BindView(R.id.ll_soso)
    RelativeLayout ll_soso;
    @BindView(R.id.ll_bad)
    RelativeLayout ll_bad;
    @BindView(R.id.tv_all)
    MyTextView tv_all;
    @BindView(R.id.tv_best)
    MyTextView tv_best;
    @BindView(R.id.tv_good)
    MyTextView tv_good;
    @BindView(R.id.tv_soso)
    MyTextView tv_soso;
    @BindView(R.id.tv_bad)
    MyTextView tv_bad;
    @BindView(R.id.line_all)
    View line_all;
    @BindView(R.id.line_best)
    View line_best;
    @BindView(R.id.line_good)
    View line_good;
    @BindView(R.id.line_soso)
    View line_soso;
    @BindView(R.id.line_bad)
    View line_bad;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindColor(R.color.blue)
    int cBlue;
    @BindColor(R.color.textColorNormal2)
    int textColorNormal2;
    @BindDimen(R.dimen.textNormalSize)
    int textNormalSize;

    Unbinder unbinder;

    public static ProjectCommentFragment newInstance(int projectId, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, projectId);
        // The lazy-load flag is stored under a literal key rather than a constant, so any reader
        // must use the exact same string.
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

        ProjectCommentFragment fragment = new ProjectCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final String TAG = "ProjectCommentFragment";

    /**
     * Filter labels in the order all, best, good, so-so, bad. loadTopData uses indexes 0 to 4 in
     * that order for tv_all to tv_bad.
     */
    public final String[] values = new String[]{"全部", "优质", "不错", "一般", "差"};

    private ProjectDetailCommentAdapter mAdapter;

    ProjectDetailCommentTopNetModel topModel;

    /**
     * commentType -1 means no filter, and the request then omits the parameter; onClick maps 0 to
     * 3 to best, good, so-so and bad. pageNo is the last page requested.
     */
    private int projectId, commentType = -1, pageNo = 1;
    private boolean isRefresh = true;
    /**
     * True while a page-1 request is in flight. onLoadMore is skipped meanwhile, so no later page
     * is appended while the list is about to be rebuilt.
     */
    private boolean refreshPending;

    /**
     * After the first refresh, index 0 holds the header model, index 1 the filter-bar model, and
     * comments start at index 2.
     */
    List<ProjectDetailCommentTypeBase> mList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_project_detail_comment);
        // The fragment must be built through newInstance, because getArguments() is read here
        // without a null check.
        projectId = getArguments().getInt(INTENT_INT_INDEX);
        unbinder = ButterKnife.bind(this, getContentView());
        initConstants();
        onRefresh();
    }

    public void onLoadMore() {
        if (refreshPending)
            return;
        isRefresh = false;
        // getData increments pageNo itself when isRefresh is false.
        getData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always fetches the counts again first, because loadData copies them from
        // topModel into the list head.
        getTopData();
    }

    void initConstants() {
        mContext = getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滚动到底部加载更多
                if (mList.size() >= 1) {
                    // The layout manager set in initConstants is a LinearLayoutManager, so this
                    // cast holds.
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                    int visibleItemCount = recyclerView.getChildCount();
                    // Example: with 12 items, the last visible position is 11 == 12 - 1, so once
                    // the scroll comes to rest the next page is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1 && visibleItemCount > 0)
                        ProjectCommentFragment.this.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动到顶部，隐藏悬停，其他情况显示
                if (mList.size() >= 1) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                    // A first visible position of 1 or more means the header item has scrolled
                    // off, so the fixed filter bar takes the place of the in-list one.
                    if (firstVisibleItemPosition >= 1) {
                        if (ll_suspension.getVisibility() == View.INVISIBLE && mAdapter != null)
                            ll_suspension.setVisibility(View.VISIBLE);
                    } else {
                        if (ll_suspension.getVisibility() == View.VISIBLE && mAdapter != null)
                            ll_suspension.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        recycler.setItemViewCacheSize(0);
        //筛选点击监听
        ll_all.setOnClickListener(this);
        ll_bad.setOnClickListener(this);
        ll_best.setOnClickListener(this);
        ll_good.setOnClickListener(this);
        ll_soso.setOnClickListener(this);
    }

    void getTopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);

        // The subscription goes into mCompositeDisposable so it is disposed along with the
        // fragment's other requests. On error the trace is printed and the list is not loaded.
        DataLayer.get().getApi().getProjectDetailCommentTop(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(this::loadTopData, Throwable::printStackTrace);
    }

    void loadTopData(ProjectDetailCommentTopNetModel netModel) {
        //根据顶部模型，填写筛选布局的上面数字
        topModel = netModel;
        ProjectDetailCommentTopNetModel.AppContentResponseBean lb = topModel.getAppContentResponse();
        // Each label is the filter name, a line break, then the count, e.g. "全部\n25".
        tv_all.setText("" + values[0] + "\n" + lb.getTotalCount());
        tv_best.setText("" + values[1] + "\n" + lb.getExcellentCount());
        tv_good.setText("" + values[2] + "\n" + lb.getGoodCount());
        tv_soso.setText("" + values[3] + "\n" + lb.getGeneralCount());
        tv_bad.setText("" + values[4] + "\n" + lb.getBadCount());

        // The list request is chained here so that topModel is set before loadData reads it.
        getData();
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        if (commentType != -1)
            map.put("commentType", commentType);
        // A refresh always sends page 1. A load-more increments first, so after page 1 it sends 2.
        map.put("pageNo", isRefresh ? 1 : (++pageNo));
        // The captured flag lets each callback clear refreshPending only for the request that set
        // it, even if isRefresh changes before the response arrives.
        final boolean refresh = isRefresh;
        if (refresh)
            refreshPending = true;

        DataLayer.get().getApi().getProjectDetailCommentList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    if (refresh)
                        refreshPending = false;
                    loadData(model);
                    if (isRefresh)
                        pageNo = 1;
                }, throwable -> {
                    if (refresh)
                        refreshPending = false;
                    // A failed load-more steps the counter back so a retry asks for the same page.
                    // For example, if sending 3 fails, pageNo returns to 2 and the next attempt
                    // sends 3 again.
                    if (!isRefresh)
                        --pageNo;
                });
    }

    void loadData(ProjectDetailCommentListNetModel netModel) {
        if (isRefresh) {
            //在第一页的时候，生成顶部模型
            ProjectDetailCommentTopNetModel.AppContentResponseBean ar
                    = new ProjectDetailCommentTopNetModel.AppContentResponseBean();
            // The summary object becomes the header item (type 1), and a copy with the same counts
            // becomes the filter-bar item (type 2). Because one object holds only one type, two
            // objects are needed.
            ProjectDetailCommentTopNetModel.AppContentResponseBean basicInfoBean = topModel.getAppContentResponse();
            ar.setTotalCount(basicInfoBean.getTotalCount());
            ar.setExcellentCount(basicInfoBean.getExcellentCount());
            ar.setGoodCount(basicInfoBean.getGoodCount());
            ar.setGeneralCount(basicInfoBean.getGeneralCount());
            ar.setBadCount(basicInfoBean.getBadCount());
            ar.type = 2;
            // selected hands the current filter to the in-list bar, so the adapter can mark it.
            ar.selected = commentType;
            basicInfoBean.type = 1;
            //清除列表，并加入顶部和筛选布局模型
            mList.clear();
            mList.add(basicInfoBean);
            mList.add(ar);
            //第一次列表初始化适配器(同时也要绑定筛选布局，故需等顶部模型下载完毕)
            if (mAdapter == null) {
                mAdapter = new ProjectDetailCommentAdapter(mContext, this, mList);
                recycler.setAdapter(mAdapter);
            }
        }
        //将本次下载的模型加入列表
        mList.addAll(netModel.getAppContentResponse().getList());
        // This relies on the first load being a refresh, because the adapter is created only on
        // that path.
        mAdapter.notifyDataSetChanged();
    }

    //清除所有筛选选中状态  字体颜色恢复，下划线消失
    void clearStatus() {
        tv_all.setTextColor(textColorNormal2);
        tv_best.setTextColor(textColorNormal2);
        tv_good.setTextColor(textColorNormal2);
        tv_soso.setTextColor(textColorNormal2);
        tv_bad.setTextColor(textColorNormal2);
        line_all.setVisibility(View.GONE);
        line_best.setVisibility(View.GONE);
        line_good.setVisibility(View.GONE);
        line_soso.setVisibility(View.GONE);
        line_bad.setVisibility(View.GONE);
    }

    /**
     * 1.筛选分类
     * 2.跳转 评论详情，创建评论
     * 3.点赞
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                // Re-tapping the active filter does nothing. A new filter resets the highlight and
                // reloads page 1 with the new commentType, and the counts are not fetched again.
                if (commentType != -1) {
                    commentType = -1;
                    isRefresh = true;
                    clearStatus();
                    tv_all.setTextColor(cBlue);
                    line_all.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case R.id.ll_best:
                if (commentType != 0) {
                    commentType = 0;
                    isRefresh = true;
                    clearStatus();
                    tv_best.setTextColor(cBlue);
                    line_best.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case R.id.ll_good:
                if (commentType != 1) {
                    commentType = 1;
                    isRefresh = true;
                    clearStatus();
                    tv_good.setTextColor(cBlue);
                    line_good.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case R.id.ll_soso:
                if (commentType != 2) {
                    commentType = 2;
                    isRefresh = true;
                    clearStatus();
                    tv_soso.setTextColor(cBlue);
                    line_soso.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case R.id.ll_bad:
                if (commentType != 3) {
                    commentType = 3;
                    isRefresh = true;
                    clearStatus();
                    tv_bad.setTextColor(cBlue);
                    line_bad.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case R.id.tv_comment_create: {
                if (ChainforUtils.ifLogined()) {
                    Intent it = new Intent(mContext, ProjectCommentCreateActivity.class);
                    it.putExtra(INTENT_INT_INDEX, projectId);
                    // Request code 0. Any RESULT_OK is handled by onActivityResult.
                    startActivityForResult(it, 0);
                } else {
                    ChainforUtils.login(mContext);
                }
            }

            break;
            case R.id.rl_comment_detail: {
                Intent it = new Intent(mContext, ProjectCommentListActivity.class);
                it.putExtra(INTENT_INT_INDEX, projectId);
                // On this view the tag holds the comment id as an Integer.
                it.putExtra("commentId", ((Integer) v.getTag()).intValue());
                startActivity(it);
            }
            break;
            case R.id.tv_like_count: {
                if (ChainforUtils.ifLogined()) {
                    // Here the tag is a position in mList, not an id. For example, tag 2 is the
                    // first comment after the header and filter-bar items.
                    ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean lb = (ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean) mList.get((Integer) v.getTag());
                    boolean like = lb.isHasLike();
                    int type;
                    // Liked with 5 likes becomes unliked with 4 and sends type 0. Unliked with 5
                    // becomes liked with 6 and sends type 1.
                    if (like) {
                        lb.setHasLike(false);
                        lb.setLikeCount(lb.getLikeCount() - 1);
                        type = 0;
                    } else {
                        lb.setHasLike(true);
                        lb.setLikeCount(lb.getLikeCount() + 1);
                        type = 1;
                    }
                    mAdapter.notifyDataSetChanged();

                    postLikeProjectComment(lb.getId(), type);
                } else {
                    ChainforUtils.login(mContext);
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发表评论后，刷新列表
        if (resultCode == Activity.RESULT_OK)
            onRefresh();
    }

    /**
     * type 1 adds a like and type 0 removes one, matching the toggle in onClick.
     */
    void postLikeProjectComment(int commentId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("type", type);

        DataLayer.get().getApi().postLikeProjectComment(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {

                }, throwable -> {
                    throwable.printStackTrace();
                    // Restore the local like state and count when the request does not go through.
                    for (ProjectDetailCommentTypeBase item : mList) {
                        if (item instanceof ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean
                                && ((ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean) item).getId() == commentId) {
                            ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean lb = (ProjectDetailCommentListNetModel.AppContentResponseBean.ListBean) item;
                            lb.setHasLike(type == 0);
                            lb.setLikeCount(lb.getLikeCount() + (type == 1 ? -1 : 1));
                            break;
                        }
                    }
                    // The guard lets the loop's changes stand without touching an adapter that was
                    // never created.
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                });
    }

}
