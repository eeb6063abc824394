/*
 * Carries a URL to record against an object; type and url are required, but object_identifier may
 * be null.
 */
package com.evtenix.shopper.data.remote.request

import com.google.gson.annotations.SerializedName

data class UpdateImageUrlRequest(
    @SerializedName("type")
    var type: String,
    @SerializedName("object_identifier")
    var object_identifier: String?,
    @SerializedName("url")
    var url: String
)
