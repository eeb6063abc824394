/*
 * Groups an order's products, the order itself as an OldOrderResponse, optional bags, receipt
 * fields keyed by string and an optional total field, all mapped from JSON by Gson through their
 * serialized keys.
 */
package com.evtenix.shopper.data.remote.response.order

import com.evtenix.shopper.android.entity.responses.Bag
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.google.gson.annotations.SerializedName

class OrderDetailResponse(
        @field:SerializedName("products")
        val orderProductResponseList: List<OrderProductResponse>,
        @field:SerializedName("order")
        val order: OldOrderResponse,
        @field:SerializedName("bags")
        var bags: List<Bag>? = null,
        @field:SerializedName("receipt_fields")
        var receiptFields: HashMap<String, ReceiptField>,
        @field:SerializedName("total_field")
        var totalField: ReceiptField? = null
)
