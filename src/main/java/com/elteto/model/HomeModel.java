package com.elteto.model;

import com.elteto.model.base.IBaseTypeModel;

import java.util.List;

/**
 * Rows of the home list that are built on the device; type is the row type of HomeAdapter.
 */
public class HomeModel {

    public static class AdvertListModel implements IBaseTypeModel {
        public int type;
        public List<BannerNetModel.AdvertModel> mList;

        @Override
        public int getType() {
            return type;
        }
    }

    public static class ProjectListModel implements IBaseTypeModel {
        public int type;

        @Override
        public int getType() {
            return type;
        }
    }

    public static class MoreModel implements IBaseTypeModel {
        public int type;

        @Override
        public int getType() {
            return type;
        }
    }

    /**
     * Two interview articles side by side; id_right stays 0 when the row has only a left one.
     */
    public static class InterviewModel implements IBaseTypeModel {
        public int type;
        public int id_left;
        public int id_right;
        public String name_left;
        public String name_right;
        public String pic_left;
        public String pic_right;

        @Override
        public int getType() {
            return type;
        }
    }

    public static class BottomModel implements IBaseTypeModel {
        public int type;

        @Override
        public int getType() {
            return type;
        }
    }
}
