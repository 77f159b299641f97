/*
 * Narrows the content bounds a pager title reports by a fixed padding on each side. The base
 * bounds come from the content position provider when one is set, and from the view's own left and
 * right otherwise.
 */
package com.elteto.view.module;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 内容左右边界按padding内缩的CommonPagerTitleView
 */
public class MyCommonPagerTitleView extends CommonPagerTitleView {
    int padding;

    public MyCommonPagerTitleView(Context context, int padding) {
        super(context);
        this.padding = padding;
    }

    @Override
    public int getContentLeft() {
        // With a left of 100 and padding 12, this reports 112; the right side below subtracts the
        // same amount.
        return getContentPositionDataProvider() != null ? getContentPositionDataProvider().getContentLeft() + padding : getLeft() + padding;
    }

    @Override
    public int getContentRight() {
        return getContentPositionDataProvider() != null ? getContentPositionDataProvider().getContentRight() - padding : getRight() - padding;
    }
}
