/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: how ShareAction.open
 * shows its board (background colour, whether it has a title, the shape behind each entry). */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    /** Kept only: the plain list board draws no shape behind its entries. */
    private int mMenuItemBackgroundShape;
    private Integer mShareboardBackgroundColor;
    private boolean mTitleVisibility = true;

    public void setMenuItemBackgroundShape(int shape) {
        mMenuItemBackgroundShape = shape;
    }

    public void setShareboardBackgroundColor(int color) {
        mShareboardBackgroundColor = color;
    }

    public void setTitleVisibility(boolean visible) {
        mTitleVisibility = visible;
    }

    /** The board's background colour, or null for the dialog's own. */
    public Integer getShareboardBackgroundColor() {
        return mShareboardBackgroundColor;
    }

    public boolean isTitleVisible() {
        return mTitleVisibility;
    }
}
