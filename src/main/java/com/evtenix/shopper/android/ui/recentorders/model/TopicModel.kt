/*
 * Holds a topic key and its display label, which can be written to and read from a Parcel. The
 * companion builds models either from network TopicResponse items or from domain Topic items.
 * Unlike the other models, this is a plain class rather than a data class, so no equals or copy is
 * generated for it.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.domain.models.Topic
import com.evtenix.shopper.data.remote.response.TopicResponse

class TopicModel(val key: String, val label: String) : KParcelable {

    /**
     * Reads key then label, matching writeToParcel; a null string becomes "".
     */
    constructor(source: Parcel) : this(source.readString() ?: "", source.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(label)
    }

    companion object {
        /**
         * JvmStatic lets Java call this on the class itself, without going through Companion.
         */
        @JvmStatic
        fun getListFromResponse(topicResponseList: List<TopicResponse>): List<TopicModel> {
            return topicResponseList.map { fromResponse(it) }
        }

        private fun fromResponse(response: TopicResponse): TopicModel {
            return TopicModel(response.key, response.label)
        }

        fun map(input: Topic) = TopicModel(
            input.key,
            input.label
        )

        /**
         * Returns a MutableList, so callers can add or remove topics afterwards.
         */
        fun mapAll(input: List<Topic>) = input.map { map(it) }.toMutableList()

        @JvmField
        val CREATOR: Parcelable.Creator<TopicModel> = object : Parcelable.Creator<TopicModel> {
            override fun createFromParcel(source: Parcel): TopicModel {
                return TopicModel(source)
            }

            override fun newArray(size: Int): Array<TopicModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
