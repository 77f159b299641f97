/*
 * Shows one paged project list inside a parent ProjectFragment, whose static flag and conceptId
 * act as shared filter state. On refresh it copies those filters, then fires three independent
 * DataLayer requests: the project list, the concept list for this tag, and the app activity data.
 * List results fill myList through ProjectListAdapter. For tag 0, activity entrance banners are
 * added as adapter headers. Loading activities posts an ActivityModelChangeEvent on RxBus, whose
 * handler here rebuilds those headers. Load-more comes from SmartRefreshLayout and advances
 * pageNo, rolling it back if the request fails.
 */
package com.elteto.view.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ProjectListAdapter;
import com.elteto.common.util.RxBus;
import com.elteto.common.util.net.DataLayer;
import com.elteto.databinding.LayoutActivityBinding;
import com.elteto.model.ActivityModel;
import com.elteto.model.ActivityModelChangeEvent;
import com.elteto.model.ProjectConceptListNetModel;
import com.elteto.model.ProjectListNetModel;
import com.elteto.view.base.LazyFragment;
import com.elteto.view.base.WebView4GameActivity;
import com.elteto.view.main.App;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目列表Fragment
 */
public class ProjectSubFragment extends LazyFragment implements OnLoadMoreListener {
    Unbinder unbinder;
    /**
     * Bundle key under which newInstance stores the list index that becomes tag.
     */
    public static final String INTENT_INT_INDEX = "type";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Context mContext;
    Intent it;

    /**
     * 当前列表tag
     */
    private int tag;
    /**
     * 当前筛选的flag值
     */
    private int flag = -1;

    /**
     * 当前概念Id
     */
    private int conceptId;

    /**
     * 列表适配器
     */
    private ProjectListAdapter mAdapter;
    /**
     * 原始的list对象
     */
    final ArrayList<ProjectListNetModel.AppContentResponseBean.ListBean> myList = new ArrayList<>();

    List<ProjectConceptListNetModel.ConceptBean> conceptList;
    /**
     * 页码
     */
    private int pageNo = 1;
    /**
     * 是否刷新
     */
    private boolean isRefresh = true;

    /**
     * Packs the index and the lazy-load flag into the arguments bundle; onCreateViewLazy later
     * reads the index back as tag.
     */
    public static ProjectSubFragment newInstance(int index, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, index);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ProjectSubFragment fragment = new ProjectSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_project_pager);

        // tag must be set before setParams runs, because every request built from here sends it.
        tag = getArguments().getInt(INTENT_INT_INDEX);
        // Binding has to happen before initConstants, which dereferences recycler and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, getContentView());
        subscribeEvent();
        initConstants();
        setParams();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the view references bound in onCreateViewLazy.
        unbinder.unbind();
    }

    void initConstants() {
        mContext = getActivity();

        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        refreshLayout.setOnLoadMoreListener(this);

        // Pull-to-refresh is off, so reloads come only from setParams calling onRefresh; the
        // layout only drives load-more.
        refreshLayout.setEnableRefresh(false);
    }

    void setParams() {
        // 更新flag和ConceptId
        if (ProjectFragment.flag != flag || ProjectFragment.conceptId != 0 || conceptId != 0) {
            // The parent values are zeroed before onRefresh copies them, so the reload runs with
            // flag 0 and conceptId 0.
            ProjectFragment.flag = 0;
            ProjectFragment.conceptId = 0;
            ((ProjectFragment) getParentFragment()).setParams();
            onRefresh();
        }
    }

    /**
     * 获取项目的概念列表数据
     */
    void getProjectConceptList() {
        Map<String, Object> map = new HashMap<>();
        // Concepts are requested by tag only, with no filter or paging.
        map.put("tag", tag);

        DataLayer.get()
                .getApi()
                .getProjectConceptList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // getConceptList returns null until this first succeeds; errors are only
                    // printed.
                    conceptList = model.getAppContentResponse();
                }, Throwable::printStackTrace);
    }

    public List<ProjectConceptListNetModel.ConceptBean> getConceptList() {
        return conceptList;
    }

    /**
     * 从服务器上加载列表数据
     */
    void loadListDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        // A value of 0 means no filter, so the key is left out of the request; conceptId follows
        // the same rule below.
        if (flag != 0) {
            map.put("flag", flag);
        }

        if (conceptId != 0) {
            map.put("conceptId", conceptId);
        }
        // Refresh always asks for page 1, while load-more pre-increments. For example, with pageNo
        // 1 a load-more sends 2, and a failure drops it back to 1.
        map.put("pageNo", isRefresh ? 1 : ++pageNo);

        // 拉取项目列表
        DataLayer.get()
                .getApi()
                .getProjectList(map)
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(netModel -> {
                    // The same callback serves both refresh and load-more, so both indicators are
                    // finished.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    loadData2Ui(netModel);
                    if (isRefresh) {
                        // On refresh success the counter restarts at 1; a failed refresh leaves
                        // pageNo unchanged.
                        pageNo = 1;
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (!isRefresh) {
                        --pageNo;
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Filters are re-checked only once the views exist (isInit), each time this page becomes
        // visible.
        if (isVisibleToUser && isInit) {
            setParams();
        }
    }

    private void subscribeEvent() {
        RxBus.get().toObservable(ActivityModelChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // Only the tag 0 list carries activity banners.
                    if (tag == 0) {
                        // Skips the event until loadData2Ui has created and attached an adapter.
                        if (mAdapter != null && recycler.getAdapter() != null) {
                            // Headers are cleared first so repeated events do not stack duplicate
                            // banners.
                            mAdapter.clearHeader();
                            if (App.getInstance().appActivities != null) {
                                // Banners appear only when projectStatus is nonzero and the
                                // entrance list is non-empty.
                                if (App.getInstance().appActivities.getProjectStatus() != 0 && App.getInstance().appActivities.getProjectEntrance() != null && !App.getInstance().appActivities.getProjectEntrance().isEmpty()) {
                                    for (final ActivityModel t : App.getInstance().appActivities.getProjectEntrance()) {
                                        LayoutActivityBinding binding = LayoutActivityBinding.inflate(getLayoutInflater());
                                        Picasso.with(mContext)
                                                .load(t.getUrl())
                                                .placeholder(R.mipmap.default_banner2)

                                                .into(binding.imageView);

                                        binding.getRoot().setOnClickListener(v -> {
                                            // Tapping a banner opens its target URL in
                                            // WebView4GameActivity.
                                            startActivity(new Intent(mContext, WebView4GameActivity.class).putExtra("url", t.getTourl()));
                                        });
                                        mAdapter.addHeader(binding);
                                    }
                                }
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    // 加载数据到Ui
    void loadData2Ui(ProjectListNetModel netModel) {
        // A refresh builds a new adapter over the emptied myList; load-more reuses the current
        // adapter and only appends.
        if (isRefresh) {
            myList.clear();
            // The last argument is true only for the tag 0 list.
            mAdapter = new ProjectListAdapter(mContext, myList, tag == 0);
            if (tag == 0) {
                if (App.getInstance().appActivities != null) {
                    if (App.getInstance().appActivities.getProjectStatus() != 0 && App.getInstance().appActivities.getProjectEntrance() != null && !App.getInstance().appActivities.getProjectEntrance().isEmpty()) {
                        for (final ActivityModel t : App.getInstance().appActivities.getProjectEntrance()) {
                            LayoutActivityBinding binding = LayoutActivityBinding.inflate(getLayoutInflater());
                            Picasso.with(mContext)
                                    .load(t.getUrl())
                                    .placeholder(R.mipmap.default_banner2)
                                    .into(binding.imageView);
                            binding.getRoot().setOnClickListener(v -> {
                                startActivity(new Intent(mContext, WebView4GameActivity.class).putExtra("url", t.getTourl()));
                            });
                            mAdapter.addHeader(binding);
                        }
                    }
                }

            }
            recycler.setAdapter(mAdapter);
        }

        // Rows are appended after the headers, for both refresh and load-more.
        myList.addAll(netModel.getAppContentResponse().getList());
        mAdapter.notifyDataSetChanged();

    }

    void getAppActivity() {
        // 拉取活动列表
        DataLayer.get()
                .getApi()
                .getAppActivity()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(model -> {
                    // A null response clears the shared activity data, so the next event removes
                    // the banners.
                    if (model.getAppContentResponse() == null) {
                        App.getInstance().appActivities = null;
                    } else {
                        App.getInstance().appActivities = model.getAppContentResponse();
                    }

                    // Notifies every RxBus subscriber, this fragment included, to rebuild its
                    // banner headers from the updated App data.
                    RxBus.get().post(new ActivityModelChangeEvent());

                }, Throwable::printStackTrace);
    }

    public void onRefresh() {
        // Must be set before loadListDataFromServer, which reads it to pick the page number.
        isRefresh = true;
        flag = ProjectFragment.flag;
        conceptId = ProjectFragment.conceptId;

        // These three requests run concurrently and can finish in any order.
        getAppActivity();
        loadListDataFromServer();
        getProjectConceptList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks the request as a next-page load so the results are appended rather than replacing
        // the list.
        isRefresh = false;
        loadListDataFromServer();
    }
}
