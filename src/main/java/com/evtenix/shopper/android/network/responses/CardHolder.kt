/*
 * Card holder details parsed by Gson from snake_case JSON keys and passed between Android
 * components through Parceler.
 */
package com.evtenix.shopper.android.network.responses

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * The Parcelable wrapper reads and writes these properties by name through reflection, so renaming
 * one breaks parcelling.
 */
@Parcel
data class CardHolder(
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null,
        @SerializedName("user_id")
        var userId: Int? = null,
        @SerializedName("picture_url")
        var pictureUrl: String? = null,
        @SerializedName("full_name")
        var fullName: String? = null
)
