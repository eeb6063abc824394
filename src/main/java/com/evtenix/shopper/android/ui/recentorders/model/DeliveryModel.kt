/*
 * Holds one delivery for the recent-orders UI so it can travel inside a Parcel. The mapper copies
 * domain Delivery objects field by field, and the Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readBooleanValue
import com.evtenix.shopper.android.core.platform.writeBooleanValue
import com.evtenix.shopper.android.domain.models.Delivery

data class DeliveryModel(
        val address: String,
        val multiplier: Double = 0.0,
        val isCanceled: Boolean = false
) : KParcelable {

    /**
     * A null address read from the parcel becomes an empty string, so address is never null. The
     * read order must match writeToParcel: address, multiplier, then the canceled flag.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readDouble(),
            readBooleanValue(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeDouble(multiplier)
        writeBooleanValue(dest, isCanceled)
    }

    companion object Mapper {

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryModel> = object : Parcelable.Creator<DeliveryModel> {
            override fun createFromParcel(source: Parcel): DeliveryModel = DeliveryModel(source)

            override fun newArray(size: Int): Array<DeliveryModel?> = arrayOfNulls(size)
        }

        fun map(input: Delivery): DeliveryModel = DeliveryModel(
                input.address,
                input.multiplier,
                input.isCanceled
        )

        /**
         * Keeps the input order; an empty list gives an empty list.
         */
        fun mapAll(input: List<Delivery>): List<DeliveryModel> = input.map { map(it) }
    }
}
