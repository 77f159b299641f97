package com.elteto.model;

import com.elteto.model.base.BaseModel;
import com.elteto.model.base.IBaseTypeModel;

import java.util.List;

public class CommentListNetModel extends BaseModel {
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

        public static class ListBean implements IBaseTypeModel {
            private int id;
            private String icon;
            private String nickName;
            private int userLevel;
            private String content;
            private String relativeDate;
            private boolean like;
            private int likeCount;
            private int replyCount;
            /**
             * The first replies (up to three are shown).
             */
            private List<ReplysBean> replys;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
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

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public List<ReplysBean> getReplys() {
                return replys;
            }

            public void setReplys(List<ReplysBean> replys) {
                this.replys = replys;
            }

            /**
             * Comments are rows of type 6 in the article detail list.
             */
            @Override
            public int getType() {
                return 6;
            }

            public static class ReplysBean {
                private String fromMemberName;
                private int userLevel;
                private String content;

                public String getFromMemberName() {
                    return fromMemberName;
                }

                public void setFromMemberName(String fromMemberName) {
                    this.fromMemberName = fromMemberName;
                }

                public int getUserLevel() {
                    return userLevel;
                }

                public void setUserLevel(int userLevel) {
                    this.userLevel = userLevel;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
