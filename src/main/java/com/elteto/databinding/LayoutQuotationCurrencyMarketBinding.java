/*
 * Gives one currency-market row typed access to the text views of an inflated
 * layout_quotation_currency_market tree. Factories either check the generated root tag in bind or
 * go through DataBindingUtil; both paths construct this class. The constructor maps the tree into
 * nine slots and casts each slot into its field. It then registers the binding on the root and
 * sets the dirty flag. The flag then moves through invalidateAll, executeBindings and
 * hasPendingBindings under one lock.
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
import android.widget.TextView;

import com.elteto.R;

/**
 * Holds the views of layout_quotation_currency_market, one market row of a currency: name and
 * quote currency with the 24H amount, the CNY price with its sign, the platform price with the
 * pair's symbol flag, and the change. No variables are declared, so only a dirty flag is tracked.
 */
public class LayoutQuotationCurrencyMarketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvColumn1Content;
    @NonNull
    public final TextView tvColumn1Title;
    @NonNull
    public final TextView tvColumn1Title2;
    @NonNull
    public final TextView tvColumn2F;
    @NonNull
    public final TextView tvColumn2Title;
    @NonNull
    public final TextView tvColumn2Title2;
    @NonNull
    public final TextView tvColumn2Title2F;
    @NonNull
    public final TextView tvColumn3Title;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits of pending work, guarded by this object's monitor; nonzero keeps hasPendingBindings
     * true.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Eight ids take slots 1 to 8. Slot 0 is the LinearLayout root, which gives the size 9
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_column1_title, 1);
        sViewsWithIds.put(R.id.tv_column1_title2, 2);
        sViewsWithIds.put(R.id.tv_column1_content, 3);
        sViewsWithIds.put(R.id.tv_column2_f, 4);
        sViewsWithIds.put(R.id.tv_column2_title, 5);
        sViewsWithIds.put(R.id.tv_column2_title2_f, 6);
        sViewsWithIds.put(R.id.tv_column2_title2, 7);
        sViewsWithIds.put(R.id.tv_column3_title, 8);
    }

    public LayoutQuotationCurrencyMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns nine slots, with the root at 0 and the eight ids at the indexes put above.
        // tv_column1_content, put at 3, is read as bindings[3] even though its field is assigned
        // first. A missing view leaves its field null; a view that is not a TextView throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag checked in bind(), so the same view cannot be bound twice.
        this.mboundView0.setTag(null);
        this.tvColumn1Content = (TextView) bindings[3];
        this.tvColumn1Title = (TextView) bindings[1];
        this.tvColumn1Title2 = (TextView) bindings[2];
        this.tvColumn2F = (TextView) bindings[4];
        this.tvColumn2Title = (TextView) bindings[5];
        // The order is swapped here: tv_column2_title2_f was put at 6 and tv_column2_title2 at 7,
        // so the field named tvColumn2Title2 reads slot 7.
        this.tvColumn2Title2 = (TextView) bindings[7];
        this.tvColumn2Title2F = (TextView) bindings[6];
        this.tvColumn3Title = (TextView) bindings[8];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings for a later pass instead of running it on this call.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs this read with the writes in invalidateAll and executeBindings, so
            // the long is never read mid-write.
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so no change can arrive and false asks for no
        // rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means an invalidation that arrives after this point sets the
            // flag again for the next pass.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutQuotationCurrencyMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQuotationCurrencyMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only supplies layout
        // params for the top view.
        return (LayoutQuotationCurrencyMarketBinding) DataBindingUtil.inflate(inflater, R.layout.layout_quotation_currency_market, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutQuotationCurrencyMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQuotationCurrencyMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_quotation_currency_market, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutQuotationCurrencyMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQuotationCurrencyMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, before any view is cast.
        if (!"layout/layout_quotation_currency_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutQuotationCurrencyMarketBinding(bindingComponent, view);
        }
    }
}
