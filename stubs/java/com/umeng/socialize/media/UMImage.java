/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: an image to share,
 * given as a URL, a bitmap or a drawable resource. No platform receives it here, so a thumbnail is
 * not kept. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String mUrl;
    private final Bitmap mBitmap;
    private final int mResId;

    public UMImage(Context context, String url) {
        this(url, null, 0);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, bitmap, 0);
    }

    public UMImage(Context context, int resId) {
        this(null, null, resId);
    }

    private UMImage(String url, Bitmap bitmap, int resId) {
        mUrl = url;
        mBitmap = bitmap;
        mResId = resId;
    }

    public void setThumb(UMImage thumb) {
    }

    /** Whether there is a picture to send (a non-empty URL, a bitmap or a resource). */
    public boolean isValid() {
        return (mUrl != null && mUrl.length() > 0) || mBitmap != null || mResId != 0;
    }
}
