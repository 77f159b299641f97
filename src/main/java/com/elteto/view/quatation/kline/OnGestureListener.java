/*
 * Callbacks for scale with its center, drag deltas, and fling velocities with accelerations.
 */
package com.elteto.view.quatation.kline;

interface OnGestureListener {

    void onScale(float scale, float centerX, float centerY);

    void onDrag(float dx, float dy);

    void onFling(float velocityX, float velocityY, float accelerationX, float accelerationY);
}
