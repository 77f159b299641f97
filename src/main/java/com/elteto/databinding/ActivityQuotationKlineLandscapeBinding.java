/*
 * Holds typed references to the 22 id-bearing views of the landscape K-line layout and to its root
 * ConstraintLayout, exposed as the public field root. These include the KLine chart, the tab and
 * value text views, two constraint Barriers, a cover view, an empty-text view and a progress bar.
 * All are collected in one tree walk in the constructor. The static inflate and bind methods
 * create the binding from a LayoutInflater or an existing view, and bind checks the root's layout
 * tag. The layout declares no variables, so invalidateAll, hasPendingBindings and executeBindings
 * only toggle one dirty bit and update no view.
 */
package com.elteto.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elteto.R;

public class ActivityQuotationKlineLandscapeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array from mapBindings; index 0 is the root, so
        // these 22 ids need 23 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLast, 1);
        sViewsWithIds.put(R.id.barrierTitleStart, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
        sViewsWithIds.put(R.id.barrierTitleEnd, 5);
        sViewsWithIds.put(R.id.ivNext, 6);
        sViewsWithIds.put(R.id.tvTabCycle1, 7);
        sViewsWithIds.put(R.id.tvTabCycle2, 8);
        sViewsWithIds.put(R.id.tvTabCycle3, 9);
        sViewsWithIds.put(R.id.tvTabCycle, 10);
        sViewsWithIds.put(R.id.tvTabIndicatorMain, 11);
        sViewsWithIds.put(R.id.tvTabIndicator, 12);
        sViewsWithIds.put(R.id.tvTabSetting, 13);
        sViewsWithIds.put(R.id.ivOrientation, 14);
        sViewsWithIds.put(R.id.kline, 15);
        sViewsWithIds.put(R.id.tvValue, 16);
        sViewsWithIds.put(R.id.tvChangeRateTag, 17);
        sViewsWithIds.put(R.id.tvChangeRate, 18);
        sViewsWithIds.put(R.id.tvAmplitude, 19);
        sViewsWithIds.put(R.id.vCover, 20);
        sViewsWithIds.put(R.id.tvEmpty, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
    }
    // views
    @NonNull
    public final android.support.constraint.Barrier barrierTitleEnd;
    @NonNull
    public final android.support.constraint.Barrier barrierTitleStart;
    @NonNull
    public final android.widget.ImageView ivLast;
    @NonNull
    public final android.widget.ImageView ivNext;
    @NonNull
    public final android.widget.ImageView ivOrientation;
    @NonNull
    public final com.elteto.view.quatation.kline.KLine kline;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * The root ConstraintLayout; inside the constructor the parameter of the same name shadows
     * this field, so it must be written as this.root there.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView tvAmplitude;
    @NonNull
    public final android.widget.TextView tvChangeRate;
    @NonNull
    public final android.widget.TextView tvChangeRateTag;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvTabCycle;
    @NonNull
    public final android.widget.TextView tvTabCycle1;
    @NonNull
    public final android.widget.TextView tvTabCycle2;
    @NonNull
    public final android.widget.TextView tvTabCycle3;
    @NonNull
    public final android.widget.TextView tvTabIndicator;
    @NonNull
    public final android.widget.TextView tvTabIndicatorMain;
    @NonNull
    public final android.widget.TextView tvTabSetting;
    @NonNull
    public final android.widget.TextView tvValue;
    @NonNull
    public final android.view.View vCover;

    /**
     * -1 sets all bits, so hasPendingBindings is true even before invalidateAll; the constructor's
     * invalidateAll then leaves only 0x1.
     */
    private long mDirtyFlags = -1;
    public ActivityQuotationKlineLandscapeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 is the root plus the 22 ids above; e.g. kline comes back at index 15 and progressBar
        // at 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.barrierTitleEnd = (android.support.constraint.Barrier) bindings[5];
        this.barrierTitleStart = (android.support.constraint.Barrier) bindings[2];
        this.ivLast = (android.widget.ImageView) bindings[1];
        this.ivNext = (android.widget.ImageView) bindings[6];
        this.ivOrientation = (android.widget.ImageView) bindings[14];
        this.kline = (com.elteto.view.quatation.kline.KLine) bindings[15];
        this.progressBar = (android.widget.ProgressBar) bindings[22];
        // Index 0 is always the root passed to mapBindings, here cast to ConstraintLayout.
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after bind has checked it, so calling bind on this view a
        // second time throws.
        this.root.setTag(null);
        this.tvAmplitude = (android.widget.TextView) bindings[19];
        this.tvChangeRate = (android.widget.TextView) bindings[18];
        this.tvChangeRateTag = (android.widget.TextView) bindings[17];
        this.tvEmpty = (android.widget.TextView) bindings[21];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvTabCycle = (android.widget.TextView) bindings[10];
        this.tvTabCycle1 = (android.widget.TextView) bindings[7];
        this.tvTabCycle2 = (android.widget.TextView) bindings[8];
        this.tvTabCycle3 = (android.widget.TextView) bindings[9];
        this.tvTabIndicator = (android.widget.TextView) bindings[12];
        this.tvTabIndicatorMain = (android.widget.TextView) bindings[11];
        this.tvTabSetting = (android.widget.TextView) bindings[13];
        this.tvValue = (android.widget.TextView) bindings[16];
        this.vCover = (android.view.View) bindings[20];
        // Here root is the View parameter, not the field; both refer to the same view, and this
        // stores the binding on it for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this returns false and never forces a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so an invalidateAll from another
            // thread between the read and the reset is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityQuotationKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuotationKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_quotation_kline_landscape and returns its binding; when attachToRoot
        // is false, root only supplies layout params and the view is not added to it.
        return (ActivityQuotationKlineLandscapeBinding)DataBindingUtil.<ActivityQuotationKlineLandscapeBinding>inflate(inflater, R.layout.activity_quotation_kline_landscape, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuotationKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuotationKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the XML root's layout_ params are not applied until the view is
        // added somewhere.
        return bind(inflater.inflate(R.layout.activity_quotation_kline_landscape, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuotationKlineLandscapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuotationKlineLandscapeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view still carrying this layout's root tag; any other view, or one
        // already bound, throws.
        if (!"layout/activity_quotation_kline_landscape_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuotationKlineLandscapeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
