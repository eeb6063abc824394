/*
 * Five reasons a product can be flagged, from wrong photo to other.
 */
package com.evtenix.shopper.android.enums

enum class ProductFlags {
    WRONG_PHOTO,
    WRONG_SIZE,
    OUT_OF_STOCK,
    WRONG_CATEGORY,
    OTHER
}
