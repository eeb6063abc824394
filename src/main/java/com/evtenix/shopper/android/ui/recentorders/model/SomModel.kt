/*
 * Holds a shopper's first name, last name and picture URL in a form that can travel through an
 * Android Parcel. The companion converts between this model and the logic-layer Som, one item or a
 * whole list. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.logic.model.som.Som

data class SomModel(val firstName : String, val lastName:String, val profilePictureUrl:String = "") : KParcelable {

    /**
     * Reads the three strings in the order writeToParcel wrote them; a null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    companion object Mapper {
        fun map(input: Som) = SomModel(
            input.firstName,
            input.lastName,
            input.profilePictureUrl ?: ""
        )

        fun mapAll(input: List<Som>) = input.map { map(it) }

        // The URL passes back unchanged, so a null that map turned into "" returns as "", not
        // null.
        fun toLogicSom(somModel: SomModel) = Som(
            somModel.firstName,
            somModel.lastName,
            somModel.profilePictureUrl
        )

        @JvmField
        val CREATOR: Parcelable.Creator<SomModel> = object : Parcelable.Creator<SomModel> {
            override fun createFromParcel(source: Parcel) = SomModel(source)

            override fun newArray(size: Int): Array<SomModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Order must match the Parcel constructor, or the fields come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(profilePictureUrl)
    }
}
