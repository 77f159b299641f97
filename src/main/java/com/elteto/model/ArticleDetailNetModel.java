/*
 * Answer for one article page: detail holds the article itself, its author and its counters, and
 * list holds related articles in the ListBean shape of ArticleListNetModel, so the same row code
 * as the article lists can show them. isCoolection is the only field with a setter, so the
 * favourite state can be changed locally while every other value stays as received.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ArticleDetailNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private DetailBean detail;
        /**
         * Related articles.
         */
        private List<ArticleListNetModel.AppContentResponseBean.ListBean> list;

        public DetailBean getDetail() {
            return detail;
        }

        /**
         * Related articles reuse ListBean, whose getType returns the content type (1 for an
         * article) and not a fixed row type.
         */
        public List<ArticleListNetModel.AppContentResponseBean.ListBean> getList() {
            return list;
        }

        public static class DetailBean {
            private String title;
            private String nickName;
            private String icon;
            private int memberId;
            private String relativeDate;
            private int browsingCount;
            /**
             * 1 when the user follows the author.
             */
            private int isMutual;
            private int level;
            /**
             * Not 0 for articles of a platform author, who can be followed.
             */
            private int platForm;
            /**
             * Article body (HTML).
             */
            private String content;
            /**
             * This is an int here but a Double in ArticleListNetModel's ListBean, so the two
             * counts cannot be copied into each other without a conversion.
             */
            private int commentCount;
            /**
             * 1 when the article is in the favourites.
             */
            private int isCoolection;
            private String source;
            private String shareUrl;
            private String imgUrl;
            private String introduction;

            public String getTitle() {
                return title;
            }

            public String getNickName() {
                return nickName;
            }

            public String getIcon() {
                return icon;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public int getBrowsingCount() {
                return browsingCount;
            }

            public int getIsMutual() {
                return isMutual;
            }

            public int getLevel() {
                return level;
            }

            public int getPlatForm() {
                return platForm;
            }

            public String getContent() {
                return content;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getIsCoolection() {
                return isCoolection;
            }

            /**
             * Lets the local copy follow a favourite toggle, for example setting 1 after adding to
             * favourites and 0 after removing.
             */
            public void setIsCoolection(int isCoolection) {
                this.isCoolection = isCoolection;
            }

            public String getSource() {
                return source;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
