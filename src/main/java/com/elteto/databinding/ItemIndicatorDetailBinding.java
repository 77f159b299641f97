/*
 * Binds the item_indicator_detail layout, a ConstraintLayout holding a title with its background,
 * a body text and a position number with its background image, to one IndicatorDetailItem.
 * setItem, or setVariable with id 3, stores the item, sets dirty bit 1 and schedules a rebind,
 * while invalidateAll sets bit 2. executeBindings clears the flags under the lock and, when bit 1
 * or 2 was set, copies title, text and position into the TextViews. A null title hides both the
 * title and its background. A null position hides the position image and shows an empty position
 * text. The static inflate and bind methods accept only a root whose tag names this layout.
 */
package com.elteto.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteto.R;
import com.elteto.view.quatation.kline.IndicatorDetailItem;

public class ItemIndicatorDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; inside executeBindings the local copy
     * also gains bit 8 when the position is non-null, which gates building its string.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView bgPosition;
    @NonNull
    public final View bgTitle;
    @Nullable
    private IndicatorDetailItem mItem;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTitle;

    public ItemIndicatorDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // With no id table, the six views are found by the binding tags in the layout, and each
        // tag is cleared after its cast.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bgPosition = (ImageView) bindings[4];
        this.bgPosition.setTag(null);
        this.bgTitle = (View) bindings[1];
        this.bgTitle.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvPosition = (TextView) bindings[5];
        this.tvPosition.setTag(null);
        this.tvText = (TextView) bindings[3];
        this.tvText.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Uses the constructor parameter, which shadows the root field but holds the same view.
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
        setItem((IndicatorDetailItem) variable);
        return variableSet;
    }

    @Nullable
    public IndicatorDetailItem getItem() {
        return this.mItem;
    }

    public void setItem(@Nullable IndicatorDetailItem Item) {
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IndicatorDetailItem item = this.mItem;
        String tvPositionText = null;
        String tvPositionJavaLangStringValueOfItemPosition = null;
        int bgPositionVisibility = 0;
        String tvTitleItemTitle = null;
        String tvTextItemText = null;
        boolean itemPositionNotNull = false;
        Integer itemPosition = null;
        int bgTitleVisibility = 0;
        if ((3 & dirtyFlags) != 0) {
            // A null item leaves title, text and position null, so every text is cleared and both
            // backgrounds and the title are hidden.
            if (item != null) {
                tvTitleItemTitle = item.title;
                tvTextItemText = item.text;
                // Position is a boxed Integer and may be null, so it is kept boxed until the null
                // check below.
                itemPosition = item.position;
            }
            boolean tvTitleItemTitleJavaLangObjectNull = tvTitleItemTitle == null;
            boolean tvPositionItemPositionJavaLangObjectNull = itemPosition == null;
            itemPositionNotNull = itemPosition != null;
            if ((3 & dirtyFlags) != 0) {
                if (tvTitleItemTitleJavaLangObjectNull) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (tvPositionItemPositionJavaLangObjectNull) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (itemPositionNotNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE; the title view reuses this value so the title
            // and its background hide together.
            bgTitleVisibility = tvTitleItemTitleJavaLangObjectNull ? 8 : 0;
            bgPositionVisibility = tvPositionItemPositionJavaLangObjectNull ? 8 : 0;
        }
        // Bit 8 is set only for a non-null position, so safeUnbox here never sees null; for
        // example, a position of 7 becomes "7".
        if ((8 & dirtyFlags) != 0) {
            tvPositionJavaLangStringValueOfItemPosition = String.valueOf(DynamicUtil.safeUnbox(itemPosition));
        }
        if ((3 & dirtyFlags) != 0) {
            // A null position gives an empty string rather than "null" or "0", alongside a hidden
            // position image.
            tvPositionText = itemPositionNotNull ? tvPositionJavaLangStringValueOfItemPosition : "";
        }
        // Views are written only when bit 1 or 2 was set, so a pass with no pending change leaves
        // them as they are.
        if ((3 & dirtyFlags) != 0) {
            this.bgPosition.setVisibility(bgPositionVisibility);
            this.bgTitle.setVisibility(bgTitleVisibility);
            TextViewBindingAdapter.setText(this.tvPosition, tvPositionText);
            // The body text is always written, with null clearing it, and its visibility is never
            // changed here.
            TextViewBindingAdapter.setText(this.tvText, tvTextItemText);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleItemTitle);
            this.tvTitle.setVisibility(bgTitleVisibility);
        }
    }

    @NonNull
    public static ItemIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemIndicatorDetailBinding) DataBindingUtil.inflate(inflater, R.layout.item_indicator_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndicatorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.item_indicator_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIndicatorDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIndicatorDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including one with a
        // null tag, throws.
        if ("layout/item_indicator_detail_0".equals(view.getTag())) {
            return new ItemIndicatorDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
