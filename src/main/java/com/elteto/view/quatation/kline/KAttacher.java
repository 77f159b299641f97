/*
 * Turns touches on the chart view into changes of the shared KModel. A pinch changes how many
 * candles are visible, drag and fling scroll the offset, and a long press followed by moving
 * tracks a selected point. A tap toggles the focal point on and off. Each handler writes offset,
 * count or event coordinates into the model, then asks the view to recompute its visible range and
 * redraw. attach keeps no reference; the instance lives on as the view's touch listener.
 */
package com.elteto.view.quatation.kline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

class KAttacher implements View.OnTouchListener, OnGestureListener {

    private KLine mView;
    private KModel mModel;
    private CustomGestureDetector mScaleDragDetector;
    private FlingRunnable mCurrentFlingRunnable;
    private boolean mIsDraggingIndex;

    static void attach(KLine view, KModel model) {
        new KAttacher(view, model);
    }

    @SuppressLint("ClickableViewAccessibility")
    private KAttacher(KLine view, KModel model) {
        mView = view;
        mModel = model;
        view.setOnTouchListener(this);
        // In the layout editor no gesture detector is created, so mScaleDragDetector stays null
        // there.
        if (!view.isInEditMode()) {
            mScaleDragDetector = new CustomGestureDetector(view.getContext(), this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the finger takes over at the current
                // offset.
                if (null != mCurrentFlingRunnable) {
                    mCurrentFlingRunnable.cancelFling();
                }
                mIsDraggingIndex = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaleDragDetector.isDragging()) {
                    // Dragging clears the focal point; -1 in both coordinates means no point is
                    // selected.
                    mModel.eventX = -1F;
                    mModel.eventY = -1F;
                }
                // a long press without dragging switches to selecting an index
                if (!mScaleDragDetector.isDragging() && (ev.getEventTime() - ev.getDownTime()) > mModel.touchTimeout) {
                    mIsDraggingIndex = true;
                    mView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // In selection mode the move is consumed here, so the gesture detector never sees
                // it and the chart does not scroll.
                if (!mView.getData().isEmpty() && mIsDraggingIndex) {
                    mModel.eventX = ev.getX();
                    mModel.eventY = ev.getY();
                    mView.notifySelectedChange();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mScaleDragDetector.isDragging() && !mIsDraggingIndex && !mView.getData().isEmpty()) {
                    // a tap toggles the focal point on and off
                    if (mModel.eventX < 0 && mModel.eventY < 0) {
                        mModel.eventX = ev.getX();
                        mModel.eventY = ev.getY();
                    } else {
                        mModel.eventX = -1F;
                        mModel.eventY = -1F;
                    }
                    mView.notifyCameraChange();
                    return true;
                }
                break;
        }
        // Events not consumed above go to the gesture detector, but only while there is data.
        return !mView.getData().isEmpty() && mScaleDragDetector != null && mScaleDragDetector.onTouchEvent(ev);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float count0 = mModel.count;
        // count is divided by the scale factor and clamped to [minCount, maxCount]. For example,
        // 50 candles with scaleFactor 2 become 25, and difF becomes 2.
        mModel.count = Math.min(mModel.maxCount, Math.max(mModel.minCount, mModel.count / scaleFactor));
        float difF = count0 / mModel.count;
        float tempX = (mView.getWidth() - focusX) * (1 - difF);
        // offset is measured in pixels back from the newest candle at the right edge. It is
        // rescaled by difF and shifted by the focus point's distance from the right edge, so the
        // candle under the fingers stays roughly in place.
        mModel.offset = (mModel.offset * difF) - tempX;
        // Refreshes the model's size-dependent values for the new count before the clamp below,
        // which works in cellWS units.
        mModel.onSizeChange(mView.getWidth(), mView.getHeight());
        // offset ranges from 0, where the newest candle sits at the right edge, to (size - count)
        // * cellWS. For example, 300 candles, 50 visible and cellWS 10 allow up to 2500 px.
        mModel.offset = Math.min((mView.getData().size() - mModel.count) * mModel.cellWS, Math.max(0, mModel.offset));
        mView.notifyCameraChange();
    }

    @Override
    public void onDrag(float dx, float dy) {
        mView.getParent().requestDisallowInterceptTouchEvent(true);
        // Drag deltas are ignored while pinching, so scaling and scrolling do not both move the
        // offset.
        if (!mScaleDragDetector.isScaling()) {
            mModel.offset = Math.min((mView.getData().size() - mModel.count) * mModel.cellWS, Math.max(0, mModel.offset + dx));
            mView.notifyCameraChange();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        mCurrentFlingRunnable = new FlingRunnable(mView.getContext());
        // The fling range is based on the plot width, which excludes the y-axis strip on the
        // right.
        mCurrentFlingRunnable.fling(mView.getWidth() - mModel.yAxisSize, (int) velocityX);
        mView.post(mCurrentFlingRunnable);
    }

    private class FlingRunnable implements Runnable {

        private final OverScroller mScroller;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        void cancelFling() {
            mScroller.forceFinished(true);
        }

        void fling(int viewWidth, int velocityX) {
            // Total width of all loaded candles. For example, 200 candles with cellWS 10 in an 800
            // px plot give a scroll range of 0 to 1200.
            float cacheW = mView.getData().size() * mModel.cellWS;
            int startX = Math.round(mModel.offset);
            int minX;
            int maxX;
            if (viewWidth < cacheW) {
                minX = 0;
                maxX = Math.round(cacheW - viewWidth);
            } else {
                minX = maxX = startX;
            }
            // When the content fits, min equals max and no fling starts, so run returns at once
            // because a new OverScroller is already finished.
            if (minX != maxX) {
                mScroller.fling(startX, 0, -velocityX, 0, minX, maxX, 0, Integer.MAX_VALUE, 0, 0);
            }
        }

        @Override
        public void run() {
            if (mScroller.isFinished()) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                // Each frame applies the same clamp as onDrag and posts itself again until the
                // scroller stops.
                mModel.offset = Math.min((mView.getData().size() - mModel.count) * mModel.cellWS, Math.max(0, mScroller.getCurrX()));
                mView.notifyCameraChange();
                mView.postOnAnimation(this);
            }
        }
    }
}
