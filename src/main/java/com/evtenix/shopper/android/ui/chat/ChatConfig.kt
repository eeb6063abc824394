/*
 * Carries the chat settings for an order across Android parcels: whether chat is offered, which
 * topic key is selected, and the list of topics. The Parcel constructor must read the fields in
 * exactly the order that writeToParcel writes them.
 */
package com.evtenix.shopper.android.ui.chat

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readBooleanValue
import com.evtenix.shopper.android.core.platform.writeBooleanValue
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel

data class ChatConfig @JvmOverloads constructor(
    val chatAvailability: Boolean = true,
    var chatSelectedTopicKey: String? = null,
    var chatTopics: MutableList<TopicModel>? = null
) : KParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatConfig> = object : Parcelable.Creator<ChatConfig> {
            override fun createFromParcel(source: Parcel): ChatConfig {
                return ChatConfig(
                    source
                )
            }

            override fun newArray(size: Int): Array<ChatConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads a boolean, then a string, then a typed list, in the same order as writeToParcel. A
     * null list written by writeTypedList comes back as null, not as an empty list.
     */
    constructor(source: Parcel) : this(
        readBooleanValue(source),
        source.readString(),
        source.createTypedArrayList(TopicModel.CREATOR)

    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBooleanValue(dest, chatAvailability)
        dest.writeString(chatSelectedTopicKey)
        dest.writeTypedList(chatTopics)
    }
}
