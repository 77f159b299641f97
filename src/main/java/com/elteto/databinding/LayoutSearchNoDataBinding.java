/*
 * Wraps an inflated layout_search_no_data tree so callers can reach its root LinearLayout as a
 * typed field. Every factory path ends in the constructor, and bind first requires the generated
 * root tag. The constructor maps a single slot, moves the binding tag onto the root and marks the
 * binding dirty. invalidateAll, executeBindings and hasPendingBindings then share one flag under
 * the object's lock.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elteto.R;

/**
 * Holds the root of layout_search_no_data, the "no data" block that screens include and show when
 * a list comes back empty. The root carries the id ll_no_data, so it is exposed as llNoData. No
 * variables are declared.
 */
public class LayoutSearchNoDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llNoData;
    /**
     * Pending-work bits, guarded by this object's monitor.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Only the root (slot 0) is bound, so no id map is needed.
        sViewsWithIds = null;
    }

    public LayoutSearchNoDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding is pending until invalidateAll narrows the
        // flag to 1 and a pass clears it.
        this.mDirtyFlags = -1L;
        // One slot: the walk has only the root to place, and a null id map means no child lookups.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // If the layout's top view is not a LinearLayout, this cast throws ClassCastException.
        this.llNoData = (LinearLayout) bindings[0];
        // Removes the tag checked in bind(), so the same view cannot be bound twice.
        this.llNoData.setTag(null);
        // Puts this binding on the root, where DataBindingUtil.getBinding looks for it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings hold when they
            // write.
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no observable reports here, so false is returned and no
        // rebind is requested.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is all a pass does, and it ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutSearchNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutSearchNoDataBinding) DataBindingUtil.inflate(inflater, R.layout.layout_search_no_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSearchNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent leaves the root's layout_ attributes unapplied, and the result is not
        // attached to anything.
        return bind(inflater.inflate(R.layout.layout_search_no_data, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSearchNoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchNoDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_search_no_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutSearchNoDataBinding(bindingComponent, view);
        }
    }
}
