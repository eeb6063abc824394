/*
 * Holds one picking for the recent-orders UI so it can travel inside a Parcel. The mapper copies
 * domain Picking objects field by field, and the Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readBooleanValue
import com.evtenix.shopper.android.core.platform.writeBooleanValue
import com.evtenix.shopper.android.domain.models.Picking

data class PickingModel(
        val productQuantity: Int = 0,
        val multiplier: Double = 0.0,
        val isCanceled: Boolean = false
) : KParcelable {

    /**
     * The read order must match writeToParcel: productQuantity, multiplier, then isCanceled.
     * Swapping either side would read values into the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readDouble(),
            readBooleanValue(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productQuantity)
        dest.writeDouble(multiplier)
        writeBooleanValue(dest, isCanceled)
    }

    companion object Mapper {

        /**
         * JvmField makes CREATOR a static field that Android finds by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickingModel> = object : Parcelable.Creator<PickingModel> {
            override fun createFromParcel(source: Parcel): PickingModel = PickingModel(source)

            override fun newArray(size: Int): Array<PickingModel?> = arrayOfNulls(size)
        }

        fun map(input: Picking): PickingModel = PickingModel(
                input.productQuantity,
                input.multiplier,
                input.isCanceled
        )

        /**
         * Keeps the input order; an empty list maps to an empty list.
         */
        fun mapAll(input: List<Picking>): List<PickingModel> = input.map { map(it) }
    }
}
