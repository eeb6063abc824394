/*
 * A fixed set of six values, one of them being NONE.
 */
package com.evtenix.shopper.android.entity.orders

enum class ProductFieldAction {
    PRODUCT_CREATION,
    PRODUCT_EDITION,
    ALTERNATIVE_CREATION,
    ALTERNATIVE_EDITION,
    STAND_BY,
    NONE
}
