/*
 * Gson target that links a product to another by its id and a ProductTypes value read from the
 * type key.
 */
package com.evtenix.shopper.android.network.responses

import com.evtenix.shopper.android.enums.ProductTypes
import com.google.gson.annotations.SerializedName

class RelatedProduct(
        @SerializedName("id")
        val productId : String,
        @SerializedName("type")
        val type: ProductTypes
)
