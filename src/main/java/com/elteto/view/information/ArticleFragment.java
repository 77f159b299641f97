/*
 * Shows article categories as a tabbed pager. The categories are fetched on the first request and
 * a fixed entry with an empty id is put in front. Categories whose ids are stored in shared
 * preferences are then moved to a hidden list, and one ArticlePagerFragment is built for each
 * category still shown, behind a MagicIndicator tab bar. The iv_select button opens a dialog with
 * two DynamicGridViews where the user moves categories between the shown and hidden lists or drags
 * them, and selectListMody records any edit. When the dialog closes after an edit, the hidden ids
 * are written back and the pages and tabs are rebuilt from selectList.
 */
package com.elteto.view.information;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter2;
import com.elteto.adapter.DynamicGridViewAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.ArticleCategoryModel;
import com.elteto.model.ArticleCategoryModel.AppContentResponseBean;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.dynamicgrid.DynamicGridView;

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

public class ArticleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Category id to open on. An empty value or "MainActivity" gives the first page the
     * initial-page flag when pages are built, and "MainActivity" also stops requestData from
     * moving the pager.
     */
    private String id;
    /**
     * Only its height is used, as part of the offset that sizes the category dialog.
     */
    private Toolbar toolbar;
    View view;
    Unbinder unbinder;
    Context mContext;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArticleViewPagerAdapter2 articleFragmentAdapter;
    /**
     * One page fragment per entry of selectList, in the same order; loadPagerView clears and
     * refills it.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();

    @BindColor(R.color.blue)
    int cBlue;
    /**
     * Title color for unselected tabs; cBlue is used for the selected title and the indicator
     * line.
     */
    @BindColor(R.color.textColorGray)
    int cHuise;
    /**
     * Latest category response; loadUI takes selectList from its category list.
     */
    ArticleCategoryModel articleCategoryModel_t;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    CommonNavigator commonNavigator;
    /**
     * Categories shown as tabs and pages. Index 0 is the fixed entry with an empty id, which the
     * dialog never lets the user pick up or hide.
     */
    List<AppContentResponseBean> selectList;

    /**
     * Must be called before onActivityCreated, since id chooses the first page and toolbar is
     * needed the first time the dialog opens.
     */
    public void setParams(String id, Toolbar toolbar) {
        this.id = id;
        this.toolbar = toolbar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a saved state no layout is inflated and nothing is bound, so mViewPager and the
        // other bound views stay null.
        if (savedInstanceState != null) {
            return null;
        } else {
            view = inflater.inflate(R.layout.fragment_information_article, container, false);
            unbinder = ButterKnife.bind(this, view);
            setType("ArticleFragment");
            return view;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before requestData, because formatSelectList and the dialog read
        // it.
        initConstants();
        requestData();
    }

    void initConstants() {
        mContext = getActivity();
    }

    @Override
    public void requestData() {
        // This fragment clears ifFirstLoad only when the category request succeeds, so after a
        // failure the next call fetches again.
        if (ifFirstLoad) {
            getData();
        } else {
            // Reached only after loadUI has filled selectList. Example: with id "7" and category
            // ids ["", "3", "7"] the loop stops at index 2. An id not in the list leaves the page
            // unchanged.
            if (!"MainActivity".equals(id)) {
                if (!TextUtils.isEmpty(id)) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (id.equals(selectList.get(i).getId())) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                } else {
                    mViewPager.setCurrentItem(0);
                }
            }
        }
    }

    void getData() {

        // The subscription is registered in mCompositeDisposable. Errors are only printed, which
        // leaves ifFirstLoad set.
        DataLayer.get().getApi().getArticleCategory()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe((articleCategoryModel) -> {
                    ifFirstLoad = false;
                    articleCategoryModel_t = articleCategoryModel;
                    loadUI();
                }, Throwable::printStackTrace);

    }


    void loadUI() {
        AppContentResponseBean ar = new AppContentResponseBean();
        ar.setId("");
        ar.setName("最新");
        // The fixed entry is inserted at index 0 before filtering, so each server category sits
        // one index later than in the server list.
        articleCategoryModel_t.getAppContentResponse().add(0, ar);
        selectList = articleCategoryModel_t.getAppContentResponse();
        formatSelectList();
        loadPagerView();
    }

    List<AppContentResponseBean> unSelectList = new ArrayList<>();
    void formatSelectList() {
        List<String> mList = SharePreferencesUtils.getHomeSearchHistoryDataFromSP(mContext,
                "chainfor", "KEY_ARTICLE_CATEGORY_DELETE");
        if (mList != null && mList.size() > 0) {
            // Each stored id moves at most one matching category. The break right after remove
            // ends the for-each before its iterator is used again, which would otherwise risk a
            // ConcurrentModificationException.
            for (String id : mList) {
                for (AppContentResponseBean bean : selectList) {
                    if (bean.getId().equals(id)) {
                        unSelectList.add(bean);
                        selectList.remove(bean);
                        break;
                    }
                }
            }
            // Rewriting the key keeps only ids that still matched a category, so stored ids of
            // categories the server no longer returns are dropped.
            saveUnSelectList();
        }
    }

    /**
     * Joins the hidden ids with commas and drops the trailing comma. Ids 3 and 7 build "3,7," and
     * are stored as "3,7"; an empty hidden list stores an empty string.
     */
    void saveUnSelectList() {
        StringBuilder value = new StringBuilder();
        for (AppContentResponseBean t : unSelectList) {
            value.append(t.getId()).append(",");
        }
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "KEY_ARTICLE_CATEGORY_DELETE",
                TextUtils.isEmpty(value.toString()) ? "" : value.toString().substring(0, value.length() - 1));
    }

    void loadPagerView() {
        // The old fragments and page views are cleared, so a rebuild after the dialog starts from
        // selectList alone.
        mFragmentDataList.clear();
        mViewPager.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            // The second argument to newInstance is false for just one page and true for all the
            // others. The false page is index 0 when id is empty or "MainActivity"; otherwise it
            // is the page whose category id equals id.
            if (TextUtils.isEmpty(id) || "MainActivity".equals(id)) {
                if (i == 0) {
                    mFragmentDataList.add(ArticlePagerFragment.newInstance(i, false,
                            selectList.get(i).getId()));
                } else {
                    mFragmentDataList.add(ArticlePagerFragment.newInstance(i, true,
                            selectList.get(i).getId()));
                }
            } else {

                if (id.equals(selectList.get(i).getId())) {
                    mFragmentDataList.add(ArticlePagerFragment.newInstance(i, false,
                            selectList.get(i).getId()));
                } else {
                    mFragmentDataList.add(ArticlePagerFragment.newInstance(i, true,
                            selectList.get(i).getId()));
                }

            }

        }
        // Clearing the adapter first detaches the old one before the new fragment list is
        // attached.
        mViewPager.setAdapter(null);
        // Keeps every page alive off screen. With a single category the limit is 0, which
        // ViewPager raises to its default of 1.
        mViewPager.setOffscreenPageLimit(selectList.size() - 1);
        articleFragmentAdapter = new ArticleViewPagerAdapter2(getChildFragmentManager(),
                mFragmentDataList);
        mViewPager.setAdapter(articleFragmentAdapter);

        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads selectList on each call, so commonNavigator.notifyDataSetChanged shows
                // grid edits as tabs before the pages are rebuilt.
                return selectList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(selectList.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title view, so each title opens its own page.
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
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events so the tab line follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);


    }

    @Override
    public void onDestroyView() {
        // The dismiss listener runs only after the views are unbound, so the edits are saved here
        // and the pages are not rebuilt.
        if (mDialog != null && mDialog.isShowing()) {
            if (selectListMody) saveUnSelectList();
            selectListMody = false;
            mDialog.dismiss();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Grids inside the category dialog: grid_selected shows selectList and grid_unselected shows
     * unSelectList.
     */
    DynamicGridView grid_selected;
    DynamicGridView grid_unselected;

    /**
     * Set by any move or drag in the dialog. It tells the dismiss listener and onDestroyView that
     * the hidden ids must be saved.
     */
    private boolean selectListMody = false;

    DynamicGridViewAdapter selectedAdapter;
    DynamicGridViewAdapter unSelectedAdapter;

    private Dialog mDialog;

    @OnClick(R.id.iv_select)
    void onIvSelect() {
        // Does nothing until categories have loaded. A tap while the dialog is open cancels it,
        // which runs the dismiss listener.
        if (selectList == null || selectList.size() < 1) return;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        } else {
            onDynamicDialog();
        }
    }

    public void onDynamicDialog() {

        // The dialog and its grids are built once and reused. Later opens only call show, so the
        // grids keep their adapters.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_dynamic_grid);
            grid_selected = (DynamicGridView) mDialog.findViewById(R.id.grid_selected);
            grid_unselected = (DynamicGridView) mDialog.findViewById(R.id.grid_unselected);
            MyTextView tv_finish = (MyTextView) mDialog.findViewById(R.id.tv_finish);
            initGridAdapter();
            initUnGridAdapter();
            // The offset passed is the toolbar height plus the status bar height plus 40 dp, so
            // setParams must have supplied a toolbar before the first open.
            ChainforUtils.setDialogWidthAndHeight4All(mContext, mDialog,
                    toolbar.getHeight() + ChainforUtils.getStatusBarHeight(mContext) +
                            ChainforUtils.dip2px(mContext, 40));
            // Closing after an edit saves the hidden ids and rebuilds pages and tabs from
            // selectList. Clearing the flag means closing without a new edit rebuilds nothing.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (selectListMody) {
                        saveUnSelectList();
                        loadPagerView();
                        selectListMody = false;
                    }
                }
            });
            tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel also dismisses, so the finish button goes through the same save and
                    // rebuild path.
                    mDialog.cancel();
                }
            });
        }
        mDialog.show();
    }

    void initGridAdapter() {
        if (selectedAdapter == null) {
            selectedAdapter = new DynamicGridViewAdapter(mContext, selectList, 4, 1);
            grid_selected.setAdapter(selectedAdapter);
            grid_selected.setOnDropListener(new DynamicGridView.OnDropListener() {
                @Override
                public void onActionDrop() {

                    // Ends edit mode on every drop. After an edit, the titles are refreshed and
                    // the pager jumps to page 0, because the old pages stay in place until the
                    // dialog closes.
                    grid_selected.stopEditMode();
                    if (selectListMody) {
                        commonNavigator.notifyDataSetChanged();
                        mViewPager.setCurrentItem(0);
                    }
                }
            });

            grid_selected.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
                    // Position 0 holds the fixed entry, so it never enters edit mode. Returning
                    // true consumes the long press.
                    if (index != 0) {
                        grid_selected.startEditMode(index);
                    }
                    return true;
                }
            });

            grid_selected.setOnDragListener(new DynamicGridView.OnDragListener() {
                @Override
                public void onDragStarted(int position) {

                }

                @Override
                public void onDragPositionsChanged(int oldPosition, int newPosition) {
                    // Only a real position change counts as an edit.
                    if (oldPosition != newPosition) {
                        selectListMody = true;
                    }
                }
            });
            grid_selected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Moves the tapped category to the hidden grid. The fixed entry at position 0
                    // cannot be hidden. The bean is read from selectList before either adapter
                    // changes.
                    if (position != 0) {
                        AppContentResponseBean bean = selectList.get(position);
                        unSelectedAdapter.add(bean);
                        selectedAdapter.remove(bean);
                        commonNavigator.notifyDataSetChanged();
                        mViewPager.setCurrentItem(0);
                        selectListMody = true;
                    }
                }
            });
        }
    }

    void initUnGridAdapter() {
        if (unSelectedAdapter == null) {
            unSelectedAdapter = new DynamicGridViewAdapter(mContext, unSelectList, 4, 2);
            grid_unselected.setAdapter(unSelectedAdapter);
            grid_unselected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Any hidden category can be restored. It is added back through
                    // selectedAdapter, and the pager returns to page 0 as it does when a category
                    // is hidden.
                    AppContentResponseBean bean = unSelectList.get(position);
                    unSelectedAdapter.remove(bean);
                    selectedAdapter.add(bean);
                    commonNavigator.notifyDataSetChanged();
                    mViewPager.setCurrentItem(0);
                    selectListMody = true;
                }
            });

        }
    }

    @Override
    public void onClick(View v) {

    }
}
