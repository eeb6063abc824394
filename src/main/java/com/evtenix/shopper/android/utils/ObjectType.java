package com.evtenix.shopper.android.utils;

/**
 * Kinds of object the app refers to. ISSUE is currently the only value.
 */
public enum ObjectType {
    ISSUE
}
