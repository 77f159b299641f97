package com.elteto.model;

import com.elteto.common.util.SPUtil;
import com.elteto.model.base.BaseModel;
import com.google.gson.Gson;

/**
 * App configuration from /common/config. HomeFragment stores the whole answer as JSON under the
 * SPUtil key "configureNetModel"; get() reads it back at start.
 */
public class ConfigureNetModel extends BaseModel {
    private AppContentResponseBean appContentResponse;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * The configuration saved by the last successful /common/config call, or null when none was
     * saved yet.
     */
    public static ConfigureNetModel get() {
        return new Gson().fromJson(SPUtil.getString("configureNetModel"), ConfigureNetModel.class);
    }

    public static class AppContentResponseBean {
        private String aliyunBaseUrl;
        /**
         * Query string appended to image URLs; its ${width} and ${height} are replaced by the
         * caller.
         */
        private String resolutionTemplate;
        private String aliyunEndPoint;
        private String aliyunAccessKeyId;
        private String aliyunAccessKeySecret;
        private String websocketURL;
        /**
         * Article category shown in the home interview section (sent as categoryId).
         */
        private String newsCotegoryId;
        /**
         * Avatar URL template of a Twitter account; ${screenName} is replaced by the caller.
         */
        private String twitterPic;
        private String whitePaperBaseUrl;

        public String getAliyunBaseUrl() {
            return aliyunBaseUrl;
        }

        public String getResolutionTemplate() {
            return resolutionTemplate;
        }

        public String getAliyunEndPoint() {
            return aliyunEndPoint;
        }

        public String getAliyunAccessKeyId() {
            return aliyunAccessKeyId;
        }

        public String getAliyunAccessKeySecret() {
            return aliyunAccessKeySecret;
        }

        public String getWebsocketURL() {
            return websocketURL;
        }

        public String getNewsCotegoryId() {
            return newsCotegoryId;
        }

        public String getTwitterPic() {
            return twitterPic;
        }

        public String getWhitePaperBaseUrl() {
            return whitePaperBaseUrl;
        }
    }
}
