/*
 * Ties the activity_activity_center layout to typed fields. The static id map tells mapBindings
 * which views to collect, and the constructor casts them into toolbar and recycler. Callers get an
 * instance only through the inflate or bind factories, which all end in the tag-checked bind or in
 * DataBindingUtil.inflate. With no variables, the dirty-flag methods only track whether the single
 * pass queued by invalidateAll has run yet.
 */
package com.elteto.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elteto.R;

/**
 * View binding for activity_activity_center. It declares no variables, so it only exposes the
 * toolbar and the list, the two views that carry ids.
 */
public class ActivityActivityCenterBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no include tags in this layout, so mapBindings gets no include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the two id'd views take slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * -1 sets every bit, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1;
    public ActivityActivityCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields means the binding observes no Observable objects, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 3 is the root plus the 2 id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind() checks, so bind() on this root again throws.
        this.mboundView0.setTag(null);
        // Slot numbers come from sViewsWithIds; if a view's type in the XML changed, these casts
        // would fail here with ClassCastException.
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock makes hasPendingBindings report false once
        // this pass has run, even though no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityActivityCenterBinding)DataBindingUtil.<ActivityActivityCenterBinding>inflate(inflater, R.layout.activity_activity_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout_ attributes get no LayoutParams
        // until it is added to a parent; the view then goes through bind() and its tag check.
        return bind(inflater.inflate(R.layout.activity_activity_center, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityActivityCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivityCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_activity_center carries this tag.
        if (!"layout/activity_activity_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActivityCenterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
