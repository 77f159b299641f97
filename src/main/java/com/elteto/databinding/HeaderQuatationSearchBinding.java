/*
 * Binds the header_quatation_search layout to a LinearLayout root and exposes the history row, the
 * clear button, two tag flow layouts and the divider line as public fields. The static inflate and
 * bind methods create or receive the view, check its root tag, and pass it to the constructor. The
 * constructor takes each view from the array that mapBindings fills using the id-to-slot table.
 * The binding has no variables, so its one dirty bit only records that a full rebind was asked
 * for.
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
import android.widget.RelativeLayout;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HeaderQuatationSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a rebind is pending and zero means none; invalidateAll and executeBindings are
     * the only writers after construction.
     */
    private long mDirtyFlags;
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlHistory;
    @NonNull
    public final TagFlowLayout tagLayoutHistory;
    @NonNull
    public final TagFlowLayout tagLayoutHot;
    @NonNull
    public final MyTextView tvClear;

    public HeaderQuatationSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0 plus the five ids registered in the static block, which the
        // casts below must match.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.line = (View) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is found by a binding tag, so only its tag is cleared; the other views are
        // found by id.
        this.mboundView0.setTag(null);
        this.rlHistory = (RelativeLayout) bindings[1];
        this.tagLayoutHistory = (TagFlowLayout) bindings[3];
        this.tagLayoutHot = (TagFlowLayout) bindings[4];
        this.tvClear = (MyTextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can return the same binding for
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because bit 1 is the only flag this binding
            // uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock makes hasPendingBindings report false afterwards;
            // no view is written because nothing is bound.
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slots 1 to 5 must line up with the casts in the constructor; moving an index here alone
        // gives a ClassCastException or the wrong view in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_history, 1);
        sViewsWithIds.put(R.id.tv_clear, 2);
        sViewsWithIds.put(R.id.tag_layout_history, 3);
        sViewsWithIds.put(R.id.tag_layout_hot, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    @NonNull
    public static HeaderQuatationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderQuatationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderQuatationSearchBinding) DataBindingUtil.inflate(inflater, R.layout.header_quatation_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderQuatationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderQuatationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.header_quatation_search, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderQuatationSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderQuatationSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other view, including one with a
        // null tag, throws.
        if ("layout/header_quatation_search_0".equals(view.getTag())) {
            return new HeaderQuatationSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
