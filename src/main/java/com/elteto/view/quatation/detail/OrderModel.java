/*
 * An immutable price and count pair, both final double fields.
 */
package com.elteto.view.quatation.detail;

public class OrderModel {
    public final double price;
    public final double count;

    public OrderModel(double price, double count) {
        this.price = price;
        this.count = count;
    }
}
