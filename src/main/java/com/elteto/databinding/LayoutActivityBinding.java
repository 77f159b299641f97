/*
 * Gives callers typed access to the image view of one inflated layout_activity tree. Every factory
 * ends in the constructor: bind first demands the root's generated layout tag, then the
 * constructor maps the tree into slots, moves the binding onto the root and marks itself dirty.
 * After that one lock-guarded flag runs a fixed cycle: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elteto.R;

/**
 * Holds the views of layout_activity: one campaign image inside a FrameLayout root. No variables
 * are declared, so only a dirty flag is tracked.
 */
public class LayoutActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Pending-work bits, read and written only under this object's monitor; any nonzero value
     * means a rebind is still owed.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // One id takes slot 1. Slot 0 is the FrameLayout root, which gives the size 2 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
    }

    public LayoutActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set before mapping, so the binding counts as pending from the start;
        // invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;
        // Walks the root's tree once and returns a new two-slot array: the root at 0 and the view
        // with R.id.imageView at 1. If that id is missing the slot stays null, and casting null
        // succeeds, so imageView would be null; a view of another type makes the cast below throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the tag checked in bind(), so the same view cannot be bound twice.
        this.mboundView0.setTag(null);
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
            // Read under the same lock as the writers, which also keeps the 64-bit value from
            // being seen half-written.
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so no observable can report here and false
        // never requests a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutActivityBinding) DataBindingUtil.inflate(inflater, R.layout.layout_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; the adapter that takes the header adds it.
        return bind(inflater.inflate(R.layout.layout_activity, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view gives a null tag, so equals is false and the message ends in "null"; no
        // view is cast before this check passes.
        if (!"layout/layout_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutActivityBinding(bindingComponent, view);
        }
    }
}
