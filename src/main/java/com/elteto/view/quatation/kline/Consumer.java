/*
 * Callback that accepts one value of type T and returns nothing.
 */
package com.elteto.view.quatation.kline;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T t);

}
