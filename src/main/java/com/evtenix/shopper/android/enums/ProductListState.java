/*
 * States of a product list: pending, found or review.
 */
package com.evtenix.shopper.android.enums;

public enum ProductListState {
    PENDING, FOUND, REVIEW
}
