/*
 * Pairs a payment list row kind with its optional card and a mutable selection flag.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter

import com.evtenix.shopper.android.network.responses.ShopperCard

class PaymentItemWrapper(val type: Type, val shopperCard: ShopperCard?) {
    /**
     * Starts unchecked, and the view holder copies it into the checkbox on bind.
     */
    var isChecked = false

    enum class Type {
        ITEM_STOREBRANCH,
        ITEM_MIMERIX,
        ITEM_PERSONAL,
        ITEM_SEPARATOR,
        ITEM_ADD_OTHER_CARD,
        ITEM_MIMERIX_OTHERS,
        ITEM_EMPTY
    }
}
