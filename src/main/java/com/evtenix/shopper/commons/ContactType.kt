package com.evtenix.shopper.commons

/**
 * Who a contact of an order is.
 */
enum class ContactType {
    CUSTOMER,
    SOM,
    SHOPPER
}
