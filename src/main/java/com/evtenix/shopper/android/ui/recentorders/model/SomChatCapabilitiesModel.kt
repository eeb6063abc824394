/*
 * Wraps whether chat is available and its topic list for the UI, mapping from the domain
 * SomChatCapabilities and writing to a Parcel. writeToParcel puts the flag first and then the
 * topics, and the Parcel constructor reads them back in that same order.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readBooleanValue
import com.evtenix.shopper.android.core.platform.writeBooleanValue
import com.evtenix.shopper.android.domain.models.SomChatCapabilities

data class SomChatCapabilitiesModel(
    val available: Boolean = false,
    val topics: List<TopicModel>
) : KParcelable {
    companion object Mapper {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SomChatCapabilitiesModel> {
            override fun createFromParcel(source: Parcel) =
                SomChatCapabilitiesModel(source)

            override fun newArray(size: Int): Array<SomChatCapabilitiesModel?> =
                arrayOfNulls(size)
        }
        /**
         * Topics are converted through TopicModel.mapAll, and available is copied as it is.
         */
        fun map(input: SomChatCapabilities): SomChatCapabilitiesModel = SomChatCapabilitiesModel(
            available = input.available,
            topics = TopicModel.mapAll(input.topics)
        )

        fun mapAll(input: List<SomChatCapabilities>): List<SomChatCapabilitiesModel> = input.map(Mapper::map)
    }

    constructor(parcel: Parcel) : this(
        readBooleanValue(parcel),
        parcel.createTypedArrayList(TopicModel.CREATOR)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBooleanValue(dest, available)
        dest.writeTypedList(topics)
    }
}
