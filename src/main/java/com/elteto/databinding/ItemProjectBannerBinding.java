/*
 * Wraps an inflated item_project_banner view tree so callers reach its views as typed fields
 * instead of looking them up by id. Every static inflate or bind overload ends in the constructor.
 * The constructor walks the tree once through mapBindings, which fills an array whose slots are
 * fixed by the id table in the static block, and then copies each slot into its field. The banner
 * holds three repeated sets of background, image, name, rating bar, score and group. No data is
 * bound, so the dirty-flag methods only track whether a rebind is scheduled, and executeBindings
 * just clears that state.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteto.R;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemProjectBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Group group;
    @NonNull
    public final Group group2;
    @NonNull
    public final Group group3;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final RoundedImageView imageView2;
    @NonNull
    public final RoundedImageView imageView3;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RatingBar ratingBar2;
    @NonNull
    public final RatingBar ratingBar3;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvName3;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvScore2;
    @NonNull
    public final TextView tvScore3;
    @NonNull
    public final View viewBg;
    @NonNull
    public final View viewBg2;
    @NonNull
    public final View viewBg3;
    /**
     * Nonzero while a rebind is pending: 1 after invalidateAll, 0 once executeBindings has run.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 1);
        sViewsWithIds.put(R.id.viewBg2, 2);
        sViewsWithIds.put(R.id.viewBg3, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.ratingBar, 6);
        sViewsWithIds.put(R.id.tvScore, 7);
        sViewsWithIds.put(R.id.imageView2, 8);
        sViewsWithIds.put(R.id.tvName2, 9);
        sViewsWithIds.put(R.id.ratingBar2, 10);
        sViewsWithIds.put(R.id.tvScore2, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.tvName3, 13);
        sViewsWithIds.put(R.id.ratingBar3, 14);
        sViewsWithIds.put(R.id.tvScore3, 15);
        sViewsWithIds.put(R.id.group, 16);
        sViewsWithIds.put(R.id.group2, 17);
        sViewsWithIds.put(R.id.group3, 18);
    }

    /**
     * Each cast below throws ClassCastException if the view carrying that id in the layout has a
     * different type.
     */
    public ItemProjectBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        // 19 slots, which is the root plus the 18 ids registered in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.group = (Group) bindings[16];
        this.group2 = (Group) bindings[17];
        this.group3 = (Group) bindings[18];
        this.imageView = (RoundedImageView) bindings[4];
        this.imageView2 = (RoundedImageView) bindings[8];
        this.imageView3 = (RoundedImageView) bindings[12];
        this.ratingBar = (RatingBar) bindings[6];
        this.ratingBar2 = (RatingBar) bindings[10];
        this.ratingBar3 = (RatingBar) bindings[14];
        this.root = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the mapped root; a later static bind on this same view then
        // sees a null tag and throws.
        this.root.setTag(null);
        this.tvName = (TextView) bindings[5];
        this.tvName2 = (TextView) bindings[9];
        this.tvName3 = (TextView) bindings[13];
        this.tvScore = (TextView) bindings[7];
        this.tvScore2 = (TextView) bindings[11];
        this.tvScore3 = (TextView) bindings[15];
        this.viewBg = (View) bindings[1];
        this.viewBg2 = (View) bindings[2];
        this.viewBg3 = (View) bindings[3];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, then requestRebind schedules executeBindings.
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
     * The super call registered 0 observable fields, so no change is ever handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Keeps no variables and returns true for every id without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only resets the flags under the lock, because there are no view properties to update.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemProjectBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProjectBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for item_project_banner; with
        // attachToRoot true the new view is added to root.
        return (ItemProjectBannerBinding) DataBindingUtil.inflate(inflater, R.layout.item_project_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemProjectBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProjectBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container, and then checks and binds the result.
        return bind(inflater.inflate(R.layout.item_project_banner, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemProjectBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProjectBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_project_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemProjectBannerBinding(bindingComponent, view);
        }
    }
}
