/*
 * Binds the fragment_quatation_currency_detail_market layout, which includes the
 * layout_search_no_data layout as a child binding named includeEmpty. The static tables tell
 * mapBindings where the include sits and which slot each id gets; the constructor casts the slots
 * and links the child. invalidateAll, hasPendingBindings and executeBindings each also act on
 * includeEmpty. A change the child reports sets a dirty bit here through onFieldChange, and the
 * next executeBindings then flushes the child's bindings.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elteto.R;
import com.elteto.view.module.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentQuatationCurrencyDetailMarketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 (slNoContent) holds one include of layout_search_no_data, whose
        // binding is put in slot 2 and later cast to includeEmpty.
        sIncludes.setIncludes(1, new String[]{"layout_search_no_data"}, new int[]{2}, new int[]{R.layout.layout_search_no_data});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_percentage, 6);
        sViewsWithIds.put(R.id.line233, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.recyclerQuotation, 9);
        sViewsWithIds.put(R.id.recycler, 10);
    }

    @Nullable
    public final LayoutSearchNoDataBinding includeEmpty;
    @NonNull
    public final View line233;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerQuotation;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView slNoContent;
    @NonNull
    public final MyTextView tvName;
    @NonNull
    public final MyTextView tvPercentage;
    @NonNull
    public final MyTextView tvPrice;
    /**
     * Bit 0x2 marks a full invalidation and bit 0x1 a change in includeEmpty; the initial -1 sets
     * both.
     */
    private long mDirtyFlags = -1L;

    public FragmentQuatationCurrencyDetailMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observed local field, id 0, which onFieldChange maps to
        // includeEmpty.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.includeEmpty = (LayoutSearchNoDataBinding) bindings[2];
        // Links includeEmpty to this binding as its containing binding; executeBindings below then
        // drives the child's updates.
        setContainedBinding(this.includeEmpty);
        this.line233 = (View) bindings[7];
        this.llHeader = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[10];
        this.recyclerQuotation = (RecyclerView) bindings[9];
        this.refreshLayout = (SmartRefreshLayout) bindings[8];
        this.slNoContent = (NestedScrollView) bindings[1];
        this.slNoContent.setTag(null);
        this.tvName = (MyTextView) bindings[4];
        this.tvPercentage = (MyTextView) bindings[6];
        this.tvPrice = (MyTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full invalidation here also redoes the bindings of
        // the included layout.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (includeEmpty.hasPendingBindings()) {
            return true;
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
            case 0:
                // Local id 0 is the included binding; any other id falls through and returns
                // false.
                return onChangeIncludeEmpty((LayoutSearchNoDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeEmpty(LayoutSearchNoDataBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the child sets bit 0x1 and returns true to report the change; other
            // field ids return false and leave the flags unchanged. For example, flags of 0 plus a
            // field-0 change give 0x1, so hasPendingBindings is true until executeBindings clears
            // the flags again.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared but not tested, so the child is executed on every pass, whichever
        // bit was set.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
    }

    @NonNull
    public static FragmentQuatationCurrencyDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuatationCurrencyDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentQuatationCurrencyDetailMarketBinding>inflate(inflater, R.layout.fragment_quatation_currency_detail_market, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQuatationCurrencyDetailMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuatationCurrencyDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root's layout tag
        // before building the binding.
        return bind(inflater.inflate(R.layout.fragment_quatation_currency_detail_market, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentQuatationCurrencyDetailMarketBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuatationCurrencyDetailMarketBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag string, null included, is rejected with a
        // RuntimeException instead of being bound.
        if (!"layout/fragment_quatation_currency_detail_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuatationCurrencyDetailMarketBinding(bindingComponent, view);
    }
}
