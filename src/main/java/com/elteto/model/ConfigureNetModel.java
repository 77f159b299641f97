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

    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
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

        public void setAliyunBaseUrl(String aliyunBaseUrl) {
            this.aliyunBaseUrl = aliyunBaseUrl;
        }

        public String getResolutionTemplate() {
            return resolutionTemplate;
        }

        public void setResolutionTemplate(String resolutionTemplate) {
            this.resolutionTemplate = resolutionTemplate;
        }

        public String getAliyunEndPoint() {
            return aliyunEndPoint;
        }

        public void setAliyunEndPoint(String aliyunEndPoint) {
            this.aliyunEndPoint = aliyunEndPoint;
        }

        public String getAliyunAccessKeyId() {
            return aliyunAccessKeyId;
        }

        public void setAliyunAccessKeyId(String aliyunAccessKeyId) {
            this.aliyunAccessKeyId = aliyunAccessKeyId;
        }

        public String getAliyunAccessKeySecret() {
            return aliyunAccessKeySecret;
        }

        public void setAliyunAccessKeySecret(String aliyunAccessKeySecret) {
            this.aliyunAccessKeySecret = aliyunAccessKeySecret;
        }

        public String getWebsocketURL() {
            return websocketURL;
        }

        public void setWebsocketURL(String websocketURL) {
            this.websocketURL = websocketURL;
        }

        public String getNewsCotegoryId() {
            return newsCotegoryId;
        }

        public void setNewsCotegoryId(String newsCotegoryId) {
            this.newsCotegoryId = newsCotegoryId;
        }

        public String getTwitterPic() {
            return twitterPic;
        }

        public void setTwitterPic(String twitterPic) {
            this.twitterPic = twitterPic;
        }

        public String getWhitePaperBaseUrl() {
            return whitePaperBaseUrl;
        }

        public void setWhitePaperBaseUrl(String whitePaperBaseUrl) {
            this.whitePaperBaseUrl = whitePaperBaseUrl;
        }
    }
}
