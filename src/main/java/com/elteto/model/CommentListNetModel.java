/*
 * Answer with the top comments of an article. Each ListBean entry is also a row of the article
 * detail list, fixed at type 6, and carries its like state, its reply count and a short list of
 * first replies. like and likeCount have setters so a like can be applied to the row in place.
 * replyCount can exceed replys.size(), because replys holds only the first replies.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.elteto.model.base.IBaseTypeModel;

import java.util.List;

public class CommentListNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        /**
         * Unlike Comment2ListNetModel, this answer carries no totalCount, only the list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements IBaseTypeModel {
            private int id;
            private String icon;
            private String nickName;
            private int userLevel;
            private String content;
            private String relativeDate;
            private boolean like;
            private int likeCount;
            /**
             * Full reply count. For example, replyCount 10 with three replys entries means seven
             * replies are not in this answer.
             */
            private int replyCount;
            /**
             * The first replies (up to three are shown).
             */
            private List<ReplysBean> replys;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getNickName() {
                return nickName;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public String getContent() {
                return content;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public boolean getLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public List<ReplysBean> getReplys() {
                return replys;
            }

            /**
             * Comments are rows of type 6 in the article detail list.
             */
            @Override
            public int getType() {
                // Fixed whatever the data, so every comment takes the same row type, while the
                // other detail rows take their type from a field.
                return 6;
            }

            /**
             * A reply preview holding only author, level and text, with no id or like state, so it
             * cannot be liked or answered through this bean.
             */
            public static class ReplysBean {
                private String fromMemberName;
                private int userLevel;
                private String content;

                public String getFromMemberName() {
                    return fromMemberName;
                }

                public int getUserLevel() {
                    return userLevel;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
