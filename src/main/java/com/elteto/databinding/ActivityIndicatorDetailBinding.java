/*
 * Binds activity_indicator_detail to typed fields for its collapsing toolbar layout, toolbar, back
 * icon and list. The static id map gives each id'd view a slot, mapBindings fills a five-entry
 * array from the root, and the constructor casts each slot into its field. Every factory method
 * ends either in DataBindingUtil.inflate or in the tag-checked bind. The dirty flag only records
 * whether the one queued rebind pass has run.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elteto.R;

/**
 * View holder for activity_indicator_detail: a collapsing header with the back button above the
 * explanation list. It declares no variables.
 */
public class ActivityIndicatorDetailBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so no include table is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * Starts with all bits set, so a pending pass is reported even before invalidateAll sets only
     * bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityIndicatorDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch; onFieldChange
        // accordingly handles none.
        super(bindingComponent, root, 0);
        // 5 slots are the root plus the four ids mapped above; an id missing from the inflated
        // tree leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Removes the layout tag, so a second bind() on this root fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[1];
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for the next frame rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock as invalidateAll keeps a concurrent
        // invalidation from being lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables, so there is nothing to apply.
    }

    @NonNull
    public static ActivityIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and creates the binding for
        // that layout id.
        return DataBindingUtil.<ActivityIndicatorDetailBinding>inflate(inflater, R.layout.activity_indicator_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams; the
        // result then goes through bind(), which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_indicator_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIndicatorDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIndicatorDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_indicator_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIndicatorDetailBinding(bindingComponent, view);
    }
}
