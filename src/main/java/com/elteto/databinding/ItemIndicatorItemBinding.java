/*
 * Binds one row view to a KIndicatorModel.Item. It shows the item's key, tag, value and a min~max
 * hint, switches which widgets are visible, and writes checkbox and text edits back into the item.
 * setItem registers the item for change notifications and sets a dirty bit. onChangeItem turns
 * each field id the item reports into its own bit. executeBindings later consumes the gathered
 * bits and updates only the views those bits cover. mDirtyFlags is the shared state and is always
 * read and written under the instance lock, and clicks on three views return through
 * _internalCallbackOnClick with a source id chosen in the constructor.
 */
package com.elteto.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.elteto.view.quatation.kline.KIndicatorModel;

public class ItemIndicatorItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivColor;
    @NonNull
    public final android.widget.ImageView ivDel;
    @Nullable
    private com.elteto.view.quatation.kline.KIndicatorModel.Item mItem;
    /**
     * Click relays built in the constructor with ids 2, 1 and 3; each forwards to
     * _internalCallbackOnClick with its id, which picks the action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Runs when the checkbox's checked state changes, whether from a direct tap or from
     * performClick after a vTarget tap, and copies the new state into the item.
     */
    private android.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // item
            KIndicatorModel.Item item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            // With no item bound, the change stays in the widget only and nothing is recorded.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setChecked(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Runs through the text watcher installed on a full invalidation and pushes the whole current
     * string, not a delta, into item.setValue.
     */
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.value
            //         is item.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            KIndicatorModel.Item item = mItem;



            // A null item means typed text is not stored anywhere.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    @NonNull
    public final android.view.View vLine;
    @NonNull
    public final android.widget.Space vSpace;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.view.View vTarget;

    /**
     * Bit set of pending work: 0x1 means the whole item or its field id 0, 0x2 add-enable, 0x4
     * value, 0x8 delete-enable, and 0x10 a full invalidation that also installs listeners. It
     * starts at -1, but the constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemIndicatorItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the item.
        super(bindingComponent, root, 1);
        // Collects the 11 views of the layout by index; each cast below depends on that index
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[5];
        this.checkBox.setTag(null);
        this.editText = (android.widget.EditText) bindings[9];
        this.editText.setTag(null);
        this.ivAdd = (android.widget.ImageView) bindings[8];
        this.ivAdd.setTag(null);
        this.ivColor = (android.widget.ImageView) bindings[6];
        this.ivColor.setTag(null);
        this.ivDel = (android.widget.ImageView) bindings[10];
        this.ivDel.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTag = (android.widget.TextView) bindings[3];
        this.tvTag.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[7];
        this.tvTitle.setTag(null);
        this.vLine = (android.view.View) bindings[2];
        this.vLine.setTag(null);
        this.vSpace = (android.widget.Space) bindings[1];
        this.vSpace.setTag(null);
        this.vTarget = (android.view.View) bindings[4];
        this.vTarget.setTag(null);
        // Associates this binding with the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass with only bit 0x10; every mask in executeBindings includes
        // 0x10, so this fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 is applied; any other id returns false so the caller knows it was
        // ignored.
        if (3 == variableId) {
            setItem((com.elteto.view.quatation.kline.KIndicatorModel.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.elteto.view.quatation.kline.KIndicatorModel.Item Item) {
        // Moves change listening from the previous item to the new one at local slot 0, so the
        // item's property notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.elteto.view.quatation.kline.KIndicatorModel.Item getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one; anything else reports no change, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.elteto.view.quatation.kline.KIndicatorModel.Item) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each reported field id to a dirty bit: 0 to 0x1 (refresh everything), 1 to 0x2 (add
     * button enabled), 4 to 0x4 (edit text), 2 to 0x8 (delete button enabled). True asks the base
     * class for a rebind, and unknown ids return false with no effect.
     */
    private boolean onChangeItem(com.elteto.view.quatation.kline.KIndicatorModel.Item Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while views are being updated stay in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elteto.view.quatation.kline.KIndicatorModel.Item item = mItem;
        int itemMin = 0;
        int itemMax = 0;
        java.lang.String itemKey = null;
        java.lang.String itemValue = null;
        java.lang.String itemTag = null;
        java.lang.String itemMinTildeMax = null;
        boolean itemHasValue = false;
        boolean itemCanCheck = false;
        boolean itemChecked = false;
        boolean itemAddEnable = false;
        boolean itemDelEnable = false;
        boolean itemTagEmpty = false;
        int itemHasValueVisibility = 0;
        int itemCanCheckVisibility = 0;
        int itemTagNullVisibility = 0;
        int itemTagFilledVisibility = 0;
        int itemTagEmptyVisibility = 0;

        // 0x1f covers every bit; each inner mask is one property's bit plus 0x1 and 0x10, since
        // both of those imply a full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    itemMin = item.getMin();
                    itemKey = item.getKey();
                    itemHasValue = item.hasValue();
                    itemCanCheck = item.canCheck();
                    itemChecked = item.isChecked();
                    itemMax = item.getMax();
                    itemTag = item.getTag();
                }
                // Example: min 5 and max 20 give the hint "5~20"; with no item both stay 0 and the
                // hint reads "0~0".
                itemMinTildeMax = itemMin + "~" + itemMax;
                itemHasValueVisibility = itemHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
                itemCanCheckVisibility = itemCanCheck ? android.view.View.VISIBLE : android.view.View.GONE;
                // Tag drives three views: null shows only vLine, "" shows only vSpace, and any
                // other text shows only tvTag.
                itemTagNullVisibility = itemTag == null ? android.view.View.VISIBLE : android.view.View.GONE;
                if (itemTag != null) {
                    itemTagEmpty = itemTag.isEmpty();
                }
                // the tag label shows a non-empty tag, the spacer stands in for an empty one
                itemTagFilledVisibility = (itemTag != null && !itemTagEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
                itemTagEmptyVisibility = (itemTag != null && itemTagEmpty) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Value, add-enable and delete-enable are each reread for their own bit or whenever
            // the whole item is dirty.
            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                itemValue = item.getValue();
            }
            if ((dirtyFlags & 0x13L) != 0 && item != null) {
                itemAddEnable = item.isAddEnable();
            }
            if ((dirtyFlags & 0x19L) != 0 && item != null) {
                itemDelEnable = item.isDelEnable();
            }
        }

        // Add, delete and the edit field all follow hasValue, while the checkbox and color image
        // follow canCheck.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
            this.checkBox.setVisibility(itemCanCheckVisibility);
            this.editText.setHint(itemMinTildeMax);
            this.editText.setVisibility(itemHasValueVisibility);
            this.ivAdd.setVisibility(itemHasValueVisibility);
            this.ivColor.setVisibility(itemCanCheckVisibility);
            this.ivDel.setVisibility(itemHasValueVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, itemTag);
            this.tvTag.setVisibility(itemTagFilledVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemKey);
            this.vLine.setVisibility(itemTagNullVisibility);
            this.vSpace.setVisibility(itemTagEmptyVisibility);
        }
        // Listeners are attached only on a full invalidation; they read mItem when an event fires,
        // so they keep working across later setItem calls.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.ivAdd.setOnClickListener(mCallback22);
            this.ivDel.setOnClickListener(mCallback23);
            this.vTarget.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, itemValue);
        }
        // Enabled states are applied separately, so a 0x2 or 0x8 change updates only that button
        // without touching the other views.
        if ( ( dirtyFlags & (0x13L ) ) != 0 ) {
            this.ivAdd.setEnabled(itemAddEnable);
        }
        if ( ( dirtyFlags & (0x19L ) ) != 0 ) {
            this.ivDel.setEnabled(itemDelEnable);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        KIndicatorModel.Item item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // checkBox
        android.widget.CheckBox checkBox1 = null;
        // sourceId is the id given to each relay in the constructor: 2 for ivAdd, 3 for ivDel, 1
        // for vTarget.
        switch(sourceId) {
            case 2: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.onAddClick();
                }
                break;
            }

            case 3: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.onDelClick();
                }
                break;
            }

            // A vTarget tap becomes a checkbox click, which toggles it and, through the checked
            // listener, stores the new state in the item.
            case 1: {
                // checkBox
                checkBox1 = checkBox;
                if (checkBox1 != null) {
                    checkBox1.performClick();
                }
                break;
            }

        }
    }
    /**
     * Inflates with the default binding component; whether the view is attached follows
     * attachToRoot.
     */
    @NonNull
    public static ItemIndicatorItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndicatorItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemIndicatorItemBinding)android.databinding.DataBindingUtil.<ItemIndicatorItemBinding>inflate(inflater, com.elteto.R.layout.item_indicator_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemIndicatorItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the view is not attached and gets no parent layout params.
     */
    @NonNull
    public static ItemIndicatorItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.elteto.R.layout.item_indicator_item, null, false), bindingComponent);
    }
    @NonNull
    public static ItemIndicatorItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemIndicatorItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a wrong layout fails at once
        // instead of casting mismatched views.
        if (!"layout/item_indicator_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIndicatorItemBinding(bindingComponent, view);
    }
}
