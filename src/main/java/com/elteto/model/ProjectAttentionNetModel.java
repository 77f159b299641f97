/*
 * Read-only shape of a project's follower list: appContentResponse holds a list of followers, each
 * with only an icon and a nick name, both set reflectively and exposed by getters.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ProjectAttentionNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Null when the response has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A user who follows the project.
         */
        public static class ListBean {
            private String icon;
            private String nickName;

            public String getIcon() {
                return icon;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
