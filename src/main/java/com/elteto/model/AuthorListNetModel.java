/*
 * Answer with a list of authors: totalCount is the overall count and list holds the entries of
 * this answer. isMutual has a setter, so one row's follow state can be switched in place without
 * reloading the list.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class AuthorListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Total number of authors. It can be larger than list.size() when the answer holds only
         * one page.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The bean holds three ids: id, userId and focusId. Callers decide which one
             * identifies the author for a given request; nothing here ties them together.
             */
            private int id;
            private int userId;
            private int focusId;
            private String icon;
            private String nickName;
            private String sign;
            private int newsCount;
            private int browsingNewCount;
            /**
             * 1 when the user follows this author.
             */
            private int isMutual;
            private int userLevel;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getFocusId() {
                return focusId;
            }

            public String getIcon() {
                return icon;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSign() {
                return sign;
            }

            public int getNewsCount() {
                return newsCount;
            }

            public int getBrowsingNewCount() {
                return browsingNewCount;
            }

            public int getIsMutual() {
                return isMutual;
            }

            /**
             * The only setter in the bean. Set it to 1 or 0 after a follow change so the row shows
             * the new state without a reload.
             */
            public void setIsMutual(int isMutual) {
                this.isMutual = isMutual;
            }

            public int getUserLevel() {
                return userLevel;
            }
        }
    }
}
