/*
 * Gson reads an upload's signed parameters into these nullable strings, one per snake_case key;
 * the object arrives as params inside UploadContentInformationResponse.
 */
package com.evtenix.shopper.data.remote.response.upload

import com.google.gson.annotations.SerializedName

/**
 * The defaults give a no-arg constructor, so any key missing from the JSON leaves its property
 * null.
 */
data class S3SignatureResponse(@SerializedName("policy") var policy: String? = null,
                               @SerializedName("aws_access_key_id") var awsAccessKeyId: String? = null,
                               @SerializedName("signature") var signature: String? = null,
                               @SerializedName("key") var key: String? = null,
                               @SerializedName("acl") var acl: String? = null,
                               @SerializedName("content_type") var contentType: String? = null)
