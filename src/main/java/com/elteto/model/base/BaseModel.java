package com.elteto.model.base;

/**
 * Base JavaBean model logic
 */
public class BaseModel {
    /**
     * Status code and message shared by every model that extends this class.
     */
    public int status;
    public String msg;
}
