/*
 * Binds one item_activity_center row to typed fields for the divider, the clickable container and
 * its text. The id map gives mapBindings slots 1 to 3, mapBindings collects those views from the
 * root into a four-entry array, and the constructor casts each into its field. All factories end
 * in DataBindingUtil.inflate or the tag-checked bind, and each root can be bound only once because
 * the constructor clears its tag. The dirty flag only records whether the queued rebind has run.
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
 * View binding for item_activity_center, one row of the activity centre: a divider line above a
 * clickable row with its title. It declares no variables.
 */
public class ItemActivityCenterBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no include tags in the row, so mapBindings gets a null include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the three id'd views take slots 1 to 3 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.item, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout item;
    @NonNull
    public final android.view.View line;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView;

    /**
     * -1 leaves every bit set, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1;
    public ItemActivityCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered, so onFieldChange never receives one.
        super(bindingComponent, root, 0);
        // 4 is the root plus the 3 id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Casts follow the slots in sViewsWithIds: item is slot 2, line is slot 1 and textView is
        // slot 3; a type change in the XML fails here with ClassCastException.
        this.item = (android.widget.RelativeLayout) bindings[2];
        this.line = (android.view.View) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind() checks, so bind() on this root again throws.
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        // Stores this binding on the row root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts executeBindings to run later rather than now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between invalidateAll and the next executeBindings.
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
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock keeps an invalidateAll that races with this
        // pass from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ItemActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row into the given parent, attaching it only if
        // attachToRoot is true, and returns the binding it built for this layout.
        return (ItemActivityCenterBinding)DataBindingUtil.<ItemActivityCenterBinding>inflate(inflater, R.layout.item_activity_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent leaves the row's layout_ attributes without LayoutParams; the overload
        // that takes a parent keeps them.
        return bind(inflater.inflate(R.layout.item_activity_center, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActivityCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivityCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of item_activity_center carries this tag.
        if (!"layout/item_activity_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivityCenterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
