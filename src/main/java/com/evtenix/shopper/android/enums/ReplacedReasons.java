/*
 * Replacement reasons whose toString yields a snake_case code, such as could_not_find_the_item,
 * instead of the constant name.
 */
package com.evtenix.shopper.android.enums;

public enum ReplacedReasons {
    COULD_NOT_FIND_ITEM("could_not_find_the_item"),
    CLIENT_CHANGED_HIS_MIND("client_changed_his_mind");

    private String name;

    ReplacedReasons(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
