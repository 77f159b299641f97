/*
 * Turns an inflated tree of the test layout into a binding whose only view, the LinearLayout root,
 * stays private. The factories reach the constructor through bind's tag check or through
 * DataBindingUtil. The constructor maps a single slot, clears the root's layout tag and marks
 * itself dirty. invalidateAll, executeBindings and hasPendingBindings then set, clear and read one
 * flag under the object's monitor.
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
 * Holds the root of the layout named test. Nothing in the app inflates it; it is kept only so
 * DataBinderMapper can resolve the layout. No variables are declared.
 */
public class TestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-work bits, accessed only inside synchronized blocks.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Only the root (slot 0) is bound, so no id map is needed.
        sViewsWithIds = null;
    }

    public TestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set, so the binding reads as pending until a pass runs.
        this.mDirtyFlags = -1L;
        // A one-slot array holds just the root; with no id map, no child is looked up.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the test layout's top view is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag checked in bind(), so the same view cannot be bound twice.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        // The pass is scheduled for later; only the flag changes now.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked so the read agrees with the writes made in invalidateAll and executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so false is returned and no rebind follows.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The reset alone ends the pending state that hasPendingBindings reports.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only shapes
        // its layout params.
        return (TestBinding) DataBindingUtil.inflate(inflater, R.layout.test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.test, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static TestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag but the generated one, including null, throws before the constructor runs.
        if (!"layout/test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new TestBinding(bindingComponent, view);
        }
    }
}
