/*
 * Holds an order's identifiers, type, picking status, optional call considerations and contact
 * type. It also carries mutable contact settings that callers fill in after construction.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.commons.ContactType

data class ContactModel(
    val orderId: String,
    val orderUuid: String,
    val orderType: OrderTypes,
    val pickingStatus: OrderStatuses,
    val callConsiderations: ConsiderationResponse?,
    val contactType: ContactType
) {
    /**
     * Body properties are left out of the data-class equals, hashCode and toString, and copy
     * resets them to these defaults.
     */
    var customerCallEnabled: Boolean = true

    var chatConfig: ChatConfig? = null
    var hasAlreadyStartShopping: Boolean = false
    var canPickerCallClient: Boolean = false
    var orderContact: OrderContact? = null
}
