/*
 * Pairs a text with one of three kinds: picking, delivery or task.
 */
package com.evtenix.shopper.android.entity.orders

data class Header(val type: Type, val text: String) {
    enum class Type {
        PICKING,
        DELIVERY,
        TASK
    }
}
