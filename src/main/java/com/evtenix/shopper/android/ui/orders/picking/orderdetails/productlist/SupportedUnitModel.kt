/*
 * Holds a unit type with its short and display names in a form that can be passed through an
 * Android Parcel, and converts it to and from the domain SupportedUnit and the network
 * SupportedUnitResponse. Parcels store three fields in a fixed order: enum ordinal, short name,
 * display name. Responses carry the type as a string, and that string must match a UnitType
 * constant name.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.logic.model.order.SupportedUnit
import java.util.Locale

data class SupportedUnitModel(
        val type: UnitType,
        val shortName: String,
        val displayName: String
) : KParcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. A negative ordinal becomes
     * null and the !! then throws, and a null string also throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it >= 0) UnitType.values()[it] else null }!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ordinal is stored, so a parcel decodes to the right unit only while UnitType's
        // constant order is the same on both sides.
        dest.writeInt(type.ordinal)
        dest.writeString(shortName)
        dest.writeString(displayName)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportedUnitModel> {
            override fun createFromParcel(source: Parcel) = SupportedUnitModel(source)
            override fun newArray(size: Int) = arrayOfNulls<SupportedUnitModel>(size)
        }

        @JvmStatic
        fun from(input: SupportedUnit) = SupportedUnitModel(
            type = input.type,
            shortName = input.shortName,
            displayName = input.displayName
        )

        /**
         * The type is upper-cased with Locale.ROOT before valueOf, so "kg" is looked up as "KG". A
         * null type throws NullPointerException, and a name with no matching constant makes
         * valueOf throw IllegalArgumentException.
         */
        @JvmStatic
        fun from(input: SupportedUnitResponse) =
                SupportedUnitModel(
                        type = UnitType.valueOf(
                                input.type?.toUpperCase(Locale.ROOT) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                        ),
                        shortName = input.shortName,
                        displayName = input.displayName
                )

        fun toSupportedUnit(input: SupportedUnitModel) =
                SupportedUnit(
                        type = input.type,
                        shortName = input.shortName,
                        displayName = input.displayName
                )

        /**
         * Writes the enum name, which from(SupportedUnitResponse) reads back after upper-casing
         * it.
         */
        fun toSupportedUnitResponse(input: SupportedUnitModel): SupportedUnitResponse {
            return SupportedUnitResponse(
                    type = input.type.name,
                    shortName = input.shortName,
                    displayName = input.displayName
            )
        }

        /**
         * Maps each response in order, and one unparseable type fails the whole list.
         */
        fun mapAllFromSupportedUnitResponse(input: List<SupportedUnitResponse>): List<SupportedUnitModel> {
            return input.map {
                from(it)
            }
        }
    }
}
