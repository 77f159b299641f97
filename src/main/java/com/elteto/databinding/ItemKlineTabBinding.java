/*
 * Binds a single TextView tab cell to a TabModel, showing its title and mirroring its selected
 * flag in the view's selected state. The model is not observed: setItem sets bit 0x1 and requests
 * a rebind, and executeBindings reads the title and selection only then or after invalidateAll
 * sets 0x2. Changes made inside a TabModel therefore appear only when setItem or invalidateAll
 * runs again. The inflate and bind helpers build the binding from the item_kline_tab layout.
 */
package com.elteto.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemKlineTabBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.TextView item;
    @Nullable
    private com.elteto.view.quatation.kline.TabModel mItem;

    /**
     * Bit 0x1 means the item was replaced and 0x2 a full invalidation; the initial -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemKlineTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since the model is never registered for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.item = (android.widget.TextView) bindings[0];
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because the single mask 0x3 in executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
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
        // Variable id 3 is the only one applied; other ids return false.
        if (3 == variableId) {
            setItem((com.elteto.view.quatation.kline.TabModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.elteto.view.quatation.kline.TabModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.elteto.view.quatation.kline.TabModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle, and it always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setItem arriving during the update sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elteto.view.quatation.kline.TabModel Item = mItem;
        java.lang.String ItemTitle = null;
        boolean ItemIsSelected = false;

        // Either bit rereads the model; a null item yields a null title and not selected, which
        // clears the text and the selected state.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Item != null) {
                    // read item.title
                    ItemTitle = Item.getTitle();
                    // read item.isSelected
                    ItemIsSelected = Item.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.item.setSelected(ItemIsSelected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.item, ItemTitle);
        }
    }
    @NonNull
    public static ItemKlineTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemKlineTabBinding)android.databinding.DataBindingUtil.<ItemKlineTabBinding>inflate(inflater, com.elteto.R.layout.item_kline_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemKlineTabBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached and gets no parent layout params.
        return bind(inflater.inflate(com.elteto.R.layout.item_kline_tab, null, false), bindingComponent);
    }
    @NonNull
    public static ItemKlineTabBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineTabBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a wrong layout fails at once.
        if (!"layout/item_kline_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKlineTabBinding(bindingComponent, view);
    }
}
