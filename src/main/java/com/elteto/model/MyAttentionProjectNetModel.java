package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MyAttentionProjectNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private int projectCount;
        private int authorCount;
        private List<ListBean> list;

        public int getProjectCount() {
            return projectCount;
        }

        public void setProjectCount(int projectCount) {
            this.projectCount = projectCount;
        }

        public int getAuthorCount() {
            return authorCount;
        }

        public void setAuthorCount(int authorCount) {
            this.authorCount = authorCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

            public void setId(int id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getConcept() {
                return concept;
            }

            public void setConcept(String concept) {
                this.concept = concept;
            }

            public int getIsMutual() {
                return isMutual;
            }

            public void setIsMutual(int isMutual) {
                this.isMutual = isMutual;
            }
        }
    }
}
