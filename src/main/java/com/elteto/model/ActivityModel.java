package com.elteto.model;

import com.elteto.model.base.IBaseTypeModel;

/**
 * One campaign entrance: url is its picture (for a menu item, the page), tourl the page it opens.
 */
public class ActivityModel implements IBaseTypeModel {
    private String title;
    private String url;
    private String tourl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTourl() {
        return tourl;
    }

    /**
     * Entrances are rows of type 8 in the home and article lists.
     */
    @Override
    public int getType() {
        return 8;
    }
}
