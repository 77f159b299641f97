// Stand-in for MPAndroidChart 3.x's ChartAnimator (com.github.mikephil.charting.animation), which
// no registry serves: animates the x and y phases (0 to 1) the charts scale their drawing by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener mListener;
    private ValueAnimator mAnimatorX;
    private ValueAnimator mAnimatorY;

    /**
     * The listener is told of every animation step (the chart redraws).
     */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, null);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, null);
    }

    /**
     * Both animators here call the listener, so the chart redraws on each step of either;
     * MPAndroidChart adds it only to the longer-running one.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        animateX(durationMillisX, easingX);
        animateY(durationMillisY, easingY);
    }

    private void animateX(int durationMillis, Easing.EasingOption easing) {
        if (mAnimatorX != null) {
            mAnimatorX.cancel();
        }
        mPhaseX = 0f;
        mAnimatorX = phaseAnimator(durationMillis, easing, value -> mPhaseX = value);
        mAnimatorX.start();
    }

    private void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimatorY != null) {
            mAnimatorY.cancel();
        }
        mPhaseY = 0f;
        mAnimatorY = phaseAnimator(durationMillis, easing, value -> mPhaseY = value);
        mAnimatorY.start();
    }

    private ValueAnimator phaseAnimator(int durationMillis, Easing.EasingOption easing, PhaseSetter setter) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getInterpolator(easing));
        animator.addUpdateListener(animation -> {
            setter.set((float) animation.getAnimatedValue());
            if (mListener != null) {
                mListener.onAnimationUpdate(animation);
            }
        });
        return animator;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    private interface PhaseSetter {
        void set(float value);
    }
}
