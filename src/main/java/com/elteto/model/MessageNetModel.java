/*
 * Read-only shape of the unread-count response: appContentResponse is a TotalBean with three
 * private int counts that have only getters, so any count missing from the response reads as 0.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

public class MessageNetModel extends BaseModel {
    private TotalBean appContentResponse;

    public TotalBean getAppContentResponse() {
        return appContentResponse;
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

        public int getSysInfo() {
            return sysInfo;
        }

        public int getProjectInfo() {
            return projectInfo;
        }
    }
}
