/*
 * Contract for any model that can report a display name.
 */
package com.elteto.model.base;

public interface DynamicGridBaseModel {
    String getName();
}
