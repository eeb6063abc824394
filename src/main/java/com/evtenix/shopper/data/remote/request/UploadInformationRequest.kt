/*
 * Wraps a list of file-field descriptions, sent under the JSON key file_fields.
 */
package com.evtenix.shopper.data.remote.request

import com.google.gson.annotations.SerializedName

data class UploadInformationRequest(
    @SerializedName("file_fields")
    var fileFieldList: ArrayList<UploadFileFieldRequest>
)
