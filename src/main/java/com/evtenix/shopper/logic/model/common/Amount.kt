/*
 * Holds an optional money value with its currency code and makes it Parcelable. A presence flag is
 * written before the double, so a null value survives the round trip. The companion maps from one
 * AmountResponse type and to a remote AmountResponse type of the same name.
 */
package com.evtenix.shopper.logic.model.common

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.logic.BaseMapper

data class Amount(
    var value: Double? = 0.0,
    val currencyCode: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 and then the double when value is set, otherwise only 0. createFromParcel reads
        // this flag first, so both sides must keep the same order.
        value?.let { value ->
            dest.writeInt(1)
            dest.writeDouble(value)
        } ?: dest.writeInt(0)
        dest.writeString(currencyCode)
    }

    companion object Mapper : BaseMapper<Amount, AmountResponse>() {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = object : Parcelable.Creator<Amount> {
            override fun createFromParcel(parcel: Parcel) =
                Amount(if (parcel.readInt() != 0) parcel.readDouble() else null, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Amount>(size)
        }

        override fun map(input: AmountResponse): Amount {
            return Amount(
                value = input.value?.toDouble(),
                currencyCode = input.currencyCode
            )
        }

        fun fromDomainToRemote(input: Amount): com.evtenix.shopper.data.remote.response.AmountResponse {
            return com.evtenix.shopper.data.remote.response.AmountResponse(
                value = input.value?.toDouble(),
                currencyCode = input.currencyCode
            )
        }
    }
}
