/*
 * Groups a list of named, typed entries under one category type; TYPE_ARTICLE, TYPE_FLASH and
 * TYPE_AUTHOR supply the values 1, 2 and 3.
 */
package com.elteto.model;

import java.util.List;

public class SearchCategoryModel {
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_FLASH = 2;
    public static  final int TYPE_AUTHOR = 3;
    public List<Model> mList;
    public int type;
    public static class Model {
        public String name;
        public int type;
    }
}
