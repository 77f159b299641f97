/* Stand-in for Umeng share (com.umeng.socialize), which no registry serves: how ShareAction.open
 * shows its board (its background colour). The app hides the board's title and this plain list
 * board draws no shape behind its entries, so neither setting is kept. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    private Integer mShareboardBackgroundColor;

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setShareboardBackgroundColor(int color) {
        mShareboardBackgroundColor = color;
    }

    public void setTitleVisibility(boolean visible) {
    }

    /** The board's background colour, or null for the dialog's own. */
    public Integer getShareboardBackgroundColor() {
        return mShareboardBackgroundColor;
    }
}
