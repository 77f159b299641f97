/*
 * Read-only shape of a concept list response whose appContentResponse is a list of concepts, each
 * with an id, name and project count. A missing count reads as 0 and a missing list as null.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectConceptListNetModel extends BaseModel {
    private List<ConceptBean> appContentResponse;

    public List<ConceptBean> getAppContentResponse() {
        return appContentResponse;
    }

    public static class ConceptBean {
        private int id;
        private String name;
        private int projectCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProjectCount() {
            return projectCount;
        }
    }
}
