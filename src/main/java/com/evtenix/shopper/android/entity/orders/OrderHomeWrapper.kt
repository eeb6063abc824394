package com.evtenix.shopper.android.entity.orders

/**
 * One row of the home and pool lists: the row kind and what it shows (a Header, a list of orders,
 * a task group, a receipt image, nothing for a separator, or the empty-list text). The adapters
 * use the Type ordinal as the view type, so the constants keep this order.
 */
data class OrderHomeWrapper(val type: Type, val `object`: Any?) {
    enum class Type {
        HEADER,
        ORDER,
        TASK,
        IMAGE,
        SEPARATOR,
        EMPTY
    }
}
