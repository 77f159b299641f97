package com.elteto.model;

import java.util.List;

/**
 * Tab names with their type codes, built on the device.
 */
public class MyArticleListCategoryModel {
    public List<Model> mList;

    public static class Model {
        public String name;
        public int type;
    }
}
