/*
 * Carries the fields shown for one chat push and makes them Parcelable, so they can be written to
 * a Parcel and rebuilt from it by CREATOR through the Parcel constructor.
 */
package com.evtenix.chat.core.push

import android.os.Parcel
import android.os.Parcelable

class ChatPushMessage(
    val senderName: String,
    val senderAvatarUrl: String?,
    val roomId: String,
    val roomName: String,
    val previewText: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChatPushMessage> =
            object : Parcelable.Creator<ChatPushMessage> {

                override fun createFromParcel(source: Parcel): ChatPushMessage {
                    return ChatPushMessage(source)
                }

                override fun newArray(size: Int): Array<ChatPushMessage?> {
                    return arrayOfNulls(size)
                }

            }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Only senderAvatarUrl may
     * come back null; a null for any other field throws.
     */
    constructor(source: Parcel) : this(
        senderName = source.readString()!!,
        senderAvatarUrl = source.readString(),
        roomId = source.readString()!!,
        roomName = source.readString()!!,
        previewText = source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(senderName)
        // May write null, which the matching read in the Parcel constructor accepts.
        dest.writeString(senderAvatarUrl)
        dest.writeString(roomId)
        dest.writeString(roomName)
        dest.writeString(previewText)
    }

}
