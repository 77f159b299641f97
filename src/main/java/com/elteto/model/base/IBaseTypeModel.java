/*
 * Contract for any model that reports an integer type code.
 */
package com.elteto.model.base;

public interface IBaseTypeModel {
    int getType();
}
