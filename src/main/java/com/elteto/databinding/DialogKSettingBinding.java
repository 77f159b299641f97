/*
 * Binds the dialog_k_setting layout and wires one click handler, so that a click on tvLog is
 * forwarded to swLog through performClick. The constructor maps four view slots, creates the click
 * callback and then calls invalidateAll. The first executeBindings pass attaches that callback to
 * tvLog. The binding class itself is the callback's listener and receives each click through
 * _internalCallbackOnClick.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteto.R;

public class DialogKSettingBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SwitchCompat swLog;
    @NonNull
    public final TextView tvLog;
    @NonNull
    public final TextView tvSetting;
    /**
     * Starts with all bits set; bit 0x1 is the only one executeBindings tests, and it decides
     * whether the click listener is attached.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback4;

    public DialogKSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 2 and 3 come from the id map. Slot 1 (tvLog) has no id
        // entry, so mapBindings fills it without one; the tag cleared on it just below is what
        // marked it.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.swLog = (SwitchCompat) bindings[3];
        this.tvLog = (TextView) bindings[1];
        this.tvLog.setTag(null);
        this.tvSetting = (TextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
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
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the listener is attached on the first pass after
        // construction and again after any later invalidateAll. Until that first pass runs,
        // tapping tvLog does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            this.tvLog.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // a click on the label toggles the switch
        if (swLog != null) {
            // sourceId and the clicked view are ignored because only one callback exists.
            // performClick runs the switch's own click handling, including any listener set on it,
            // just as a tap on the switch would.
            swLog.performClick();
        }
    }
    @NonNull
    public static DialogKSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogKSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogKSettingBinding>inflate(inflater, R.layout.dialog_k_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogKSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogKSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_k_setting, null, false), bindingComponent);
    }
    @NonNull
    public static DialogKSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogKSettingBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag string, a null tag included, with a
        // RuntimeException that names the tag it found.
        if (!"layout/dialog_k_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogKSettingBinding(bindingComponent, view);
    }
    static {
        // Only slots 2 and 3 are listed; the root in slot 0 and the tagged tvLog in slot 1 are
        // reached without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSetting, 2);
        sViewsWithIds.put(R.id.swLog, 3);
    }
}
