/*
 * Answer holding a bare list of beans that each carry only an image url. Callers read
 * appContentResponse and then getImgUrl on each entry.
 */
package com.elteto.model;

import com.elteto.model.base.BaseModel;

import java.util.List;

public class MakeArticleListNetModel extends BaseModel {
    private List<AppContentResponseBean> appContentResponse;

    public List<AppContentResponseBean> getAppContentResponse() {
        return appContentResponse;
    }

    public static class AppContentResponseBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
