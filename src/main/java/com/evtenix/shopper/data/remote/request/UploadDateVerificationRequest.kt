/*
 * Pairs an order UUID with a free-form content map; with no SerializedName annotations, Gson uses
 * the property names as keys.
 */
package com.evtenix.shopper.data.remote.request

data class UploadDateVerificationRequest(
    var content: HashMap<String, Any>,
    var orderUuid: String
)
