/*
 * Enum of checkout types, whose only constant is CLASSIC.
 */
package com.evtenix.shopper.android.entity.responses

enum class ShopperCheckoutType {
    CLASSIC
}
