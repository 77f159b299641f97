/*
 * Status and message result that also carries a typed response payload.
 */
package com.elteto.model.base;

public class WebSocketResultModel<T> extends BaseModel {
    private T appContentResponse;

    public T getResponse() {
        return appContentResponse;
    }
}
