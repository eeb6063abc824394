/*
 * Identifies whether the requester is a customer or a shopper.
 */
package com.evtenix.shopper.android.enums;

public enum Requester {
    CUSTOMER,
    SHOPPER
}
