/*
 * Holds what the ready-to-go screen shows about a customer. Only the name is required, and the
 * other fields stay null until the presenter fills them.
 */
package com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model

data class DeliveryReadyToGoModel(
    val customerName: String,
    var customerImageUrl: String? = null,
    var formattedAddress: String? = null,
    var coordinate: Coordinate? = null
)
