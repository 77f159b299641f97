/*
 * Holds typed references to the ten id-bearing views of the activity_flash_detail layout plus its
 * root LinearLayout, all found in one tree walk in the constructor. The static inflate and bind
 * methods create it from a LayoutInflater or from an existing view, and bind first checks the
 * root's layout tag. The layout has no variables, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit and binds nothing.
 */
package com.elteto.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elteto.R;

public class ActivityFlashDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so these 10 entries need 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_title2, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.rlOption, 7);
        sViewsWithIds.put(R.id.tv_yes, 8);
        sViewsWithIds.put(R.id.tv_no, 9);
        sViewsWithIds.put(R.id.tv_share, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlOption;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final com.elteto.view.module.MyTextView tvContent;
    @NonNull
    public final com.elteto.view.module.MyTextView tvNo;
    @NonNull
    public final com.elteto.view.module.MyTextView tvShare;
    @NonNull
    public final com.elteto.view.module.MyTextView tvTime;
    @NonNull
    public final com.elteto.view.module.MyTextView tvTitle;
    @NonNull
    public final com.elteto.view.module.MyTextView tvTitle2;
    @NonNull
    public final com.elteto.view.module.MyTextView tvYes;

    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true from construction;
     * invalidateAll then narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1;
    public ActivityFlashDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus the 10 ids above; each view lands at the index its id maps to, e.g.
        // tv_share at 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llContent = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after bind has checked it, so calling bind again on this
        // same view throws.
        this.mboundView0.setTag(null);
        this.rlOption = (android.widget.RelativeLayout) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvContent = (com.elteto.view.module.MyTextView) bindings[6];
        this.tvNo = (com.elteto.view.module.MyTextView) bindings[9];
        this.tvShare = (com.elteto.view.module.MyTextView) bindings[10];
        this.tvTime = (com.elteto.view.module.MyTextView) bindings[4];
        this.tvTitle = (com.elteto.view.module.MyTextView) bindings[2];
        this.tvTitle2 = (com.elteto.view.module.MyTextView) bindings[5];
        this.tvYes = (com.elteto.view.module.MyTextView) bindings[8];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings rather than running it now.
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
        // Reports any variable id as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock, so an invalidateAll from another thread
            // is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityFlashDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlashDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFlashDetailBinding)DataBindingUtil.<ActivityFlashDetailBinding>inflate(inflater, R.layout.activity_flash_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFlashDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlashDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the layout root's layout_ params are ignored until it is
        // added to a parent.
        return bind(inflater.inflate(R.layout.activity_flash_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFlashDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFlashDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from activity_flash_detail, such as another layout's root or
        // a root already bound once.
        if (!"layout/activity_flash_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFlashDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
