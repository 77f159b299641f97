/*
 * Read-only shape of a followed-projects list: appContentResponse carries two counts and a list of
 * project rows, each with an id, image, name, concept and follow flag. The server's fields have
 * only getters. isMutual also has a setter, so a row's follow state can be changed in place.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MyAttentionProjectNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * These counts come from the response itself and are not taken from the list, so they can
         * differ from getList().size().
         */
        private int projectCount;
        private int authorCount;
        private List<ListBean> list;

        public int getProjectCount() {
            return projectCount;
        }

        public int getAuthorCount() {
            return authorCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String imgUrl;
            private String name;
            private String concept;
            /**
             * 1 while the user follows the project.
             */
            private int isMutual;

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public String getConcept() {
                return concept;
            }

            public int getIsMutual() {
                return isMutual;
            }

            /**
             * For example, setIsMutual(1) marks the row as followed.
             */
            public void setIsMutual(int isMutual) {
                this.isMutual = isMutual;
            }
        }
    }
}
