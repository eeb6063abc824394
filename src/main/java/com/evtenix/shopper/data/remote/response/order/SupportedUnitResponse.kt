/*
 * Describes a unit by its type, short name and display name. Gson parses it, Parceler parcels it,
 * and instances are compared by value.
 */
package com.evtenix.shopper.data.remote.response.order

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class SupportedUnitResponse @ParcelConstructor
constructor(
        @SerializedName("type")
        val type: String,
        @SerializedName("short_name")
        val shortName: String,
        @SerializedName("display_name")
        val displayName: String
) {
    // Two units are equal only when they have the same class and all three strings match, so
    // copies parsed separately compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SupportedUnitResponse

        if (type != other.type) return false
        if (shortName != other.shortName) return false
        if (displayName != other.displayName) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, so equal units get equal hashes. For "a", "b",
        // "c" the result is (97*31+98)*31+99 = 96354.
        var result = type.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }
}
