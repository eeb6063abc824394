/*
 * Represents the customer review state of replacement suggestions for the UI: optional message
 * content, a CustomerReviewStatus, an optional remaining wait time and whether a call is needed.
 * The companion maps the logic-layer ReplaceSuggestionsReviewStatus into it and supplies the
 * CREATOR. The Parcel constructor must read the fields in the same order writeToParcel writes
 * them.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readTypedObjectCompact
import com.evtenix.shopper.android.core.platform.writeTypedObjectCompat
import com.evtenix.shopper.commons.CustomerReviewStatus
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.checkout.ReplaceSuggestionsReviewStatus

data class ReviewStatusModel @JvmOverloads constructor(
    val content: ReviewStatusContentModel?,
    val status: CustomerReviewStatus,
    val remainingWaitingSeconds: Int?,
    val callRequired: Boolean = false
) : KParcelable {

    // The status is stored by ordinal; the waiting seconds are preceded by a presence flag
    constructor(source: Parcel) : this(
        source.readTypedObjectCompact(ReviewStatusContentModel.CREATOR),
        source.readInt().let { if (it >= 0) CustomerReviewStatus.values()[it] else null }!!,
        if (source.readInt() != 0) source.readInt() else null,
        source.readInt() != 0
    )

    /**
     * The write order is content, status ordinal, seconds flag and value, then callRequired. For
     * example, 30 seconds writes 1 then 30, while null writes only 0, and reading takes the second
     * int only when the flag is nonzero. Because status is stored by ordinal, reordering the enum
     * constants changes what already-parcelled values decode to.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedObjectCompat(content, 0)
        dest.writeInt(status.ordinal)
        val remainingWaitingSeconds = this.remainingWaitingSeconds
        if (remainingWaitingSeconds != null) {
            dest.writeInt(1)
            dest.writeInt(remainingWaitingSeconds)
        } else {
            dest.writeInt(0)
        }
        // writeBoolean stores the flag as the int 1 or 0, so both branches match the constructor's
        // readInt() != 0.
        if (Build.VERSION.SDK_INT >= 29) {
            dest.writeBoolean(callRequired)
        } else {
            dest.writeInt(if (callRequired) 1 else 0)
        }
    }

    companion object : BaseMapper<ReviewStatusModel, ReplaceSuggestionsReviewStatus>() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewStatusModel> = object : Parcelable.Creator<ReviewStatusModel> {
            override fun createFromParcel(source: Parcel): ReviewStatusModel = ReviewStatusModel(source)

            override fun newArray(size: Int): Array<ReviewStatusModel?> = arrayOfNulls(size)
        }

        override fun map(input: ReplaceSuggestionsReviewStatus) = ReviewStatusModel(
            input.content?.let { ReviewStatusContentModel.map(it) },
            input.status,
            input.remainingWaitingSeconds,
            input.callRequired
        )
    }
}
