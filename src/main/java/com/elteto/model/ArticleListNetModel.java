package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.elteto.model.base.IBaseTypeModel;

import java.util.List;

public class ArticleListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Number of articles newer than pullTime, shown after a refresh.
         */
        private String totalFieldName;
        private List<ListBean> list;

        public String getTotalFieldName() {
            return totalFieldName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements IBaseTypeModel {
            private int id;
            /**
             * Article id in the "viewed" list of an author.
             */
            private int newId;
            /**
             * Article id in the favourites list.
             */
            private int newsId;
            /**
             * Content type, 1 is an article.
             */
            private int type;
            private String title;
            private String imgUrl;
            /**
             * Pin order; null or 0 for articles that are not pinned.
             */
            private Integer topSort;
            private long releaseDate;
            private String relativeDate;
            private String nickName;
            private int browsingCount;
            /**
             * Review state of an own article (3 is published).
             */
            private int examine;
            private Double commentCount;
            private int collectCount;
            /**
             * Marked for deletion in the favourites editor; local only.
             */
            public boolean deleteStatus;

            public int getId() {
                return id;
            }

            public int getNewId() {
                return newId;
            }

            public int getNewsId() {
                return newsId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public Integer getTopSort() {
                return topSort;
            }

            public long getReleaseDate() {
                return releaseDate;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public String getNickName() {
                return nickName;
            }

            public int getBrowsingCount() {
                return browsingCount;
            }

            public int getExamine() {
                return examine;
            }

            public Double getCommentCount() {
                return commentCount;
            }

            public int getCollectCount() {
                return collectCount;
            }
        }
    }
}
