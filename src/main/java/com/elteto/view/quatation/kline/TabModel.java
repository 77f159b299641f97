package com.elteto.view.quatation.kline;

/**
 * One choice in a KSelectPopup grid: its label and whether it is the current choice.
 */
public class TabModel {

    private final String title;
    private final boolean selected;

    public TabModel(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
