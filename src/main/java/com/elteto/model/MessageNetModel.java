package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class MessageNetModel extends BaseModel {
    private TotalBean appContentResponse;

    public TotalBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(TotalBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    /**
     * Unread message counts: comments and replies, system messages, project reviews.
     */
    public static class TotalBean {
        private int myInfo;
        private int sysInfo;
        private int projectInfo;

        public int getMyInfo() {
            return myInfo;
        }

        public void setMyInfo(int myInfo) {
            this.myInfo = myInfo;
        }

        public int getSysInfo() {
            return sysInfo;
        }

        public void setSysInfo(int sysInfo) {
            this.sysInfo = sysInfo;
        }

        public int getProjectInfo() {
            return projectInfo;
        }

        public void setProjectInfo(int projectInfo) {
            this.projectInfo = projectInfo;
        }
    }
}
