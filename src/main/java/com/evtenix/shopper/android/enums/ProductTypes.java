/*
 * Product kinds whose JSON value and toString text are the same lowercase string. For example,
 * order_product parses to ORDER_PRODUCT and prints back as order_product.
 */
package com.evtenix.shopper.android.enums;

import com.google.gson.annotations.SerializedName;

public enum ProductTypes {
    @SerializedName("order_product")
    ORDER_PRODUCT("order_product"),

    @SerializedName("order_custom_product")
    ORDER_CUSTOM_PRODUCT("order_custom_product");

    private String name;

    ProductTypes(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
