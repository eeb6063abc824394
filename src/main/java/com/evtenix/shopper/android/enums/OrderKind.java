/*
 * Order kinds: normal orders, post-sale orders or gift orders.
 */
package com.evtenix.shopper.android.enums;

public enum  OrderKind {
    NORMAL, POST_SALE, GIFT_ORDER
}
