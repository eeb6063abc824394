/*
 * Holds one order's picking, delivery, customer, store, pool and checkout details as a flat
 * mutable record with no behaviour of its own. Nested values such as bags, capabilities or payment
 * methods are held as plain Strings, and flag-like fields such as isRejectable are Ints.
 */
package com.evtenix.shopper.data.local.entities

/**
 * Every field is a constructor var, so equals, hashCode and copy cover all of them, and changing a
 * field after storing the object in a hash set or map key breaks lookups. Only
 * poolDeliveryPosition has a default (-1), and because required parameters follow it, callers must
 * pass arguments by name to omit it.
 */
data class OrderEntity(
    var id: Long,
    var pickingStatus: String,
    var deliveryStatus: String,
    var total: Double,
    var address: String,
    var branch: Double,
    var logo: String,

    var uniqueItems: Int,
    var totalItems: Int,

    // customer
    var customerName: String,
    var customerImageUrl: String,

    var storeAddress: String,
    var orderType: String,
    var rejectOrderDisclaimer: String,

    var bags: String,
    var orderBags: String,

    var promiseDeliveryTime: String,
    var scanType: String,
    var scanValidation: String,
    var storeLat: Double,
    var storeLng: Double,

    var requiresIdentification: Int,
    var identificationReason: String,

    var store: String,
    var uuid: String,

    var chatUrl: String,

    var cityManagerName: String,
    var cityManagerProfileName: String,

    var allowedPaymentMethods: String,

    var isRejectable: Int,
    var showLimitedInfo: Int,
    var totalField: String,
    var capabilities: String,
    var considerations: String,

    var branchId: String,

    var picker: String,
    var driver: String,

    var pool: String,
    var poolKey: String,
    var poolDeliveryPosition: Int = -1,

    var storeColor: String,
    var checkoutType: String,
    var checkoutHelperViewType: String,
    var checkoutInformation: String,
    var clientLat: Double,
    var clientLng: Double,
    var currencyCode: String,
    var multiplier: String,

    var somChatCapabilities: String,
    var somChatTopics: String
)
