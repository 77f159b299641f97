package com.elteto.model;

import com.elteto.model.base.BaseModel;

/**
 * Answer whose payload is a single string: the authorization token after login, registration,
 * binding or a code check.
 */
public class AppContentResponseModel extends BaseModel {
    public String appContentResponse;
}
