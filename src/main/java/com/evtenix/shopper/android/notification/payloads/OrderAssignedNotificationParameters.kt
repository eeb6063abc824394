package com.evtenix.shopper.android.notification.payloads

import com.google.gson.annotations.SerializedName

/**
 * A class that contains the order assignment notification payload parameters. This class is intended to be parsed using
 * the Gson library. The corresponding @SerializedName(value = "value") string must match the JSON field.
 */
class OrderAssignedNotificationParameters(
        @SerializedName("order_uuid") val orderUUID: String,
        @SerializedName("order_id") val orderId: String,
        @SerializedName("order_type") val orderType: String,
        @SerializedName("store_name") val storeName: String,
        @SerializedName("branch_name") val branchName: String,
        @SerializedName("branch_image_url") val branchImageUrl: String?,
        @SerializedName("latitude") val latitude: String,
        @SerializedName("longitude") val longitude: String
)
