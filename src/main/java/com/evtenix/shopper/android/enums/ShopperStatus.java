/*
 * Shopper availability. toString yields the hyphenated NOT-AVAILABLE, which no constant name could
 * spell.
 */
package com.evtenix.shopper.android.enums;

public enum ShopperStatus {
    AVAILABLE("AVAILABLE"),
    NOT_AVAILABLE("NOT-AVAILABLE");

    private String name;

    ShopperStatus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
