/*
 * Hides, shows or toggles the soft keyboard through the system InputMethodManager.
 */
package com.elteto.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** 输入法控制工具类,隐藏或显示输入法 */
public class InputUtil {
	/** 隐藏输入法 */
	public static void hide(Context context, View anyView) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view attached to the window works, since only its window token is used.
		imm.hideSoftInputFromWindow(anyView.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/** 显示输入法 */
	public static void show(Context context, EditText editText) {
		// Focus is requested first so the keyboard opens for this field.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 1); 
	}

	/** 隐藏或显示输入法 */
	public static void toggle(Context context) { 
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
	}
}
