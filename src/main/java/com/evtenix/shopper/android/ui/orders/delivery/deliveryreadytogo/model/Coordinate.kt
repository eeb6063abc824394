package com.evtenix.shopper.android.ui.orders.delivery.deliveryreadytogo.model

/**
 * The customer's destination point, as read from the order's address components.
 */
data class Coordinate(val latitude: Double, val longitude: Double)
