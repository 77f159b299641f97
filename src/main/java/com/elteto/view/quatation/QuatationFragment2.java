/*
 * Builds a tabbed quotation screen from navigation categories fetched from the API. Only
 * categories whose type matches the fragment's type argument are kept, and for the currency type
 * three built-in tabs are put in front of them. formatSelectList splits the categories into shown
 * and hidden lists using id lists saved in shared preferences, and loadPagerView then builds one
 * child fragment per shown category and binds a MagicIndicator title strip to the ViewPager. A
 * dialog with two grids lets the user reorder, hide or restore categories; dismissing it after any
 * edit saves both lists and rebuilds the pager. Hiding or showing this fragment is passed on to
 * the child on the current page.
 */
package com.elteto.view.quatation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elteto.R;
import com.elteto.adapter.ArticleViewPagerAdapter2;
import com.elteto.adapter.DynamicGridViewAdapter;
import com.elteto.common.util.ChainforUtils;
import com.elteto.common.util.net.DataLayer;
import com.elteto.model.QuatationNavNetModel;
import com.elteto.view.base.BaseFragment;
import com.elteto.view.base.LazyBaseFragment;
import com.elteto.view.base.SharePreferencesUtils;
import com.elteto.view.module.MyTextView;
import com.elteto.view.module.dynamicgrid.DynamicGridView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Observable;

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

public class QuatationFragment2 extends BaseFragment implements View.OnClickListener {

    @BindString(R.string.s_quatation_title)
    String sTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    Context mContext;
    private Dialog mDialog;
    private final String TAG = "QuatationFragment2";
    /**
     * Banner ids for the locally built tabs. formatSelectList and loadPagerView recognise the
     * built-in tabs only by these ids, so a server category with one of these ids would be handled
     * as built-in.
     */
    private final int ID_OWNER = 100001;
    private final int ID_ALL = 100002;
    private final int ID_MARKET_VALUE = 100003;
    private ArticleViewPagerAdapter2 articleFragmentAdapter;
    @BindColor(R.color.blue)
    int cBlue;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * These lists are cleared and refilled, never reassigned. The navigator adapter's getCount and
     * getTitleView read selectList directly, and the grid adapters are built over selectList and
     * unSelectList.
     */
    final List<LazyBaseFragment> mFragmentDataList = new ArrayList<>();
    /**
     * mListAll holds every category for mType; selectList (shown tabs, in tab order) and
     * unSelectList (hidden) are built from it by formatSelectList.
     */
    final List<QuatationNavNetModel.AppContentResponseBean> mListAll = new ArrayList<>();
    final List<QuatationNavNetModel.AppContentResponseBean> selectList = new ArrayList<>();
    final List<QuatationNavNetModel.AppContentResponseBean> unSelectList = new ArrayList<>();
    DynamicGridView grid_selected;
    DynamicGridView grid_unselected;
    DynamicGridViewAdapter selectedAdapter;
    DynamicGridViewAdapter unSelectedAdapter;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindColor(R.color.textColorGray)
    int cHuise;
    /**
     * Set by a drag that really moves an item or by a tap that moves a category between the grids;
     * read on drop and on dialog dismiss, and reset after saving.
     */
    private boolean selectListMody = false;
    CommonNavigator commonNavigator;
    private int mType;
    /**
     * Compared with each category's getType() in getData and passed in through newInstance.
     */
    public static final int TYPE_CURRENCY = 1;//排行
    public static final int TYPE_EXCHANGE = 2;//交易所
    public static final String ORDER_0 = "0";
    public static final String ORDER_1 = "1";
    public static final String ORDER_2 = "2";
    public static final String ORDER_3 = "3";
    public static final String ORDER_4 = "4";
    public static final String ORDER_5 = "5";
    public static final String ORDER_6 = "6";
    public static final String ORDER_7 = "7";
    public static final String ORDER_8 = "8";
    public static final String ORDER_9 = "9";
    public static final String ORDER_10 = "10";
    public static final String ORDER_11 = "11";
    public static final String ORDER_12 = "12";
    public static final String ORDER_13 = "13";
    public static final String ORDER_14 = "14";
    public static final String ORDER_15 = "15";
    public static final String ORDER_16 = "16";
    public static final String ORDER_17 = "17";
    public static final int pageSize = 20;
    Unbinder unbinder;
    View view;

    /**
     * The type is stored in the arguments; initConstants reads it back and uses TYPE_CURRENCY if
     * it is absent.
     */
    public static QuatationFragment2 newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        QuatationFragment2 quatationFragment = new QuatationFragment2();
        quatationFragment.setArguments(args);
        return quatationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With saved state present, no layout is inflated and no views are bound.
        if (savedInstanceState != null) return null;
        view = inflater.inflate(R.layout.fragment_quatation2, container, false);
        unbinder = ButterKnife.bind(this, view);

        setType(TAG);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before requestData: getData filters by mType and formatSelectList reads
        // preferences through mContext.
        initConstants();
        requestData();
    }

    void initConstants() {
        mContext = getActivity();
        mType = getArguments().getInt("type", TYPE_CURRENCY);
    }

    @Override
    public void requestData() {
        getData();
    }

    void getData() {
        // Flattens the response's category list, keeps entries whose type equals mType and
        // collects them into one list. The subscription is registered in mCompositeDisposable. On
        // error the stack trace is only printed and the lists stay unchanged.
        DataLayer.get().getApi().getQuatationNavList()
                .compose(DataLayer.applySchedulers())
                .doOnSubscribe(mCompositeDisposable::add)
                .map(QuatationNavNetModel::getAppContentResponse)
                .flatMap(Observable::fromIterable)
                .filter(t -> {
                    return mType == t.getType();
                })
                .toList()
                .subscribe(t -> {
                    // All three lists are cleared first, so a repeated load replaces the
                    // categories instead of appending duplicates.
                    ifFirstLoad = false;
                    mListAll.clear();
                    selectList.clear();
                    unSelectList.clear();
                    mListAll.addAll(t);
                    loadUI();
                }, ThrowableExtension::printStackTrace);

    }

    void loadUI() {
        // Built-in tabs are inserted at indices 0, 1 and 2 in the order owner, market value, all.
        // For example, server categories [A, B] become [owner, market value, all, A, B].
        if (mType == TYPE_CURRENCY) {
            //自选
            QuatationNavNetModel.AppContentResponseBean ar = new QuatationNavNetModel.AppContentResponseBean();
            ar.setBannerId(ID_OWNER);
            ar.setBannerName("自选");
            mListAll.add(0, ar);
            //市值
            QuatationNavNetModel.AppContentResponseBean ar1 = new QuatationNavNetModel.AppContentResponseBean();
            ar1.setBannerId(ID_MARKET_VALUE);
            ar1.setBannerName("市值");
            mListAll.add(1, ar1);
            //综合
            QuatationNavNetModel.AppContentResponseBean ar2 = new QuatationNavNetModel.AppContentResponseBean();
            ar2.setBannerId(ID_ALL);
            ar2.setBannerName("综合");
            mListAll.add(2, ar2);
        }
        formatSelectList();
        loadPagerView();

    }

    /**
     * 格式化选择列表
     */
    void formatSelectList() {
        // Keys carry mType as a suffix, so each type keeps its own layout, e.g.
        // KEY_QUATATION_CATEGORY_SELECT1 for the currency type. saveUnSelectList writes these
        // values as comma-joined banner ids.
        List<String> selectListsp = SharePreferencesUtils.getHomeSearchHistoryDataFromSP(mContext, "chainfor", "KEY_QUATATION_CATEGORY_SELECT" + (mType));
        List<String> unSelectListsp = SharePreferencesUtils.getHomeSearchHistoryDataFromSP(mContext, "chainfor", "KEY_QUATATION_CATEGORY_DELETE" + (mType));

        //没有保存过分类时全部选中
        if (selectListsp == null) {
            // Nothing has been saved yet, so every category is shown in mListAll order and
            // unSelectList stays empty.
            selectList.addAll(mListAll);
            return;
        }
        // Nothing hidden is saved as "", which reads back as null.
        if (unSelectListsp == null) unSelectListsp = new ArrayList<>();
        for (String s : unSelectListsp) {
            // A saved entry that is not an integer makes Integer.valueOf throw.
            int id = Integer.valueOf(s);
            for (QuatationNavNetModel.AppContentResponseBean bean : mListAll) {
                // Built-in ids are never put into unSelectList, so those tabs cannot end up
                // hidden. Saved ids that are no longer in mListAll match nothing and are dropped.
                if (bean.getBannerId() == id && ID_OWNER != id && ID_ALL != id && ID_MARKET_VALUE != id) {
                    unSelectList.add(bean);
                    break;
                }
            }
        }

        // Example: mListAll is [owner, market, all, A, B, C], saved select is
        // "100001,100003,100002,B" and saved delete is "A". unSelectList becomes [A], this loop
        // gives [owner, market, all, B], and C is then appended, giving [owner, market, all, B,
        // C].
        for (String s : selectListsp) {
            int id = Integer.valueOf(s);
            for (QuatationNavNetModel.AppContentResponseBean bean : mListAll) {
                // An id saved in both lists counts as unselected, because the unselected pass runs
                // first and this check excludes its beans. The built-in tabs keep their saved
                // places (first).
                if (bean.getBannerId() == id && !unSelectList.contains(bean)) {
                    selectList.add(bean);
                    break;
                }
            }
        }

        // Whatever neither saved list names is appended to selectList in mListAll order. This
        // covers categories the server added since the last save, so no category is lost.
        List<QuatationNavNetModel.AppContentResponseBean> temp = new ArrayList<>(mListAll);
        // removeAll matches the same bean instances, because both lists were filled from mListAll.
        temp.removeAll(unSelectList);
        temp.removeAll(selectList);
        selectList.addAll(temp);

    }

    /**
     * 保存选择／没选列表
     */
    void saveUnSelectList() {
        // Ids are joined with commas and the trailing comma is cut off with substring, so [100001,
        // 7, 9] is saved as "100001,7,9" and an empty list as "". Saving selectList in its current
        // order is what keeps the drag order across loads.
        StringBuilder builder = new StringBuilder();
        for (QuatationNavNetModel.AppContentResponseBean t : selectList) {
            builder.append(t.getBannerId()).append(",");
        }
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "KEY_QUATATION_CATEGORY_SELECT" + (mType), TextUtils.isEmpty(builder.toString()) ? "" : builder.toString().substring(0, builder.length() - 1));
        StringBuilder builder1 = new StringBuilder();
        for (QuatationNavNetModel.AppContentResponseBean t : unSelectList) {
            builder1.append(t.getBannerId()).append(",");
        }
        SharePreferencesUtils.saveStringValue2SP(mContext, "chainfor", "KEY_QUATATION_CATEGORY_DELETE" + (mType), TextUtils.isEmpty(builder1.toString()) ? "" : builder1.toString().substring(0, builder1.length() - 1));

    }


    void loadPagerView() {
        // One child fragment is added per selectList entry, in the same order, so pager index i,
        // title index i and selectList index i always describe the same category.
        mFragmentDataList.clear();
        mViewPager.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getBannerId() == ID_ALL) {
                mFragmentDataList.add(QuatationFragmentAll.newInstance(false));
            } else if (selectList.get(i).getBannerId() == ID_OWNER) {
                mFragmentDataList.add(QuatationFragmentOwner.newInstance(true));
            } else if (selectList.get(i).getBannerId() == ID_MARKET_VALUE) {
                mFragmentDataList.add(MarketValueFragment2.newInstance(true));
            } else {
                mFragmentDataList.add(QuatationFragmentCurrency.newInstance(true, selectList.get(i).getType(), selectList.get(i).getBannerId(), selectList.get(i).getBannerName()));
            }

        }
        // The old adapter is detached before the new one is attached to the rebuilt fragment list.
        mViewPager.setAdapter(null);
        // A limit of size minus 1 keeps every page alive. With a single tab this is 0, which
        // ViewPager raises to its default of 1.
        mViewPager.setOffscreenPageLimit(selectList.size() - 1);
        articleFragmentAdapter = new ArticleViewPagerAdapter2(getChildFragmentManager(), mFragmentDataList);
        mViewPager.setAdapter(articleFragmentAdapter);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return selectList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(cHuise);
                colorTransitionPagerTitleView.setSelectedColor(cBlue);
                colorTransitionPagerTitleView.setText(selectList.get(index).getBannerName());
                // Tapping a title switches the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));//增加点击事件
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

        // Binds the indicator to the pager, so page scrolls and selections move the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // For the currency type, the first load ever opens page 3, the first category after the
        // three built-ins, and records KEY_AGAIN_TO_MAIN. Every later load opens page 1, the
        // market value tab.
        if (mType == TYPE_CURRENCY) {
            boolean isAgain2Main = SharePreferencesUtils.getBooleanValueFromSP(mContext, "chainfor", "KEY_AGAIN_TO_MAIN");
            if (isAgain2Main) {
                mViewPager.setCurrentItem(1);
            } else {
                mViewPager.setCurrentItem(3);
                SharePreferencesUtils.saveBooleanValue2SP(mContext, "chainfor", "KEY_AGAIN_TO_MAIN", true);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_select})
    void onIvSelect() {
        // Before data has loaded, mListAll is empty and the dialog is not opened.
        if (mListAll.isEmpty()) return;
        // The button toggles the dialog: it closes an open one, otherwise it shows it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        } else {
            onDynamicDialog();
        }
    }

    public void onDynamicDialog() {
        // The dialog, its grids and their adapters are created once and reused on later opens.
        // Dialog.cancel also dismisses it, so both the finish button and the toggle reach the
        // dismiss listener.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.MyDialog);
            mDialog.setContentView(R.layout.layout_dialog_dynamic_grid);
            grid_selected = (DynamicGridView) mDialog.findViewById(R.id.grid_selected);
            grid_unselected = (DynamicGridView) mDialog.findViewById(R.id.grid_unselected);
            MyTextView tv_finish = (MyTextView) mDialog.findViewById(R.id.tv_finish);
            initGridAdapter();
            initUnGridAdapter();

            ChainforUtils.setDialogWidthAndHeight4All(mContext, mDialog, ChainforUtils.dip2px(getContext(), 56) + ChainforUtils.getStatusBarHeight(mContext) + ChainforUtils.dip2px(mContext, 37));
            // Saving and rebuilding the pager happen only when something changed while the dialog
            // was open.
            mDialog.setOnDismissListener(dialog -> {
                if (selectListMody) {
                    saveUnSelectList();
                    loadPagerView();
                    selectListMody = false;
                }
            });
            tv_finish.setOnClickListener(v -> mDialog.cancel());
        }
        mDialog.show();
    }

    void initGridAdapter() {
        if (selectedAdapter == null) {
            //行情分类下前三项（自选、市值、综合）不可拖动
            selectedAdapter = new DynamicGridViewAdapter(mContext, selectList, 4, 1, mType);
            grid_selected.setAdapter(selectedAdapter);
            // After a drop, edit mode ends. If the order changed, the titles are refreshed from
            // selectList at once, while the pages themselves are rebuilt only when the dialog is
            // dismissed.
            grid_selected.setOnDropListener(() -> {
                grid_selected.stopEditMode();
                if (selectListMody) {
                    commonNavigator.notifyDataSetChanged();
                    mViewPager.setCurrentItem(1);
                }
            });
            grid_selected.setOnItemLongClickListener((parent, view, position, id) -> {
                if (mType == TYPE_CURRENCY) {
                    // For the currency type, dragging starts only from position 3 onward, so the
                    // built-in tabs stay at positions 0 to 2. Any position can be dragged for
                    // other types.
                    if (position > 2) {
                        grid_selected.startEditMode(position);
                    }
                } else {
                    grid_selected.startEditMode(position);
                }
                return true;
            });
            grid_selected.setOnDragListener(new DynamicGridView.OnDragListener() {
                @Override
                public void onDragStarted(int position) {

                }

                @Override
                public void onDragPositionsChanged(int oldPosition, int newPosition) {
                    // A drag that ends where it started does not count as a change.
                    if (oldPosition != newPosition) {
                        selectListMody = true;
                    }
                }
            });
            grid_selected.setOnItemClickListener((parent, view, position, id) -> {
                //行情分类下前三项（自选、市值、综合）不可去除
                if (mType == TYPE_CURRENCY ) {
                    // Taps on the three built-in tabs are ignored, so they cannot be hidden.
                    if (position < 3) return;
                }

                // The tapped category moves from the shown grid to the hidden grid through the two
                // adapters, which are built over selectList and unSelectList.
                QuatationNavNetModel.AppContentResponseBean bean = selectList.get(position);
                unSelectedAdapter.add(bean);
                selectedAdapter.remove(bean);
                commonNavigator.notifyDataSetChanged();
                mViewPager.setCurrentItem(1);
                selectListMody = true;
            });
        }
    }

    void initUnGridAdapter() {
        if (unSelectedAdapter == null) {
            unSelectedAdapter = new DynamicGridViewAdapter(mContext, unSelectList, 4, 2, mType);
            grid_unselected.setAdapter(unSelectedAdapter);
            grid_unselected.setOnItemClickListener((parent, view, position, id) -> {

                // The reverse move: the tapped hidden category is shown again and the change is
                // marked for saving on dismiss.
                QuatationNavNetModel.AppContentResponseBean bean = unSelectList.get(position);
                unSelectedAdapter.remove(bean);
                selectedAdapter.add(bean);
                commonNavigator.notifyDataSetChanged();
                mViewPager.setCurrentItem(1);
                selectListMody = true;

            });
        }

    }


    @Override
    public void onClick(View v) {
    }

    /**
     * 隐藏界面时断开连接，显示时重新连接
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the child on the current page is disconnected when this fragment is hidden and
        // refreshed when it is shown again.
        super.onHiddenChanged(hidden);
        if (hidden) {
            disconnect();
        } else {
            connect();
        }
    }

    public void disconnect() {
        if (!mFragmentDataList.isEmpty()) {
            // The pager's current index is used directly as an index into mFragmentDataList, which
            // relies on loadPagerView building both from selectList in the same order.
            LazyBaseFragment lb = mFragmentDataList.get(mViewPager.getCurrentItem());
            if (lb instanceof QuatationFragmentAll) {
                ((QuatationFragmentAll) lb).disconnectWebSocket();
            } else if (lb instanceof QuatationFragmentOwner) {
                ((QuatationFragmentOwner) lb).disconnectWebSocket();
            } else if (lb instanceof MarketValueFragment2) {
                ((MarketValueFragment2) lb).disconnectWebSocket();
            } else if (lb instanceof QuatationFragmentCurrency) {
                ((QuatationFragmentCurrency) lb).disconnectWebSocket();
            }
        }

    }


    public void connect() {
        if (!mFragmentDataList.isEmpty()) {
            // The child types name their refresh methods differently, so each one is called
            // through its own cast.
            LazyBaseFragment lb = mFragmentDataList.get(mViewPager.getCurrentItem());
            if (lb instanceof QuatationFragmentAll) {
                ((QuatationFragmentAll) lb).refreshDataOnVisible();
            } else if (lb instanceof QuatationFragmentOwner) {
                ((QuatationFragmentOwner) lb).refreshDataOnVisible();
            } else if (lb instanceof MarketValueFragment2) {
                ((MarketValueFragment2) lb).refreshListOnVisible();
            } else if (lb instanceof QuatationFragmentCurrency) {
                ((QuatationFragmentCurrency) lb).refreshListOnVisible();
            }
        }

    }
}
