/*
 * Wraps the upload_info JSON array as a list of UploadContentInformationResponse entries, kept in
 * the order the server sent them.
 */
package com.evtenix.shopper.data.remote.response.upload

import com.google.gson.annotations.SerializedName

data class UploadInformationResponse(
        @SerializedName("upload_info") val uploadInfoList: ArrayList<UploadContentInformationResponse>)
