/*
 * Gives typed access to the root LinearLayout of footer_share as footerRoot. With no id map,
 * mapBindings returns a single slot holding the root, which the constructor stores and untags. The
 * factories end in DataBindingUtil.inflate or the tag-checked bind. The dirty flag only records
 * whether the rebind queued by invalidateAll has run.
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
 * Holds the root of footer_share, the app strip added under a shared screenshot. The root carries
 * the id footerRoot, so it is exposed under that name. No variables are declared.
 */
public class FooterShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout footerRoot;
    /**
     * Set to -1 in the constructor, so every bit is dirty until invalidateAll narrows it to 1.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Only the root (slot 0) is bound, so no id map is needed.
        sViewsWithIds = null;
    }

    public FooterShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are tracked, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // A count of 1 covers only the root, and a null id map means no child is looked up.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.footerRoot = (LinearLayout) bindings[0];
        // Removes the tag checked in bind(), so the same view cannot be bound twice.
        this.footerRoot.setTag(null);
        // Records this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings instead of running it at once.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returning inside the lock reads the flag consistently with invalidateAll and
            // executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flag is all this pass does, after which hasPendingBindings reports
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FooterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FooterShareBinding) DataBindingUtil.inflate(inflater, R.layout.footer_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FooterShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root's layout_ attributes carry no LayoutParams
        // until it is added to a parent.
        return bind(inflater.inflate(R.layout.footer_share, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FooterShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that is not an unbound footer_share root, including one already
        // bound.
        if (!"layout/footer_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FooterShareBinding(bindingComponent, view);
        }
    }
}
