/*
 * Answer carrying campaign entrances for each place in the app: appContentResponse pairs an int
 * status with a list of ActivityModel items for home, news, projects and the menu. A caller reads
 * a place's status first and uses its list only when that status allows it. The list items are
 * ActivityModel rows of fixed type 8, so they can go straight into the home and article lists.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class AppActivityNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * Campaign entrances per place (home, news, projects, activity centre menu). A place shows its
     * entrances only while its status is not 0.
     */
    public static class AppContentResponseBean {
        /**
         * Each status goes with the list declared right after it. A list can be null when the
         * answer leaves it out, so check for null as well as the status before iterating.
         */
        private int indexStatus;
        private List<ActivityModel> indexEntrance;
        private int newsStatus;
        private List<ActivityModel> newsEntrance;
        private int projectStatus;
        private List<ActivityModel> projectEntrance;
        private int menuStatus;
        private List<ActivityModel> menuList;

        public int getIndexStatus() {
            return indexStatus;
        }

        public List<ActivityModel> getIndexEntrance() {
            return indexEntrance;
        }

        public int getNewsStatus() {
            return newsStatus;
        }

        public List<ActivityModel> getNewsEntrance() {
            return newsEntrance;
        }

        public int getProjectStatus() {
            return projectStatus;
        }

        public List<ActivityModel> getProjectEntrance() {
            return projectEntrance;
        }

        public int getMenuStatus() {
            return menuStatus;
        }

        public List<ActivityModel> getMenuList() {
            return menuList;
        }
    }
}
