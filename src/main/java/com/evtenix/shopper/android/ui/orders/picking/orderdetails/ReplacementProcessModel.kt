/*
 * Carries an order UUID and an optional review status between screens as a Parcelable. Its
 * companion mapper converts the logic-layer ReplacementProcess into this UI model.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import android.os.Parcel
import android.os.Parcelable

import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readTypedObjectCompact
import com.evtenix.shopper.android.core.platform.writeTypedObjectCompat
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.checkout.ReplacementProcess

data class ReplacementProcessModel(
    val orderUuid: String,
    val data: ReviewStatusModel?
): KParcelable {

    // A presence flag precedes the optional review status
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        if (source.readInt() != 0) source.readTypedObjectCompact(ReviewStatusModel.CREATOR) else null
    )

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. With data null it
     * writes the UUID and then 0, and reading stops after the 0 and yields null. With non-null
     * data it writes 1 and then the object. On read, an absent UUID string becomes an empty
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderUuid)
        val data = this.data
        if (data != null) {
            dest.writeInt(1)
            dest.writeTypedObjectCompat(data, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object : BaseMapper<ReplacementProcessModel, ReplacementProcess>() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplacementProcessModel> = object : Parcelable.Creator<ReplacementProcessModel> {
            override fun createFromParcel(source: Parcel): ReplacementProcessModel = ReplacementProcessModel(source)

            override fun newArray(size: Int): Array<ReplacementProcessModel?> = arrayOfNulls(size)
        }

        override fun map(input: ReplacementProcess): ReplacementProcessModel {
            return ReplacementProcessModel(input.orderUuid, ReviewStatusModel.map(input.data))
        }
    }
}
