/*
 * Gson and Parceler model of a person's name and optional picture URL, where fullName joins the
 * first and last names with one space, e.g. "A" and "B" give "A B".
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class SomInfo @ParcelConstructor constructor(
        @SerializedName("first_name") private val firstName: String,
        @SerializedName("last_name") private val lastName: String,
        @SerializedName("profile_picture_url") val profilePictureUrl: String?
) {
    val fullName: String
        get() = "$firstName $lastName"
}
