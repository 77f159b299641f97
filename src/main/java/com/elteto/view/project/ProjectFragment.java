/*
 * Drives a project-listing screen with a swipeable banner carousel, page dots and auto-advance,
 * three category tabs each backed by a ProjectSubFragment, three sort headers, and a
 * concept-filter dialog. onActivityCreated runs initConstants, then loadPagerView, then
 * loadBannerData, and that order matters because the banner response writes counts into tab titles
 * that loadPagerView creates. Sort and filter choices live in the static flag and conceptId, each
 * change refreshes the sub-fragment on the current page, and onDestroyView zeroes both. The
 * auto-scroll timer is a one-shot tick that re-arms itself whenever the carousel comes to rest,
 * and it is cancelled on pause, on hide and while the user drags.
 */
package com.elteto.view.project;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter;
import com.elteto.adapter.QTIncreaseMVDialogAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.NumberUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.AuthorDetailCategoryModel;
import com.elteto.model.ProjectBannerNetModel;
import com.elteto.model.ProjectConceptListNetModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.main.App;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.MyTextView;
import com.elteto.view.project.detail.ProjectDetailActivity;
import com.hedgehog.ratingbar.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ProjectFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {
    public final String TAG = "ProjectFragment";
    public static final int TYPE_ALL = 0;// 所有
    public static final int TYPE_HOT = 1;// 热门项目
    public static final int TYPE_BEST = 2;// 精选项目
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_5 = 5;
    public static final int FLAG_6 = 6;
    /**
     * Sort state shared by the three sort headers: 0 means no sort, 1 and 2 belong to the first
     * header, 3 and 4 to the second, and 5 and 6 to the third. It is static, so it outlives this
     * view and is reset only in onDestroyView.
     */
    public static int flag = 0;
    /**
     * Id of the concept chosen in the filter dialog, where 0 selects the leading "all" row built
     * in initDialogData. It is static and reset in onDestroyView, like flag.
     */
    public static int conceptId = 0;
    Context mContext;
    View view;
    Unbinder unbinder;
    Intent it;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    MyTextView tvTitle;
    /**
     * Used as the height of the sort arrow drawn beside each sort header.
     */
    @BindDimen(R.dimen.textsmallestSize)
    int height;
    @BindDimen(R.dimen.textNormalSize)
    int sizeNormal;
    @BindColor(R.color.textColorGray)
    int cHuise;
    @BindColor(R.color.blue)
    int cBlue;
    @BindDrawable(R.mipmap.triangle_blue1_1)
    Drawable triangle_blue1;
    @BindDrawable(R.mipmap.triangle_blue2_2)
    Drawable triangle_blue2;
    @BindDrawable(R.mipmap.triangle_default)
    Drawable triangle_default;
    @BindDrawable(R.mipmap.triangle_up)
    Drawable triangle_up;
    @BindDrawable(R.mipmap.triangle_down)
    Drawable triangle_down;
    @BindString(R.string.s_project_count_all)
    String sTitle;
    @BindString(R.string.s_project_count_all2)
    String sAll;
    @BindString(R.string.s_project_count_hot)
    String sHot;
    @BindString(R.string.s_project_count_best)
    String sBest;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView rvBanner;
    @BindView(R.id.llBannerTip)
    LinearLayout llBannerTip;
    @BindViews({R.id.tv_column1_title, R.id.tv_column2_title, R.id.tv_column3_title})
    List<DrawableTextView> tvViews;//tvColumn1,tvColumn2,tvColumn3
    @BindView(R.id.tv_column4_title)
    DrawableTextView tvColumn4;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArticleViewPagerAdapter authorFragmentAdapter;
    /**
     * Holds the three ProjectSubFragment pages in tab order. Several methods cast the entry at the
     * ViewPager's current item to ProjectSubFragment, either to refresh it or to read its
     * concepts.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * Filled by getTitleView as the navigator builds its titles; loadBannerView writes counts into
     * indexes 0 to 2.
     */
    final List<ColorTransitionPagerTitleView> mColorTransitionPagerTitleViewList = new ArrayList<>();
    AuthorDetailCategoryModel authorDetailCategoryModel = new AuthorDetailCategoryModel();
    /**
     * Banner items from the last response. The size rounded up to thirds gives the page count used
     * by the dots, the scroller and the timer.
     */
    private final List<ProjectBannerNetModel.AppContentResponseBean.BannersBean> bList = new ArrayList<>();
    /**
     * One dot view per banner page, in order, so a page index selects its dot directly.
     */
    private final List<View> mTips = new ArrayList<>();
    private ProjectBannerAdapter mAdapter;
    ProjectBannerNetModel projectBannerNetModel;
    /**
     * The pending auto-scroll tick, if any; cancelTimer disposes it.
     */
    private Disposable mTimerDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment is recreated from saved state, no layout is inflated or bound and null
        // is returned. Otherwise the layout is bound with ButterKnife and the tag is passed to
        // setType.
        if (savedInstanceState != null) {
            return null;
        } else {
            view = inflater.inflate(R.layout.fragment_project, container, false);
            unbinder = ButterKnife.bind(this, view);
            setType(TAG);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants sets mContext and creates the empty list that loadPagerView fills, and
        // loadBannerView later needs the tab titles that loadPagerView creates.
        initConstants();
        loadPagerView();
        loadBannerData();
    }

    void initConstants() {
        mContext = getActivity();
        // Shows a zero count until the banner response supplies the real total.
        tvTitle.setText(String.format(sTitle, 0));
        tvTitle.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; onRefresh reloads the banner and the current page.
        refreshLayout.setEnableLoadMore(false);
        List<AuthorDetailCategoryModel.Model> mList = new ArrayList<>();
        authorDetailCategoryModel.mList = mList;
        // PagerSnapHelper makes each fling settle on a single item, so the carousel rests on one
        // item at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvBanner);
        mAdapter = new ProjectBannerAdapter(mContext, bList);
        rvBanner.setAdapter(mAdapter);
        rvBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops, the dot for the current page is lit and the timer
                // re-armed. Any other state, dragging or settling, cancels the timer, so a user
                // swipe pauses auto-advance.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Without banners there is no page to sync, and the modulo below would
                    // divide by zero.
                    if (!bList.isEmpty()) {
                        int page = (bList.size() + 2) / 3;
                        // Example: 7 banners give (7+2)/3 = 3 pages, and a first visible position
                        // of 1073741824 gives 1073741824 % 3 = 1, the second dot. If no item is
                        // visible the position is -1, the remainder stays negative, and notifyTip
                        // ignores it.
                        int position = layoutManager.findFirstVisibleItemPosition() % page;
                        notifyTip(position);
                        initTimer();
                    }
                } else {
                    cancelTimer();
                }
            }
        });
        // The search item opens ProjectSearchActivity, and the listener consumes every menu click
        // by returning true.
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        it = new Intent(mContext, ProjectSearchActivity.class);
                        startActivity(it);
                        break;
                }
                return true;
            }
        });

        // The three sort headers are wired by hand to this fragment's onClick, unlike column 4,
        // which uses @OnClick.
        for (TextView tv : tvViews) {
            tv.setOnClickListener(this);
        }

        // Stores the app bar's offset, which is 0 when fully expanded and negative as the bar
        // collapses, so onDynamicDialog can adjust the dialog size by it.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mVerticalOffset = verticalOffset;
            }
        });
    }

    @Override
    public void requestData() {
        // Only clears the inherited first-load flag. Banner and page data are loaded from
        // onActivityCreated and onRefresh instead.
        ifFirstLoad = false;
    }

    void loadBannerData() {
        // Because the Observable is raw, the callbacks cast the disposable and the model.
        // Subscribing adds the subscription to the inherited composite so it can be disposed with
        // the fragment.
        Observable observable = DataLayer.get().getApi().getProjectBanner().compose(DataLayer.applySchedulers());
        observable.doOnSubscribe((disposable) -> {
            mCompositeDisposable.add((Disposable) disposable);
        }).subscribe((model) -> {
            // The success and error paths both end the refresh animation, so a failed request does
            // not leave the spinner running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            projectBannerNetModel = (ProjectBannerNetModel) model;
            loadBannerView();
        }, (throwable) -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        });
    }

    void loadBannerView() {
        // A missing body leaves the header counts and banners as they were.
        if (projectBannerNetModel == null || projectBannerNetModel.getAppContentResponse() == null) {
            return;
        }
        ProjectBannerNetModel.AppContentResponseBean appContentResponseBean = projectBannerNetModel.getAppContentResponse();
        tvTitle.setText(String.format(sTitle, appContentResponseBean.getDefaultX()));
        // Indexes 0, 1 and 2 follow the tab order all, hot, best set in loadPagerView.
        mColorTransitionPagerTitleViewList.get(0).setText(String.format(sAll, appContentResponseBean.getDefaultX()));
        mColorTransitionPagerTitleViewList.get(1).setText(String.format(sHot, appContentResponseBean.getHot()));
        mColorTransitionPagerTitleViewList.get(2).setText(String.format(sBest, appContentResponseBean.getWellChosen()));
        // A null banner list keeps the previous banners and dots. An empty one clears them, giving
        // zero pages, so no scroll happens and no dots are built.
        if (appContentResponseBean.getBanners() != null) {
            bList.clear();
            bList.addAll(appContentResponseBean.getBanners());
            mAdapter.notifyDataSetChanged();
            // The page count is the size divided by three and rounded up; for example, 4 banners
            // give (4+2)/3 = 2.
            int page = (bList.size() + 2) / 3;
            // start in the middle of the endless list, aligned to a page boundary
            if (page > 0) {
                // With 3 pages, Integer.MAX_VALUE / 2 is 1073741823, already a multiple of 3, so
                // the scroll target is 1073741823 and its remainder 0 matches notifyTip(0). With 2
                // pages the target is 1073741822.
                rvBanner.scrollToPosition((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % page);
            }
            // Rebuilds the dots for the new page count, then lights the first one.
            resetTip();
            notifyTip(0);
        }
    }

    /**
     * Inflates one banner card for a bean. The image URL joins the base URL, "/", the image path,
     * "?" and the resolution template, then replaces the ${width} and ${height} placeholders with
     * the pixel values of 120dp and 95dp.
     */
    View getBannerView(final ProjectBannerNetModel.AppContentResponseBean.BannersBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_project_banner, null, false);
        ImageView iv = view.findViewById(R.id.banner);
        TextView tv_name = view.findViewById(R.id.tv_name);
        RatingBar ratingBar = view.findViewById(R.id.ratingbar);
        TextView tv_score = view.findViewById(R.id.tv_score);
        String url = App.getInstance().configureNetModel.getAppContentResponse().getAliyunBaseUrl() + "/" + bean.getImgUrl() + "?" + App.getInstance().configureNetModel.getAppContentResponse().getResolutionTemplate();
        Picasso.with(mContext)
                .load(url.replace("${width}", "" + ChainforUtils.dip2px(mContext, 120)).replace("${height}", "" + ChainforUtils.dip2px(mContext, 95)))
                .placeholder(R.mipmap.default_article)
                .into(iv);
        tv_name.setText(bean.getName());
        // A null user score is shown as zero stars and passed to the formatter as 0.
        float f = bean.getUserScore() == null ? 0f : bean.getUserScore();
        ratingBar.setStar(f);
        String sScore = NumberUtils.formatNumber(f, 1, true).toString();
        tv_score.setText(sScore);
        // The bean id is stored as the view tag and read back on click, cast to int, as the "id"
        // extra for ProjectDetailActivity.
        view.setTag(bean.getId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                it = new Intent(mContext, ProjectDetailActivity.class);
                it.putExtra("id", (int) v.getTag());
                startActivity(it);
            }
        });
        return view;
    }

    void loadPagerView() {
        // Builds the three tab models with zero counts; loadBannerView replaces the counts later.
        AuthorDetailCategoryModel.Model ar = new AuthorDetailCategoryModel.Model();
        ar.type = TYPE_ALL;
        ar.name = String.format(sAll, 0);
        authorDetailCategoryModel.mList.add(ar);
        AuthorDetailCategoryModel.Model ar1 = new AuthorDetailCategoryModel.Model();
        ar1.type = TYPE_HOT;
        ar1.name = String.format(sHot, 0);
        authorDetailCategoryModel.mList.add(ar1);
        AuthorDetailCategoryModel.Model ar2 = new AuthorDetailCategoryModel.Model();
        ar2.type = TYPE_BEST;
        ar2.name = String.format(sBest, 0);
        authorDetailCategoryModel.mList.add(ar2);
        // Pages are created in the same order as the tab models, so the tab index, page index and
        // title index all line up.
        mFragmentDataList.add(ProjectSubFragment.newInstance(authorDetailCategoryModel.mList.get(0).type, false));
        mFragmentDataList.add(ProjectSubFragment.newInstance(authorDetailCategoryModel.mList.get(1).type, true));
        mFragmentDataList.add(ProjectSubFragment.newInstance(authorDetailCategoryModel.mList.get(2).type, true));
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        authorFragmentAdapter = new ArticleViewPagerAdapter(getChildFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(authorFragmentAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at three titles, matching the three pages.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title takes a third of the screen width, is gray when idle and blue when
                // selected, and jumps the ViewPager to its index when clicked.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                //set Width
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
                // Each built title is kept so loadBannerView can rewrite its text with counts.
                mColorTransitionPagerTitleViewList.add(colorTransitionPagerTitleView);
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
        // Links the indicator and the ViewPager, so swipes move the indicator and title clicks
        // move the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads banner counts and banners, then refreshes only the page currently shown; the
        // other pages are left as they are.
        loadBannerData();
        ((ProjectSubFragment) mFragmentDataList.get(mViewPager.getCurrentItem())).onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the static sort and filter state, so a new view starts unsorted and unfiltered.
        unbinder.unbind();
        flag = 0;
        conceptId = 0;
    }

    @Override
    public void onClick(View v) {
        // Resets all three headers to gray with the default arrow first, so only the clicked
        // header can show a sort state.
        selectedFormat();
        DrawableTextView tv1 = null;
        int tvColor = 0;
        Drawable d = null;
        switch (v.getId()) {
            // Each header cycles through three states. The first click sets its odd flag with
            // triangle_blue2, the second sets its even flag with triangle_blue1, and the third
            // returns to 0 with the gray default arrow; on the first header that is 0 to 1 to 2 to
            // 0. If flag belongs to another header, the clicked one starts at its first state, so
            // flag 2 followed by a second-header click gives 3.
            case R.id.tv_column1_title:
                tv1 = tvViews.get(0);
                if (FLAG_1 == flag) {
                    flag = FLAG_2;
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if (FLAG_2 == flag) {
                    flag = 0;
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    flag = FLAG_1;
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column2_title:
                tv1 = tvViews.get(1);
                if (FLAG_3 == flag) {
                    flag = FLAG_4;
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if (FLAG_4 == flag) {
                    flag = 0;
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    flag = FLAG_3;
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
            case R.id.tv_column3_title:
                tv1 = tvViews.get(2);
                if (FLAG_5 == flag) {
                    flag = FLAG_6;
                    d = triangle_blue1;
                    tvColor = cBlue;
                } else if (FLAG_6 == flag) {
                    flag = 0;
                    d = triangle_default;
                    tvColor = cHuise;
                } else {
                    flag = FLAG_5;
                    d = triangle_blue2;
                    tvColor = cBlue;
                }
                break;
        }
        // Uses the same arrow size as selectedFormat, then the current page is refreshed.
        tv1.setDrawable(2, d, ChainforUtils.dip2px(mContext, 8), height);
        tv1.setTextColor(tvColor);
        ((ProjectSubFragment) mFragmentDataList.get(mViewPager.getCurrentItem())).onRefresh();
    }

    //点击列表弹出窗钻
    @OnClick(R.id.tv_column4_title)
    void onClickColumn4() {
        // Acts as a toggle: a showing dialog is cancelled, and otherwise the dialog is built or
        // reused and shown.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        } else {
            onDynamicDialog();
        }
    }

    private QTIncreaseMVDialogAdapter dialogAdapter;
    private ListView mDialogList;
    private Dialog mDialog;
    /**
     * One map per dialog row, with keys "value" for the label, "code" for the concept id as text,
     * and "select", which is "1" for the chosen row and "0" otherwise.
     */
    List<HashMap<String, String>> dialogList = new ArrayList<>();
    /**
     * Computed once, when the dialog is first built.
     */
    int dialogHeight;
    int mVerticalOffset;

    public void onDynamicDialog() {
        // The dialog and its listeners are created only on first use and reused afterwards. Each
        // opening rebuilds the rows from the current page's concepts.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_qt_in_list);
            mDialogList = mDialog.findViewById(R.id.lv_dialog);
            mDialog.findViewById(R.id.v_empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
            // The offset is the toolbar height plus the status bar plus 260dp plus one pixel. The
            // list height is the screen height minus that offset and minus another 30dp.
            dialogHeight = toolbar.getHeight() + ChainforUtils.getStatusBarHeight(mContext) + ChainforUtils.dip2px(mContext, 260) + 1;
            mDialogList.getLayoutParams().height = ChainforUtils.getScreenHeight(mContext) - dialogHeight - ChainforUtils.dip2px(mContext, 30);
            // Any dismissal, whether by choosing an item, tapping the empty area or using the
            // column 4 toggle, restores column 4's gray color and down arrow. Its text is left as
            // chosen.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    selectedColumn4Format();
                }
            });
            mDialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every row's mark and then marks the chosen row, so exactly one row is
                    // selected.
                    for (HashMap<String, String> map : dialogList) {
                        map.put("select", "0");
                    }
                    dialogList.get(position).put("select", "1");
                    dialogAdapter.notifyDataSetChanged();
                    // The code is numeric text built from a concept id in initDialogData, or "0"
                    // for the leading row, which also resets the header label.
                    conceptId = Integer.valueOf(dialogList.get(position).get("code"));
                    if (conceptId == 0) {
                        tvColumn4.setText("项目概念");
                    } else {
                        tvColumn4.setText(dialogList.get(position).get("value"));
                    }
                    // Cancelling also restores column 4's style through the dismiss listener.
                    mDialog.cancel();
                    ((ProjectSubFragment) mFragmentDataList.get(mViewPager.getCurrentItem())).onRefresh();
                }
            });

            dialogAdapter = new QTIncreaseMVDialogAdapter(mContext, 0);
            mDialogList.setAdapter(dialogAdapter);
            dialogAdapter.setData(dialogList);
        }
        initDialogData();
        dialogAdapter.notifyDataSetChanged();
        // Adding mVerticalOffset, which is zero or negative, lowers the value passed as the app
        // bar collapses.
        ChainforUtils.setDialogWidthAndHeight4List(mContext, mDialog, dialogHeight + mVerticalOffset);
        mDialog.show();
        // Marks column 4 as open with blue text and an up arrow, the reverse of
        // selectedColumn4Format.
        tvColumn4.setTextColor(cBlue);
        tvColumn4.setDrawable(2, triangle_up, ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 5));
    }

    void initDialogData() {
        // Rows are rebuilt from scratch each time. If the current page has no concepts, the list
        // stays empty and no "all" row is added.
        dialogList.clear();
        List<ProjectConceptListNetModel.ConceptBean> mList = ((ProjectSubFragment) mFragmentDataList.get(mViewPager.getCurrentItem())).getConceptList();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            HashMap<String, String> hm = new HashMap<>();
            ProjectConceptListNetModel.ConceptBean bean = mList.get(i);
            // The label is the name followed by the project count in parentheses; a concept with
            // 12 projects shows "Name(12)".
            hm.put("value", bean.getName() + "(" + bean.getProjectCount() + ")");
            hm.put("code", "" + bean.getId());
            if (conceptId == bean.getId()) {
                hm.put("select", "1");
            } else {
                hm.put("select", "0");
            }
            dialogList.add(hm);
        }
        // The "all" row, with code "0", is inserted at index 0 after the loop and is marked when
        // conceptId is 0. For example, concepts 5 and 8 with conceptId 8 give the rows all, 5 and
        // 8, marked 0, 0 and 1.
        HashMap<String, String> hm = new HashMap<>();
        hm.put("value", "全部");
        hm.put("code", "0");
        if (conceptId == 0) {
            hm.put("select", "1");
        } else {
            hm.put("select", "0");
        }
        dialogList.add(0, hm);
    }

    /**
     * Resets only the header visuals and the column 4 label; flag and conceptId keep their values.
     */
    public void setParams() {
        selectedFormat();
        selectedColumn4Format();
        tvColumn4.setText("项目概念");
    }

    void selectedFormat() {
        // Puts all three sort headers back to gray with the default arrow.
        for (DrawableTextView tv : tvViews) {
            tv.setDrawable(2, triangle_default, ChainforUtils.dip2px(mContext, 8), height);
            tv.setTextColor(cHuise);
        }
    }

    void selectedColumn4Format() {
        tvColumn4.setTextColor(cHuise);
        tvColumn4.setDrawable(2, triangle_down, ChainforUtils.dip2px(mContext, 8), ChainforUtils.dip2px(mContext, 5));
    }

    private void resetTip() {
        // Creates one 5dp dot per banner page, with a half-dot margin on each side, and selects
        // the first dot. With no banners the container is left empty.
        llBannerTip.removeAllViews();
        mTips.clear();
        int size = ChainforUtils.dip2px(mContext, 5);
        int page = (bList.size() + 2) / 3;
        for (int i = 0; i < page; i++) {
            View view = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginStart(size / 2);
            lp.setMarginEnd(size / 2);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.sl_banner_tip_light);
            view.setSelected(i == 0);
            llBannerTip.addView(view);
            mTips.add(view);
        }
    }

    private void notifyTip(int position) {
        // With fewer than two pages the dots are not updated, and a negative position from no
        // visible item is ignored. Otherwise all dots are cleared and the one at the given
        // position is lit.
        if ((bList.size() + 2) / 3 < 2 || position < 0) {
            return;
        }
        for (View view : mTips) {
            view.setSelected(false);
        }
        mTips.get(position).setSelected(true);
    }

    private void initTimer() {
        // Fires a single tick after three seconds on the main thread, and the filter drops it when
        // there is only one page. doOnSubscribe disposes any earlier tick first, so at most one is
        // pending. The tick scrolls one screen width, the snap helper settles the carousel, and
        // the scroll listener sees it idle, updates the dot and calls initTimer again, which keeps
        // the carousel advancing.
        Observable
                .timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(tick -> (bList.size() + 2) / 3 > 1)
                .doOnSubscribe(disposable -> {
                    cancelTimer();
                    mTimerDisposable = disposable;
                })
                .subscribe(tick -> rvBanner.smoothScrollBy(ChainforUtils.getScreenWidth(mContext), 0), Throwable::printStackTrace);
    }

    private void cancelTimer() {
        // Disposing an already finished or disposed tick has no effect, so this can be called any
        // number of times.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-advance runs only while the fragment is resumed and visible: onPause and hiding
        // cancel it, and onResume and showing start it again.
        initTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            cancelTimer();
        } else {
            initTimer();
        }
    }

}
