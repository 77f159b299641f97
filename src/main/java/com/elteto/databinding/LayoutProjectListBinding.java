/*
 * Gives a project-row caller typed access to the views of one inflated layout_project_list tree.
 * The factories reach the constructor either through bind, which first demands the generated root
 * tag, or through DataBindingUtil, whose result is cast to this class. The constructor maps the
 * tree into twelve slots, copies them into fields and marks itself dirty. From then on
 * invalidateAll, executeBindings and hasPendingBindings set, clear and read one lock-guarded flag,
 * in that cycle.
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
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of layout_project_list: one project row with its picture, label, name, concept,
 * online time, address, three counters, rating bar and score. No variables are declared, so only a
 * dirty flag is tracked.
 */
public class LayoutProjectListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundedImageView ivPic;
    @NonNull
    public final RatingBar ratingbar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAttention;
    @NonNull
    public final TextView tvBrowsing;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvConcept;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOnlineTime;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-work bits, touched only under this object's monitor; 0 means the views are up to
     * date.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Eleven ids take slots 1 to 11. Slot 0 is the LinearLayout root, which gives the size 12
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor reads, so changing one means changing
        // its matching bindings[...] cast as well.
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_concept, 4);
        sViewsWithIds.put(R.id.tv_online_time, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tv_browsing, 7);
        sViewsWithIds.put(R.id.tv_comment, 8);
        sViewsWithIds.put(R.id.tv_attention, 9);
        sViewsWithIds.put(R.id.tv_score, 10);
        sViewsWithIds.put(R.id.ratingbar, 11);
    }

    public LayoutProjectListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns a new array of 12 views, root at index 0. The reads below go by field name, not
        // slot order: tv_score, put at 10, is read as bindings[10] into tvScore. A missing view
        // leaves its field null, and a view of another type throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivPic = (RoundedImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag checked in bind(), so the same view cannot be bound twice.
        this.mboundView0.setTag(null);
        // The layout must use the hedgehog RatingBar class at ratingbar, or this cast fails.
        this.ratingbar = (RatingBar) bindings[11];
        this.tvAddress = (TextView) bindings[6];
        this.tvAttention = (TextView) bindings[9];
        this.tvBrowsing = (TextView) bindings[7];
        this.tvComment = (TextView) bindings[8];
        this.tvConcept = (TextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        this.tvOnlineTime = (TextView) bindings[5];
        this.tvScore = (TextView) bindings[10];
        this.tvStatus = (TextView) bindings[3];
        // Records this binding on the root view, which is what DataBindingUtil.getBinding reads
        // back later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Takes the lock so that a reset in executeBindings and a set in invalidateAll are
            // never seen partly done on the 64-bit field.
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the super call registered 0 local fields, so false is the
        // only answer and it never triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flag is the pass's only effect, and it is what turns hasPendingBindings
            // false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutProjectListBinding) DataBindingUtil.inflate(inflater, R.layout.layout_project_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutProjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, LayoutInflater does not apply the root's layout_ attributes. The
        // unattached result goes straight through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_project_list, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LayoutProjectListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProjectListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_project_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutProjectListBinding(bindingComponent, view);
        }
    }
}
