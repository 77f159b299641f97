/*
 * Binds the item_indicator layout, a ConstraintLayout holding a tag label, a divider and a title,
 * to one KIndicatorModel item. setItem, or setVariable with id 3, stores the item, sets dirty bit
 * 1 and asks for a rebind, while invalidateAll sets bit 2. executeBindings then copies and clears
 * the flags under the lock. When either bit is set, it writes the item's tag and title into the
 * two TextViews and shows either the tag label or the divider, never both. The static inflate and
 * bind methods build the binding only for a root whose tag names this layout.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.view.quatation.kline.KIndicatorModel;

public class ItemIndicatorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private KIndicatorModel mItem;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; executeBindings reads both through
     * mask 3.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;

    public ItemIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // With no id table, the four views are found by the binding tags in the layout, and each
        // tag is then cleared below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTag = (TextView) bindings[1];
        this.tvTag.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.vLine = (View) bindings[2];
        this.vLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assignment can drop a pending bit 1, which does no harm because executeBindings
            // treats bits 1 and 2 alike.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable; a
        // value of another type under id 3 fails the cast.
        if (3 != variableId) {
            return false;
        }
        setItem((KIndicatorModel) variable);
        return variableSet;
    }

    @Nullable
    public KIndicatorModel getItem() {
        return this.mItem;
    }

    public void setItem(@Nullable KIndicatorModel Item) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // item.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells listeners on this binding that property 3 changed, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int tvTagVisibility;
        int vLineVisibility;
        synchronized (this) {
            // Copying and zeroing under the lock means a setItem that arrives during the rebind
            // sets a fresh bit and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        KIndicatorModel item = this.mItem;
        String tvTagItemTag = null;
        String tvTitleItemTitle = null;
        boolean tvTagItemTagJavaLangObjectNull = false;
        boolean vLineItemTagJavaLangObjectNull = false;
        if ((3 & dirtyFlags) != 0) {
            // With a null item both strings stay null, so the title is cleared, the tag label
            // hidden and the divider shown.
            if (item != null) {
                tvTagItemTag = item.tag;
                tvTitleItemTitle = item.title;
            }
            tvTagItemTagJavaLangObjectNull = tvTagItemTag != null;
            vLineItemTagJavaLangObjectNull = tvTagItemTag == null;
            if ((3 & dirtyFlags) != 0) {
                if (tvTagItemTagJavaLangObjectNull) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (vLineItemTagJavaLangObjectNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, a tag of "A" makes tvTag
            // visible and vLine gone; a null tag gives the reverse.
            tvTagVisibility = tvTagItemTagJavaLangObjectNull ? 0 : 8;
            vLineVisibility = vLineItemTagJavaLangObjectNull ? 0 : 8;
        } else {
            tvTagVisibility = 0;
            vLineVisibility = 0;
        }
        // Views are written only when bit 1 or 2 was set, so a pass with no pending change leaves
        // them as they are.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTag, tvTagItemTag);
            this.tvTag.setVisibility(tvTagVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleItemTitle);
            this.vLine.setVisibility(vLineVisibility);
        }
    }

    @NonNull
    public static ItemIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemIndicatorBinding) DataBindingUtil.inflate(inflater, R.layout.item_indicator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.item_indicator, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndicatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including one with a
        // null tag, throws.
        if ("layout/item_indicator_0".equals(view.getTag())) {
            return new ItemIndicatorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
