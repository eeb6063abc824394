/*
 * Holds the contact details shown for an order chat and moves them through parcels. An instance is
 * either built from a RecentOrderModel by the companion factory or restored from a Parcel in field
 * order.
 */
package com.evtenix.shopper.android.ui.chat

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.ui.recentorders.model.RecentOrderModel

data class ChatContactInfo(val orderUUID: String,
                           val cityManagerName: String,
                           val cityManagerImageUrl: String?,
                           val chatUrl: String,
                           val contactRole: String)
    : KParcelable {

    /**
     * Each non-null field falls back to an empty string when the parcel holds null; only
     * cityManagerImageUrl keeps a null. The read order must match writeToParcel field for field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderUUID)
        parcel.writeString(cityManagerName)
        parcel.writeString(cityManagerImageUrl)
        parcel.writeString(chatUrl)
        parcel.writeString(contactRole)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatContactInfo> = object : Parcelable.Creator<ChatContactInfo> {
            override fun createFromParcel(parcel: Parcel): ChatContactInfo {
                return ChatContactInfo(parcel)
            }

            override fun newArray(size: Int): Array<ChatContactInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The name joins the som first and last names with one space. contactRole is "Picker" when
         * the order's delivery is null and "Driver" otherwise.
         */
        fun createFromRecentOrder(recentOrderModel: RecentOrderModel): ChatContactInfo {
            return ChatContactInfo(
                orderUUID = recentOrderModel.uuid,
                chatUrl = recentOrderModel.chatUrl,
                cityManagerName = "${recentOrderModel.som?.firstName} ${recentOrderModel.som?.lastName}",
                cityManagerImageUrl = recentOrderModel.som?.profilePictureUrl,
                contactRole = if (recentOrderModel.delivery == null) "Picker" else "Driver"
            )
        }
    }

}
