/*
 * Gson model in which actionable_attributes maps keys to string-to-string objects, or is null when
 * absent.
 */
package com.evtenix.chat.core.data.chat.sendbird.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

internal class ChannelMetadata(
    @SerializedName("actionable_attributes")
    val actionableAttributes: LinkedTreeMap<String, LinkedTreeMap<String, String>>?
)
