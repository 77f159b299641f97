/*
 * Binds footer_indicator_setting, a FrameLayout root holding one id'd Button, to typed fields.
 * mapBindings fills a two-slot array using the static id map, and the constructor casts slot 1
 * into button. The factories end in DataBindingUtil.inflate or the tag-checked bind. Since no
 * variables exist, the dirty flag only tracks whether the rebind queued by invalidateAll has run.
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
import android.widget.Button;
import android.widget.FrameLayout;

import com.elteto.R;

/**
 * View holder for footer_indicator_setting, the reset button under the indicator settings list. It
 * declares no variables.
 */
public class FooterIndicatorSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is where the constructor reads button, so the id and the slot must change
        // together.
        sViewsWithIds.put(R.id.button, 1);
    }

    @NonNull
    public final Button button;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 marks every flag dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FooterIndicatorSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the root plus the button; the array length must cover every slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the tag gone, bind() can no longer be called on this same root.
        this.mboundView0.setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock pairs with invalidateAll, so hasPendingBindings drops to false
        // after this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables, so there is nothing to apply.
    }

    @NonNull
    public static FooterIndicatorSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterIndicatorSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only when attachToRoot is
        // true, and builds the binding for this layout.
        return DataBindingUtil.<FooterIndicatorSettingBinding>inflate(inflater, R.layout.footer_indicator_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FooterIndicatorSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterIndicatorSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.footer_indicator_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FooterIndicatorSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterIndicatorSettingBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view is the untouched root of footer_indicator_setting.
        if (!"layout/footer_indicator_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterIndicatorSettingBinding(bindingComponent, view);
    }
}
