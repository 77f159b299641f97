/*
 * An EditText that only passes its context and XML attributes on to EditText, adding nothing.
 */
package com.elteto.view.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text input.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
