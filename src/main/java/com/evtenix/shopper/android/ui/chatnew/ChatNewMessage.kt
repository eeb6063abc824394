/*
 * Holds a chat message reduced to four strings: sender name, avatar URL, room id and preview text.
 * The companion's map builds it from a ChatMessage. It travels through a Parcel via writeToParcel
 * and the Parcel constructor, which must handle the four strings in the same order.
 */
package com.evtenix.shopper.android.ui.chatnew

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.logic.BaseMapper

data class ChatNewMessage(
    val senderName: String,
    val senderAvatarUrl: String,
    val roomId: String,
    val previewText: String
) : KParcelable {

    /**
     * Reads the strings in the exact order writeToParcel writes them, turning any null that is
     * read back into an empty string.
     */
    constructor(source: Parcel) : this(
        (source.readString() ?: ""),
        (source.readString() ?: ""),
        (source.readString() ?: ""),
        (source.readString() ?: "")
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(senderName)
        writeString(senderAvatarUrl)
        writeString(roomId)
        writeString(previewText)
    }

    companion object : BaseMapper<ChatNewMessage, ChatMessage>() {

        /**
         * A missing avatar URL becomes an empty string, because the field here is non-null.
         */
        override fun map(input: ChatMessage) = ChatNewMessage(
            senderName = input.sender.name,
            senderAvatarUrl = input.sender.avatarUrl ?: "",
            roomId = input.room.id,
            previewText = input.previewText
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ChatNewMessage> = object :
            Parcelable.Creator<ChatNewMessage> {
            override fun createFromParcel(source: Parcel): ChatNewMessage {
                return ChatNewMessage(source)
            }

            override fun newArray(size: Int): Array<ChatNewMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
