package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MessageListCommentNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Kind of message, 1 to 4: 1 and 3 open the article, the others the comment thread; 3
             * and 4 can be answered.
             */
            private int type;
            private int newsId;
            private int stairCommentId;
            private String newsTitle;
            private String fromIcon;
            private String fromNickName;
            private String toNickName;
            private String content;
            private String relativeDate;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public int getStairCommentId() {
                return stairCommentId;
            }

            public void setStairCommentId(int stairCommentId) {
                this.stairCommentId = stairCommentId;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public String getFromIcon() {
                return fromIcon;
            }

            public void setFromIcon(String fromIcon) {
                this.fromIcon = fromIcon;
            }

            public String getFromNickName() {
                return fromNickName;
            }

            public void setFromNickName(String fromNickName) {
                this.fromNickName = fromNickName;
            }

            public String getToNickName() {
                return toNickName;
            }

            public void setToNickName(String toNickName) {
                this.toNickName = toNickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public void setRelativeDate(String relativeDate) {
                this.relativeDate = relativeDate;
            }
        }
    }
}
