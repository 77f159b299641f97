package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class AppActivityNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    /**
     * Campaign entrances per place (home, news, projects, activity centre menu). A place shows its
     * entrances only while its status is not 0.
     */
    public static class AppContentResponseBean {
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

        public void setIndexStatus(int indexStatus) {
            this.indexStatus = indexStatus;
        }

        public List<ActivityModel> getIndexEntrance() {
            return indexEntrance;
        }

        public void setIndexEntrance(List<ActivityModel> indexEntrance) {
            this.indexEntrance = indexEntrance;
        }

        public int getNewsStatus() {
            return newsStatus;
        }

        public void setNewsStatus(int newsStatus) {
            this.newsStatus = newsStatus;
        }

        public List<ActivityModel> getNewsEntrance() {
            return newsEntrance;
        }

        public void setNewsEntrance(List<ActivityModel> newsEntrance) {
            this.newsEntrance = newsEntrance;
        }

        public int getProjectStatus() {
            return projectStatus;
        }

        public void setProjectStatus(int projectStatus) {
            this.projectStatus = projectStatus;
        }

        public List<ActivityModel> getProjectEntrance() {
            return projectEntrance;
        }

        public void setProjectEntrance(List<ActivityModel> projectEntrance) {
            this.projectEntrance = projectEntrance;
        }

        public int getMenuStatus() {
            return menuStatus;
        }

        public void setMenuStatus(int menuStatus) {
            this.menuStatus = menuStatus;
        }

        public List<ActivityModel> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<ActivityModel> menuList) {
            this.menuList = menuList;
        }
    }
}
