/*
 * Sets one asset font on every TextView in a view tree, walking ViewGroups recursively. The
 * Typeface is loaded once into a static field on first use and reused for later calls.
 */
package com.elteto.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
	public static final String myface = "fonts/myface.TTF";
	public static final String TAG = "FontUtils";
	public static Typeface typeFace;
	
	public static void applyFont(final Context context, final View root) { 
		if (typeFace == null) {
			// This load sits outside the try, so a missing font asset throws to the caller.
			typeFace = Typeface.createFromAsset(context.getAssets(), myface);
		}
		try {
			if (root instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) root;
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					applyFont(context, viewGroup.getChildAt(i));
				}
			} else if (root instanceof TextView) {
				((TextView) root).setTypeface(typeFace);
			}
		} catch (Exception e) { 
			LogUtil.w(TAG, "设置字体失败");
			e.printStackTrace();
		}
	} 
}
