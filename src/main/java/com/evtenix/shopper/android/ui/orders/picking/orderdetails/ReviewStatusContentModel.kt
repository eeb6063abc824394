/*
 * Holds a review message's title and optional body for the UI. It is parcelled as two strings and
 * built from SuggestionsReviewStatusContent by the companion mapper.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import android.os.Parcel
import android.os.Parcelable

import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.checkout.SuggestionsReviewStatusContent

data class ReviewStatusContentModel @JvmOverloads constructor(
    val title: String,
    val body: String? = null
): KParcelable {

    /**
     * Reads title and then body, matching writeToParcel. A missing title becomes an empty string,
     * while a missing body stays null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }

    companion object : BaseMapper<ReviewStatusContentModel, SuggestionsReviewStatusContent>() {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewStatusContentModel> = object : Parcelable.Creator<ReviewStatusContentModel> {
            override fun createFromParcel(source: Parcel): ReviewStatusContentModel = ReviewStatusContentModel(source)

            override fun newArray(size: Int): Array<ReviewStatusContentModel?> = arrayOfNulls(size)
        }

        override fun map(input: SuggestionsReviewStatusContent) = ReviewStatusContentModel(input.title, input.body)
    }
}
