/*
 * A reject reason with a non-null key and label, read by Gson and movable by Parceler or Java
 * serialization.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class ConsolidationRejectReason @ParcelConstructor constructor(
    @SerializedName("key")
    val key: String,
    @SerializedName("label")
    val label: String
): Serializable
