/*
 * Gives typed access to the views of an item_quatation_search row. The constructor maps the tree
 * once through mapBindings into an 8-slot array: slots 1 to 7 come from the static id table and
 * slot 0 holds the outer view. Every inflate and bind overload goes through bind or
 * DataBindingUtil and ends in that constructor. Nothing is bound from data, so the dirty flag only
 * records whether a rebind has been requested, and executeBindings simply clears it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elteto.R;

public class ItemQuatationSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final View line;
    /**
     * This is a child LinearLayout whose id is root, held in slot 1. It is not the layout's outer
     * view, which is mboundView0.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRate;
    /**
     * The outermost view from slot 0, private to this class.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each put pairs a view id resource with its slot; the highest slot, 7, plus the root slot
        // gives the 8 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_name2, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_rate, 5);
        sViewsWithIds.put(R.id.ivState, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    public ItemQuatationSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivState = (ImageView) bindings[6];
        this.line = (View) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the outer view's tag cleared, a repeated static bind on the same view throws
        // because its tag is then null.
        this.mboundView0.setTag(null);
        this.root = (LinearLayout) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvName2 = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvRate = (TextView) bindings[5];
        // Here root is the constructor parameter, which shadows the field of the same name. The
        // binding is therefore stored on the outer view, not on the child LinearLayout.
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
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * super was given 0 observable fields, so there is nothing to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Reads and zeroes the flags under the lock; no view is updated.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemQuatationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuatationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuatationSearchBinding) DataBindingUtil.inflate(inflater, R.layout.item_quatation_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuatationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuatationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then validates the root tag.
        return bind(inflater.inflate(R.layout.item_quatation_search, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuatationSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuatationSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_quatation_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemQuatationSearchBinding(bindingComponent, view);
        }
    }
}
