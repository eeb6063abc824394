/*
 * Separates delivery orders from picking orders as plain constants.
 */
package com.evtenix.shopper.android.enums;

public enum  OrderTypes {
    DELIVERY, PICKING
}
