/*
 * Answer with a list of comment messages. Each entry names the article (newsId, newsTitle), the
 * top comment it belongs to (stairCommentId), the sender and receiver, the text and a relative
 * date. The type field decides what a tap opens and whether an answer is offered.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MessageListCommentNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Kind of message, 1 to 4: 1 and 3 open the article, the others the comment thread; 3
             * and 4 can be answered.
             */
            private int type;
            private int newsId;
            /**
             * Used for the message kinds that open a comment thread instead of the article. For
             * example, type 4 opens the thread and allows an answer, while type 1 only opens the
             * article through newsId.
             */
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

            public int getNewsId() {
                return newsId;
            }

            public int getStairCommentId() {
                return stairCommentId;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getFromIcon() {
                return fromIcon;
            }

            public String getFromNickName() {
                return fromNickName;
            }

            public String getToNickName() {
                return toNickName;
            }

            public String getContent() {
                return content;
            }

            public String getRelativeDate() {
                return relativeDate;
            }
        }
    }
}
