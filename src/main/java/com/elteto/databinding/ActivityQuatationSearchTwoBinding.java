/*
 * Holds typed references to the nine id-bearing views of the activity_quatation_search_two layout,
 * among them the search field, two RecyclerViews and a SmartRefreshLayout, plus its root
 * LinearLayout. The constructor finds all of them in a single walk of the view tree. The static
 * inflate and bind entry points create it from a LayoutInflater or an existing view. No variables
 * are declared, so the dirty-flag methods only track one bit and bind nothing.
 */
package com.elteto.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elteto.R;

public class ActivityQuatationSearchTwoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is paired with its index in the array that mapBindings returns; index 0 is
        // kept for the root, so 9 ids need 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title_right, 2);
        sViewsWithIds.put(R.id.rl_search, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.iv_clear1, 5);
        sViewsWithIds.put(R.id.recyclerHot, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.tvEmpty, 9);
    }
    // views
    @NonNull
    public final com.elteto.view.module.MyEditText etSearch;
    @NonNull
    public final android.widget.ImageView ivClear1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerHot;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlSearch;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final com.elteto.view.module.MyTextView tvTitleRight;

    /**
     * -1 sets every bit, so a pending rebind is reported before invalidateAll first runs; the
     * constructor then reduces the flags to 0x1.
     */
    private long mDirtyFlags = -1;
    public ActivityQuatationSearchTwoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 covers the root plus the 9 ids, e.g. et_search comes back at index 4 and tvEmpty at
        // 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etSearch = (com.elteto.view.module.MyEditText) bindings[4];
        this.ivClear1 = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root loses its layout tag here, after bind checked it, so a second bind on this view
        // fails that check.
        this.mboundView0.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[8];
        this.recyclerHot = (android.support.v7.widget.RecyclerView) bindings[6];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7];
        this.rlSearch = (android.widget.RelativeLayout) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvEmpty = (android.widget.TextView) bindings[9];
        this.tvTitleRight = (com.elteto.view.module.MyTextView) bindings[2];
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; it does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a concurrent invalidateAll cannot
            // slip in between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityQuatationSearchTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuatationSearchTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_quatation_search_two under root and returns its binding; with
        // attachToRoot false the view is not added to root.
        return (ActivityQuatationSearchTwoBinding)DataBindingUtil.<ActivityQuatationSearchTwoBinding>inflate(inflater, R.layout.activity_quatation_search_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuatationSearchTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuatationSearchTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the XML root's layout_ params are not applied at inflation.
        return bind(inflater.inflate(R.layout.activity_quatation_search_two, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuatationSearchTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuatationSearchTwoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's root tag is accepted; other views throw.
        if (!"layout/activity_quatation_search_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuatationSearchTwoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
