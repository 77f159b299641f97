package com.elteto.view.module.TagFlowLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The app's tag layout: tags laid out in rows from a {@link MyTagAdapter}.
 */
public class MyTagFlowLayout extends TagFlowLayout {

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
