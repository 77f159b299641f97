/*
 * Binds the views of the activity_quotation_pair layout to typed public fields; the layout has no
 * binding variables or expressions. A static map from view id to slot number is built once. The
 * constructor passes that map to mapBindings, which returns one array slot per view, and then
 * casts each slot into its field. The bind overloads always end in the constructor; the inflate
 * overloads either call bind or hand off to DataBindingUtil.inflate. After construction, one dirty
 * flag links invalidateAll, hasPendingBindings and executeBindings, but executeBindings only
 * clears it because nothing here is bound.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.view.module.DrawableTextView;
import com.elteto.view.module.MyTextView;
import com.elteto.view.quatation.kline.KLine;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityQuotationPairBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Barrier barrierTitleEnd;
    @NonNull
    public final Barrier barrierTitleStart;
    @NonNull
    public final ConstraintLayout clBar;
    @NonNull
    public final CoordinatorLayout clHeader;
    @NonNull
    public final ConstraintLayout clPrice;
    @NonNull
    public final FrameLayout flCover;
    @NonNull
    public final FrameLayout flKline;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLast;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final ImageView ivWarn;
    @NonNull
    public final KLine kline;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final ConstraintLayout llMenu;
    @NonNull
    public final LinearLayout llRefresh;
    @NonNull
    public final LinearLayout llTabCycle;
    @NonNull
    public final LinearLayout llTabIndicator;
    @NonNull
    public final LinearLayout llTabIndicatorMain;
    @NonNull
    public final LinearLayout llTabOrientation;
    @NonNull
    public final LinearLayout llTabSetting;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBuy1;
    @NonNull
    public final TextView tvChangePer24H;
    @NonNull
    public final TextView tvChangeRate;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final DrawableTextView tvFav;
    @NonNull
    public final TextView tvHigh;
    @NonNull
    public final TextView tvLow;
    @NonNull
    public final DrawableTextView tvMoneyType;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final TextView tvOrientation;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceDiff;
    @NonNull
    public final TextView tvPriceSymbol;
    @NonNull
    public final TextView tvSell1;
    @NonNull
    public final DrawableTextView tvShare;
    @NonNull
    public final MyTextView tvSub;
    @NonNull
    public final TextView tvTabCycle;
    @NonNull
    public final TextView tvTabIndicator;
    @NonNull
    public final TextView tvTabIndicatorMain;
    @NonNull
    public final TextView tvTabSetting;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvVol;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x1. It is read and written only under this object's
     * lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuotationPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 52 is the highest slot in sViewsWithIds (51) plus slot 0 for the root view.
        // For example, R.id.kline maps to 39, so the KLine view lands in bindings[39] and is cast
        // into kline a few lines below.
        Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[11];
        this.barrierTitleEnd = (Barrier) bindings[6];
        this.barrierTitleStart = (Barrier) bindings[5];
        this.clBar = (ConstraintLayout) bindings[1];
        this.clHeader = (CoordinatorLayout) bindings[10];
        this.clPrice = (ConstraintLayout) bindings[12];
        this.flCover = (FrameLayout) bindings[40];
        this.flKline = (FrameLayout) bindings[37];
        this.ivBack = (ImageView) bindings[2];
        this.ivLast = (ImageView) bindings[7];
        this.ivNext = (ImageView) bindings[8];
        this.ivRefresh = (ImageView) bindings[49];
        this.ivWarn = (ImageView) bindings[9];
        this.kline = (KLine) bindings[39];
        this.line = (View) bindings[51];
        this.llBottom = (LinearLayout) bindings[45];
        this.llMenu = (ConstraintLayout) bindings[26];
        this.llRefresh = (LinearLayout) bindings[48];
        this.llTabCycle = (LinearLayout) bindings[27];
        this.llTabIndicator = (LinearLayout) bindings[31];
        this.llTabIndicatorMain = (LinearLayout) bindings[29];
        this.llTabOrientation = (LinearLayout) bindings[35];
        this.llTabSetting = (LinearLayout) bindings[33];
        this.magicIndicator = (MagicIndicator) bindings[43];
        this.progressBar = (ProgressBar) bindings[42];
        this.root = (FrameLayout) bindings[0];
        // Clears the layout tag string that bind checked, after the root has been read into slot
        // 0; setRootTag then links the root view to this binding.
        this.root.setTag(null);
        this.tvAmount = (TextView) bindings[24];
        this.tvBuy1 = (TextView) bindings[19];
        this.tvChangePer24H = (TextView) bindings[16];
        this.tvChangeRate = (TextView) bindings[25];
        this.tvClose = (TextView) bindings[21];
        this.tvEmpty = (TextView) bindings[41];
        this.tvFav = (DrawableTextView) bindings[46];
        this.tvHigh = (TextView) bindings[17];
        this.tvLow = (TextView) bindings[20];
        this.tvMoneyType = (DrawableTextView) bindings[47];
        this.tvName = (TextView) bindings[3];
        this.tvOpen = (TextView) bindings[18];
        this.tvOrientation = (TextView) bindings[36];
        this.tvPrice = (TextView) bindings[14];
        this.tvPriceDiff = (TextView) bindings[15];
        this.tvPriceSymbol = (TextView) bindings[13];
        this.tvSell1 = (TextView) bindings[22];
        this.tvShare = (DrawableTextView) bindings[50];
        this.tvSub = (MyTextView) bindings[4];
        this.tvTabCycle = (TextView) bindings[28];
        this.tvTabIndicator = (TextView) bindings[32];
        this.tvTabIndicatorMain = (TextView) bindings[30];
        this.tvTabSetting = (TextView) bindings[34];
        this.tvValue = (TextView) bindings[38];
        this.tvVol = (TextView) bindings[23];
        this.viewPager = (ViewPager) bindings[44];
        setRootTag(root);
        // Marks everything dirty and schedules a first pass of executeBindings for the new
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock that hasPendingBindings and executeBindings use, and
        // requestRebind is called only after the lock is released.
        synchronized (this) {
        this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, which holds from construction until the first
            // executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no binding variables, so the id and value are ignored and true is
      // returned for every id.
      return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the super call passes 0, so there is nothing to
        // dispatch and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, so an invalidateAll that runs after this
        // point leaves its bit set for the next pass. No view is updated because the layout has no
        // expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityQuotationPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component for the two-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuotationPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into the optional parent and lets DataBindingUtil create the binding
        // for the new root.
        return DataBindingUtil.<ActivityQuotationPairBinding>inflate(inflater, R.layout.activity_quotation_pair, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuotationPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuotationPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout params from the file are not applied,
        // then validates and binds the new root through bind.
        return bind(inflater.inflate(R.layout.activity_quotation_pair, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuotationPairBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuotationPairBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from another layout, or one with a
        // null tag, fails equals and throws with the actual tag in the message; for a null tag the
        // message ends in "null".
        if (!"layout/activity_quotation_pair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuotationPairBinding(bindingComponent, view);
    }
    static {
        // Runs once when the class loads, before any constructor can pass the map to mapBindings.
        // The ids tv_fav, tv_money_type and tv_share fill tvFav, tvMoneyType and tvShare through
        // slots 46, 47 and 50.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvSub, 4);
        sViewsWithIds.put(R.id.barrierTitleStart, 5);
        sViewsWithIds.put(R.id.barrierTitleEnd, 6);
        sViewsWithIds.put(R.id.ivLast, 7);
        sViewsWithIds.put(R.id.ivNext, 8);
        sViewsWithIds.put(R.id.ivWarn, 9);
        sViewsWithIds.put(R.id.clHeader, 10);
        sViewsWithIds.put(R.id.appBar, 11);
        sViewsWithIds.put(R.id.clPrice, 12);
        sViewsWithIds.put(R.id.tvPriceSymbol, 13);
        sViewsWithIds.put(R.id.tvPrice, 14);
        sViewsWithIds.put(R.id.tvPriceDiff, 15);
        sViewsWithIds.put(R.id.tvChangePer24H, 16);
        sViewsWithIds.put(R.id.tvHigh, 17);
        sViewsWithIds.put(R.id.tvOpen, 18);
        sViewsWithIds.put(R.id.tvBuy1, 19);
        sViewsWithIds.put(R.id.tvLow, 20);
        sViewsWithIds.put(R.id.tvClose, 21);
        sViewsWithIds.put(R.id.tvSell1, 22);
        sViewsWithIds.put(R.id.tvVol, 23);
        sViewsWithIds.put(R.id.tvAmount, 24);
        sViewsWithIds.put(R.id.tvChangeRate, 25);
        sViewsWithIds.put(R.id.llMenu, 26);
        sViewsWithIds.put(R.id.llTabCycle, 27);
        sViewsWithIds.put(R.id.tvTabCycle, 28);
        sViewsWithIds.put(R.id.llTabIndicatorMain, 29);
        sViewsWithIds.put(R.id.tvTabIndicatorMain, 30);
        sViewsWithIds.put(R.id.llTabIndicator, 31);
        sViewsWithIds.put(R.id.tvTabIndicator, 32);
        sViewsWithIds.put(R.id.llTabSetting, 33);
        sViewsWithIds.put(R.id.tvTabSetting, 34);
        sViewsWithIds.put(R.id.llTabOrientation, 35);
        sViewsWithIds.put(R.id.tvOrientation, 36);
        sViewsWithIds.put(R.id.flKline, 37);
        sViewsWithIds.put(R.id.tvValue, 38);
        sViewsWithIds.put(R.id.kline, 39);
        sViewsWithIds.put(R.id.flCover, 40);
        sViewsWithIds.put(R.id.tvEmpty, 41);
        sViewsWithIds.put(R.id.progressBar, 42);
        sViewsWithIds.put(R.id.magicIndicator, 43);
        sViewsWithIds.put(R.id.viewPager, 44);
        sViewsWithIds.put(R.id.llBottom, 45);
        sViewsWithIds.put(R.id.tv_fav, 46);
        sViewsWithIds.put(R.id.tv_money_type, 47);
        sViewsWithIds.put(R.id.llRefresh, 48);
        sViewsWithIds.put(R.id.ivRefresh, 49);
        sViewsWithIds.put(R.id.tv_share, 50);
        sViewsWithIds.put(R.id.line, 51);
    }
}
