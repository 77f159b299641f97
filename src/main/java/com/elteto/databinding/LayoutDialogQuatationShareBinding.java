/*
 * Binds the layout_dialog_quatation_share tree, which includes footer_share twice: one copy
 * directly under the outer RelativeLayout and one inside llContent. The static IncludedLayouts
 * table tells mapBindings which slots receive those included bindings, and the constructor links
 * each one with setContainedBinding. Invalidation, pending checks and executeBindings all pass
 * from this binding to both footers, so scheduling this binding also refreshes them. One
 * observable field is declared, and a change on the first footer sets a dirty bit here.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elteto.R;

public class LayoutDialogQuatationShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    @Nullable
    public final FooterShareBinding includeFooter222;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The second footer_share binding, included inside llContent and held in slot 3.
     */
    @Nullable
    private final FooterShareBinding mboundView1;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bit 1 is set by a change on includeFooter222 and bit 2 by invalidateAll; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"footer_share"}, new int[]{2}, new int[]{R.layout.footer_share});
        sIncludes.setIncludes(1, new String[]{"footer_share"}, new int[]{3}, new int[]{R.layout.footer_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.image, 7);
    }

    public LayoutDialogQuatationShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observable field, id 0, which onFieldChange routes to
        // includeFooter222.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[7];
        this.includeFooter222 = (FooterShareBinding) bindings[2];
        // Links the footer to this binding as its container.
        this.setContainedBinding(this.includeFooter222);
        this.ivClose = (ImageView) bindings[6];
        this.llBottom = (LinearLayout) bindings[4];
        this.llContent = (LinearLayout) bindings[1];
        // Clears the tags on llContent and on the root after mapping; with the root tag null,
        // calling bind on the same view again throws.
        this.llContent.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FooterShareBinding) bindings[3];
        this.setContainedBinding(this.mboundView1);
        this.viewPager = (ViewPager) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2L;
        }

        // Both footers are invalidated too, so their own views are rebound when this binding
        // executes.
        this.includeFooter222.invalidateAll();
        this.mboundView1.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's flags first, then reports true if either footer still has pending
     * bindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (!this.includeFooter222.hasPendingBindings() && !this.mboundView1.hasPendingBindings()) {
            return false;
        } else {
            return true;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the first footer, is observed; any other id reports no change.
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludeFooter222((FooterShareBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeFooter222(FooterShareBinding IncludeFooter222, int fieldId) {
        // Only field id 0 sets bit 1 and returns true to ask for a rebind; other field ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps no variables and returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Resets the flags under the lock, then runs any pending bindings on both footers.
     */
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

        this.executeBindingsOn(this.includeFooter222);
        this.executeBindingsOn(this.mboundView1);
    }

    @NonNull
    public static LayoutDialogQuatationShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogQuatationShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDialogQuatationShareBinding) DataBindingUtil.inflate(inflater, R.layout.layout_dialog_quatation_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDialogQuatationShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogQuatationShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.layout_dialog_quatation_share, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDialogQuatationShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogQuatationShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view's tag is exactly
        // "layout/layout_dialog_quatation_share_0".
        if (!"layout/layout_dialog_quatation_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutDialogQuatationShareBinding(bindingComponent, view);
        }
    }
}
