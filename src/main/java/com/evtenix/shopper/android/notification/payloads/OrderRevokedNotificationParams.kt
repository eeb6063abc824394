/*
 * Gson target for an order-revoked push payload, read from "order_id".
 */
package com.evtenix.shopper.android.notification.payloads

import com.google.gson.annotations.SerializedName

data class OrderRevokedNotificationParams(@SerializedName("order_id") val orderId: String)
