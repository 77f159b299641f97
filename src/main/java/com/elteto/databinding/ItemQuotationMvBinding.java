/*
 * Holds typed references to the views of an item_quotation_mv row. The constructor fills them once
 * from a 7-slot array that mapBindings builds out of the static id table. The static inflate
 * overloads either delegate to DataBindingUtil or inflate directly and pass through bind, which
 * checks the root tag first. The layout binds no data, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteto.R;

import me.grantland.widget.AutofitTextView;

public class ItemQuotationMvBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvMarketValue;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceTag;
    /**
     * An AutofitTextView taken from slot 4; the constructor's cast throws if the view with id
     * tvRate is a plain TextView.
     */
    @NonNull
    public final AutofitTextView tvRate;
    /**
     * The root ConstraintLayout from slot 0, held privately.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * 1 means a rebind is pending; 0 means executeBindings has run.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 1 to 6 hold the six named text views and slot 0 is the root, which is why
        // mapBindings is given 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMarketValue, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvChange, 3);
        sViewsWithIds.put(R.id.tvRate, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvPriceTag, 6);
    }

    public ItemQuotationMvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Once this tag is cleared, a second static bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.tvChange = (TextView) bindings[3];
        this.tvMarketValue = (TextView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[5];
        this.tvPriceTag = (TextView) bindings[6];
        this.tvRate = (AutofitTextView) bindings[4];
        // Attaches this binding to the view so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty, then requestRebind schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No observable fields were registered (0 in the super call), so this always reports no
     * change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to set, so every id is reported as set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the flags; the layout has no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemQuotationMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuotationMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps item_quotation_mv to this class.
        return (ItemQuotationMvBinding) DataBindingUtil.inflate(inflater, R.layout.item_quotation_mv, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuotationMvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuotationMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_quotation_mv, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuotationMvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuotationMvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_quotation_mv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemQuotationMvBinding(bindingComponent, view);
        }
    }
}
