/*
 * Has the same shape as the date-verification request: an order UUID plus a free-form content map,
 * keyed by property names.
 */
package com.evtenix.shopper.data.remote.request

data class UploadSignatureRequest(
    var content: HashMap<String, Any>,
    var orderUuid: String
)
