/*
 * Gson body describing this device and app install, with each JSON key set by the @SerializedName
 * annotations.
 */
package com.evtenix.shopper.android.payloads

import com.evtenix.shopper.android.network.responses.MinVersionInfo
import com.google.gson.annotations.SerializedName

/**
 * Both push tokens are nullable and minVersionInfo defaults to null. Every other field is a
 * non-null value that a caller must always supply.
 */
data class DevicePayload(
    @SerializedName("token_push")
    val tokenPush: String?,

    @SerializedName("fcm_token_push")
    val fcmTokenPush: String?,

    @SerializedName("unique_id")
    val uniqueId: String,

    @SerializedName("client")
    val client: String,

    @SerializedName("client_version")
    val clientVersion: String,

    @SerializedName("os")
    val os: String,

    @SerializedName("os_version")
    val osVersion: Int,

    @SerializedName("device_type")
    val deviceType: String,

    @SerializedName("bundle_id")
    val bundleId: String,

    @SerializedName("min_version_info")
    val minVersionInfo: MinVersionInfo? = null
)
