package com.evtenix.shopper.android.ui.orders.picking.otheroptions

/**
 * The enum holds one shared, mutable suggestion per constant, so a value set there is seen by
 * every user of that constant.
 */
enum class SelectedAlternative(var suggestion: ProductAlternativeModel? = null) {

    REPLACEMENT,

    REFUND,

    NONE,

    /**
     * Add new substitution
     */
    ADD_ALTERNATIVE,

    /**
     * Mark without any alternative
     */
    MARK_WITHOUT_ALTERNATIVES,
    ;
}
