/* Stand-in for the TagFlowLayout library (com.zhy.view.flowlayout), which no registry serves: a
 * FlowLayout whose children come from a TagAdapter, rebuilt on every notifyDataChanged(). A tap on
 * a tag reports the tag view and its position to the OnTagClickListener; after setClickable(false)
 * the tags ignore touches, which then go on to the parent. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    changeAdapter();
                }
            });
        }
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            bindClick(tagView);
        }
    }

    /**
     * Tags are tappable while the layout is clickable (the default). With setClickable(false) the
     * tags take no touches, so a tap goes on to whatever holds the layout.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i));
        }
    }

    private void bindClick(View tagView) {
        if (isClickable()) {
            tagView.setOnClickListener(mTagClickListener);
        } else {
            tagView.setOnClickListener(null);
            tagView.setClickable(false);
        }
    }

    private final View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(v, indexOfChild(v), TagFlowLayout.this);
            }
        }
    };
}
