/*
 * Read-only shape of a system message list: appContentResponse holds a list of rows, each with an
 * id, title, text, relative date and read flag. The server's fields are private and set
 * reflectively. Only isRead has a setter, so a row can be marked read in place, and expand is
 * public state kept only on the device.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MessageListSystemNetModel extends BaseModel {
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
            private int id;
            private String title;
            private String content;
            private String relativeDate;
            /**
             * 1 once read.
             */
            private int isRead;
            /**
             * Whether the row shows its whole text; local only.
             */
            public boolean expand;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getRelativeDate() {
                return relativeDate;
            }

            public int getIsRead() {
                return isRead;
            }

            /**
             * Marks a row read locally, for example setIsRead(1), without fetching the list again.
             */
            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
