package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcel layout: an identity key, then title, text, the icon set and the colour.
 */
class `ItemConsiderationResponse$$Parcelable`(private val itemConsiderationResponse: ItemConsiderationResponse?) : Parcelable, ParcelWrapper<ItemConsiderationResponse> {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(itemConsiderationResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ItemConsiderationResponse? = itemConsiderationResponse

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ItemConsiderationResponse$$Parcelable`> = object : Parcelable.Creator<`ItemConsiderationResponse$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `ItemConsiderationResponse$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`ItemConsiderationResponse$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(item: ItemConsiderationResponse?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(item)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            parcel.writeInt(identityCollection.put(item))
            parcel.writeString(item!!.title)
            parcel.writeString(item.text)
            `Iconset$$Parcelable`.write(item.iconset, parcel, flags, identityCollection)
            parcel.writeString(item.color)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ItemConsiderationResponse {
            val key = parcel.readInt()
            if (identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key)
            }
            val reservationId = identityCollection.reserve()
            val item = ItemConsiderationResponse(parcel.readString()!!, parcel.readString()!!,
                `Iconset$$Parcelable`.read(parcel, identityCollection), parcel.readString()!!)
            identityCollection.put(reservationId, item)
            identityCollection.put(key, item)
            return item
        }
    }
}
