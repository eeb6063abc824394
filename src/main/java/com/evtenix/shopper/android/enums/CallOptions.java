/*
 * Call pairings whose toString returns a lowercase label joining two parts with a double colon.
 * For example, PICKER_DRIVER gives picker::driver, not the constant name.
 */
package com.evtenix.shopper.android.enums;

public enum CallOptions {
    PICKER_CUSTOMER("picker::customer"),
    DRIVER_CUSTOMER("driver::customer"),
    DRIVER_PICKER("driver::picker"),
    PICKER_DRIVER("picker::driver"),
    PICKER_CM("picker::cm"),
    DRIVER_CM("driver::cm");

    private String name;

    CallOptions(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
