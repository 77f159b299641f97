/*
 * Answer listing article categories as id and name pairs. Each bean implements
 * DynamicGridBaseModel, so the list can feed a category grid directly.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.elteto.model.base.DynamicGridBaseModel;

import java.util.List;

public class ArticleCategoryModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * Unlike most beans here, this one has setters, so callers can also build or rename entries on
     * the device.
     */
    public static class AppContentResponseBean implements DynamicGridBaseModel {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
