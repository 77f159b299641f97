package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class ArticleDetailNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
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

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<ArticleListNetModel.AppContentResponseBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ArticleListNetModel.AppContentResponseBean.ListBean> list) {
            this.list = list;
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

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public void setRelativeDate(String relativeDate) {
                this.relativeDate = relativeDate;
            }

            public int getBrowsingCount() {
                return browsingCount;
            }

            public void setBrowsingCount(int browsingCount) {
                this.browsingCount = browsingCount;
            }

            public int getIsMutual() {
                return isMutual;
            }

            public void setIsMutual(int isMutual) {
                this.isMutual = isMutual;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getPlatForm() {
                return platForm;
            }

            public void setPlatForm(int platForm) {
                this.platForm = platForm;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getIsCoolection() {
                return isCoolection;
            }

            public void setIsCoolection(int isCoolection) {
                this.isCoolection = isCoolection;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
        }
    }
}
