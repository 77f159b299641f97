/*
 * Holder of plain row classes for the article detail list. Each nested class implements
 * IBaseTypeModel by returning its public type field, so whoever builds a row must set type to the
 * matching ArticleDetailAdapter row type before adding it.
 */
package com.elteto.model;

import com.elteto.model.base.IBaseTypeModel;

import java.util.List;

/**
 * Rows of the article detail list that are built on the device; type is the row type of
 * ArticleDetailAdapter.
 */
public class ArticleDetailModel {

    /**
     * Header row. isMutual, level and platForm carry the same meaning as the fields of those names
     * in ArticleDetailNetModel's DetailBean.
     */
    public static class TopModel implements IBaseTypeModel {
        public int type;
        public String authorName;
        public String authorPic;
        public String hot;
        public String time;
        public String title;
        public int flow;
        public int isMutual;
        public int level;
        public int platForm;

        @Override
        public int getType() {
            return type;
        }
    }

    public static class WebModel implements IBaseTypeModel {
        public int type;
        public String url;

        @Override
        public int getType() {
            return type;
        }
    }

    public static class ArticleSourceModel implements IBaseTypeModel {
        public int type;
        public String source;

        @Override
        public int getType() {
            return type;
        }
    }

    public static class AdvertListModel implements IBaseTypeModel {
        public int type;
        public List<BannerNetModel.AdvertModel> mList;

        @Override
        public int getType() {
            return type;
        }
    }

    /**
     * Carries no data; the row exists only through its type.
     */
    public static class ArticleMoreModel implements IBaseTypeModel {
        public int type;

        @Override
        public int getType() {
            return type;
        }
    }
}
