/*
 * Three shopper card kinds: personal, MIMERIX and store branch.
 */
package com.evtenix.shopper.android.enums

enum class ShopperCardTypes {
    PERSONAL,
    MIMERIX,
    STOREBRANCH
}
