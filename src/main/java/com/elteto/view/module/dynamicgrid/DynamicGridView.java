package com.elteto.view.module.dynamicgrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView whose cells can be put in another order by dragging. startEditMode(position), called
 * for example from a long click, lifts that cell: it follows the finger, and whenever it is over
 * another cell the adapter moves the lifted item there
 * ({@link DynamicGridAdapterInterface#reorderItems}). Lifting the finger drops it and reports
 * {@link OnDropListener#onActionDrop()}; stopEditMode ends the edit mode.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    private OnDragListener mDragListener;
    private OnDropListener mDropListener;

    /**
     * Position of the lifted item, or -1 when nothing is dragged.
     */
    private int mDragPosition = -1;
    private BitmapDrawable mHoverCell;
    private final Rect mHoverBounds = new Rect();
    private float mLastX;
    private float mLastY;
    private float mOffsetX;
    private float mOffsetY;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        mDragListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        mDropListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DynamicGridAdapterInterface) {
            setNumColumns(((DynamicGridAdapterInterface) adapter).getColumnCount());
        }
    }

    private DynamicGridAdapterInterface getGridAdapter() {
        return (DynamicGridAdapterInterface) getAdapter();
    }

    /**
     * Lifts the item at position (-1: none) to be dragged.
     */
    public void startEditMode(int position) {
        if (position != -1) {
            startDrag(position);
        }
    }

    /**
     * Ends the edit mode: nothing stays lifted.
     */
    public void stopEditMode() {
        mDragPosition = -1;
        mHoverCell = null;
        requestLayout();
        invalidate();
    }

    private void startDrag(int position) {
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || !getGridAdapter().canReorder(position)) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(cell.getWidth(), 1), Math.max(cell.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        mHoverCell = new BitmapDrawable(getResources(), bitmap);
        mHoverBounds.set(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        mHoverCell.setBounds(mHoverBounds);
        mOffsetX = mLastX - cell.getLeft();
        mOffsetY = mLastY - cell.getTop();
        mDragPosition = position;
        cell.setVisibility(View.INVISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
        invalidate();
    }

    private boolean isDragging() {
        return mDragPosition != -1 && mHoverCell != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mLastX = ev.getX();
                mLastY = ev.getY();
                if (isDragging()) {
                    int left = (int) (mLastX - mOffsetX);
                    int top = (int) (mLastY - mOffsetY);
                    mHoverBounds.offsetTo(left, top);
                    mHoverCell.setBounds(mHoverBounds);
                    switchCell();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging()) {
                    // the grid's own press handling ends without a click
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    drop();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Moves the lifted item to the cell under the finger.
     */
    private void switchCell() {
        int target = pointToPosition((int) mLastX, (int) mLastY);
        if (target == INVALID_POSITION || target == mDragPosition || !getGridAdapter().canReorder(target)) {
            return;
        }
        int old = mDragPosition;
        getGridAdapter().reorderItems(old, target);
        mDragPosition = target;
        if (mDragListener != null) {
            mDragListener.onDragPositionsChanged(old, target);
        }
    }

    private void drop() {
        stopEditMode();
        if (mDropListener != null) {
            mDropListener.onActionDrop();
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // only the cell of the lifted item is hidden; the floating copy is drawn in its place
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean hidden = isDragging() && getFirstVisiblePosition() + i == mDragPosition;
            child.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHoverCell != null) {
            mHoverCell.draw(canvas);
        }
    }
}
