package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcel layout: an identity key, then title and description.
 */
class `ConsiderationResponse$$Parcelable`(private val considerationResponse: ConsiderationResponse?) : Parcelable, ParcelWrapper<ConsiderationResponse> {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(considerationResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ConsiderationResponse? = considerationResponse

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ConsiderationResponse$$Parcelable`> = object : Parcelable.Creator<`ConsiderationResponse$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `ConsiderationResponse$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`ConsiderationResponse$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(considerationResponse: ConsiderationResponse?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(considerationResponse)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            parcel.writeInt(identityCollection.put(considerationResponse))
            parcel.writeString(considerationResponse!!.title)
            parcel.writeString(considerationResponse.description)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ConsiderationResponse? {
            val key = parcel.readInt()
            if (identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key) as ConsiderationResponse?
            }
            val reservationId = identityCollection.reserve()
            val considerationResponse = ConsiderationResponse(parcel.readString()!!, parcel.readString()!!)
            identityCollection.put(reservationId, considerationResponse)
            identityCollection.put(key, considerationResponse)
            return considerationResponse
        }
    }
}
