/*
 * Pairs the profile object with the login token in one model, each with its own getter and setter,
 * so either can be replaced without touching the other. In the profile every field but account has
 * a setter. Screens can therefore write edits such as a new nickname, icon or bound phone into the
 * held object in place.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

/**
 * Profile of the logged-in user (/user/extend/userInfo) together with the login token the app
 * keeps beside it.
 */
public class UserModel extends BaseModel {
    /**
     * Null until set; replacing it leaves authorization as it was, so a profile refresh keeps the
     * stored token.
     */
    private AppContentResponseBean appContentResponse;
    /**
     * Login token. Not part of the user-info answer: the app sets it from the login answer or the
     * saved preferences.
     */
    private String authorization;

    public AppContentResponseBean getAppContentResponse() {
        return appContentResponse;
    }

    /**
     * Stores the given object itself, not a copy, so later changes through the caller's reference
     * show up here too.
     */
    public void setAppContentResponse(AppContentResponseBean appContentResponse) {
        this.appContentResponse = appContentResponse;
    }

    public String getAuthorization() {
        return authorization;
    }

    /**
     * Any string, including null, is stored as given; nothing here checks or clears it.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    /**
     * The has* flags are 1 (yes) or 0 (no).
     */
    public static class AppContentResponseBean {
        private int id;
        /**
         * The only profile field without a setter; it changes only when the whole profile object
         * is replaced.
         */
        private String account;
        private String icon;
        private String nickName;
        private String introduction;
        private String mail;
        private String phone;
        /**
         * Kept apart from mail, so setting mail does not set hasMail and clearing it does not
         * reset the flag; update both together. The same holds for phone and hasPhone.
         */
        private int hasMail;
        private int hasPhone;
        private int hasSetPassword;
        /**
         * The three third-party flags are plain ints with setters; nothing keeps them to 0 or 1.
         */
        private int hasWeiXin;
        private int hasQQ;
        private int hasWeiBo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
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

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getHasMail() {
            return hasMail;
        }

        public void setHasMail(int hasMail) {
            this.hasMail = hasMail;
        }

        public int getHasPhone() {
            return hasPhone;
        }

        public void setHasPhone(int hasPhone) {
            this.hasPhone = hasPhone;
        }

        public int getHasSetPassword() {
            return hasSetPassword;
        }

        public void setHasSetPassword(int hasSetPassword) {
            this.hasSetPassword = hasSetPassword;
        }

        public int getHasWeiXin() {
            return hasWeiXin;
        }

        public void setHasWeiXin(int hasWeiXin) {
            this.hasWeiXin = hasWeiXin;
        }

        public int getHasQQ() {
            return hasQQ;
        }

        public void setHasQQ(int hasQQ) {
            this.hasQQ = hasQQ;
        }

        public int getHasWeiBo() {
            return hasWeiBo;
        }

        public void setHasWeiBo(int hasWeiBo) {
            this.hasWeiBo = hasWeiBo;
        }
    }
}
