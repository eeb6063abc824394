/*
 * Describes one upload entry: its file type, destination, strategy and the nested signed
 * parameters, each mapped by Gson from its snake_case key.
 */
package com.evtenix.shopper.data.remote.response.upload

import com.google.gson.annotations.SerializedName

data class UploadContentInformationResponse(
        @SerializedName("file_type") var fileType: String,
        @SerializedName("destination") var destination: String,
        @SerializedName("strategy") var strategy: String,
        @SerializedName("params") var params: S3SignatureResponse)
