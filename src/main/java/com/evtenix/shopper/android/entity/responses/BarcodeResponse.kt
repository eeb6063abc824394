/*
 * Wraps the product that Gson maps from the "product" key, or null if absent.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

class BarcodeResponse(
    @SerializedName("product") var product: ProductResponse? = null
)
