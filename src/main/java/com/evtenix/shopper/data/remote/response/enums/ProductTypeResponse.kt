/*
 * Maps the two product-type keys in responses to constants, each keeping its key in productType.
 */
package com.evtenix.shopper.data.remote.response.enums

import com.google.gson.annotations.SerializedName

enum class ProductTypeResponse(val productType: String) {

    @SerializedName("order_product")
    ORDER_PRODUCT("order_product"),

    @SerializedName("order_custom_product")
    ORDER_CUSTOM_PRODUCT("order_custom_product")
}
