/*
 * Holds a list of notice rows, each with a source, a publish date kept as text and the content,
 * next to a device-side unfold flag.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class QuatationPairDetailNotifyNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a row and its unfold state can be written out together; the received
         * fields have getters only.
         */
        public static class ListBean implements Serializable {
            private String source;
            /**
             * Text, not a timestamp, so it is shown or parsed as received, with no date handling
             * here.
             */
            private String publicDate;
            private String content;
            /**
             * Whether the row shows its whole text; local only.
             */
            public boolean unfold;

            public String getSource() {
                return source;
            }

            public String getPublicDate() {
                return publicDate;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
