/*
 * Gson target for one product item in a response, holding its identity, barcode, weight, base
 * price, payment status, an optional related product and the order it belongs to.
 */
package com.evtenix.shopper.android.network.responses

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.google.gson.annotations.SerializedName

/**
 * checkoutCodeId is filled from the store_order_payment_id key, not from a key of its own name, so
 * keep that mapping when renaming either side.
 */
class ProductItemResponse (
        @SerializedName("id")
        val id : String,
        @SerializedName("name")
        val name : String,
        @SerializedName("barcode")
        val barcode : String,
        @SerializedName("weight")
        val weight : String?,
        @SerializedName("base_price")
        val basePrice : AmountResponse,
        @SerializedName("payment_status")
        val paymentStatus : String,
        @SerializedName("related_product")
        val relatedProduct: RelatedProduct?,
        @SerializedName("order_id")
        val orderId : Int,
        @SerializedName("store_order_payment_id")
        val checkoutCodeId : String?
)
