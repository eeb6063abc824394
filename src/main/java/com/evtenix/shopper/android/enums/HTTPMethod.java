/*
 * The HTTP request methods, GET through DELETE, as plain constants.
 */
package com.evtenix.shopper.android.enums;

public enum  HTTPMethod {
    GET, POST, PUT, PATCH, OPTIONS, DELETE
}
