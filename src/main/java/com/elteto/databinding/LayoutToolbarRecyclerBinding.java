/*
 * Binds an inflated layout_toolbar_recycler tree whose root holds an included layout_toolbar and a
 * RecyclerView. The constructor maps three slots, one of which already holds the toolbar's own
 * binding. It links that child to this binding and marks both dirty. Invalidation, pending checks
 * and rebind passes are forwarded to the child, so the two bindings move through one cycle. Local
 * field 0 watches the child, and a whole-object change there sets a separate dirty bit.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elteto.R;

/**
 * View holder for layout_toolbar_recycler: an included layout_toolbar, exposed as includeToolbar,
 * above a list.
 */
public class LayoutToolbarRecyclerBinding extends ViewDataBinding {
    /**
     * Sized 3, the same as the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) holds the include, and the included binding goes in slot 1. The list is
        // slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
    }

    @Nullable
    public final LayoutToolbarBinding includeToolbar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    private long mDirtyFlags = -1L;

    public LayoutToolbarRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included binding at local id 0.
        super(bindingComponent, root, 1);
        // Three slots: root 0, the included toolbar 1, recycler 2. For the include, mapBindings
        // places a LayoutToolbarBinding in slot 1, not a view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Links the child to this binding, so a rebind the toolbar requests is routed through this
        // one.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; 0x1 is kept for changes reported by includeToolbar.
            this.mDirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so hasPendingBindings stays true until both bindings have
        // cleared their flags.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; even with them at 0, a toolbar whose flag is still 1 makes
        // this return true.
        if (includeToolbar.hasPendingBindings()) {
            return true;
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
            case 0:
                // Local id 0 is the included toolbar, the one field counted in the super call.
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data binding id for all fields, so a whole-object change of the
            // toolbar sets bit 0x1. After an invalidateAll that gives 0x2 | 0x1 = 0x3.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears both bits at once, for example 0x3 to 0, under the lock, so a change that
            // arrives mid-pass sets them afresh for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included toolbar's pending bindings in the same pass.
        executeBindingsOn(includeToolbar);
    }

    @NonNull
    public static LayoutToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutToolbarRecyclerBinding>inflate(inflater, R.layout.layout_toolbar_recycler, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_toolbar_recycler, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutToolbarRecyclerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToolbarRecyclerBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the generated tag, or with another layout's tag, is rejected before the
        // include is looked up.
        if (!"layout/layout_toolbar_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarRecyclerBinding(bindingComponent, view);
    }
}
