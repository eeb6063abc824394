/*
 * Describes one file to upload by its content type, the type and UUID of the object it belongs to,
 * and a strategy string; all four are required.
 */
package com.evtenix.shopper.data.remote.request

import com.google.gson.annotations.SerializedName

data class UploadFileFieldRequest(
    @SerializedName("content_type")
    var contentType: String,
    @SerializedName("object_type")
    var objectType: String,
    @SerializedName("object_uuid")
    var objectUuid: String,
    @SerializedName("strategy")
    var strategy: String
)
