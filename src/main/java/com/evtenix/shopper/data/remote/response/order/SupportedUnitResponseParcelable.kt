/*
 * Moves a SupportedUnitResponse through an Android Parcel for Parceler. Each top-level write or
 * read gets a fresh IdentityCollection. write records the instance, emits its id and then the
 * type, short name and display name. read reverses that, reuses a finished instance for an id it
 * has seen, and refuses one that is still being built.
 */
package com.evtenix.shopper.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SupportedUnitResponse$$Parcelable`(private var supportedUnitResponse: SupportedUnitResponse) : Parcelable, ParcelWrapper<SupportedUnitResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(supportedUnitResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): SupportedUnitResponse {
        return supportedUnitResponse
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`SupportedUnitResponse$$Parcelable`> = object : Parcelable.Creator<`SupportedUnitResponse$$Parcelable`> {
            override fun createFromParcel(input: Parcel): `SupportedUnitResponse$$Parcelable` {
                return `SupportedUnitResponse$$Parcelable`(read(input, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SupportedUnitResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        
        @JvmStatic
        fun write(supportedUnitResponse:SupportedUnitResponse, dest:Parcel, flags:Int, identityCollection:IdentityCollection){
            val __stashedId = identityCollection.getKey(supportedUnitResponse)
            // An object met again in the same pass is written as its id alone, and read returns
            // the instance it already built for that id.
            if (__stashedId != -1) {
                dest.writeInt(__stashedId)
            } else{
                val supportedUnitResponse_ID = identityCollection.put(supportedUnitResponse)
                dest.writeInt(supportedUnitResponse_ID)
                // Three strings follow the id in a fixed order, which read's three readString
                // calls depend on.
                dest.writeString(supportedUnitResponse.type)
                dest.writeString(supportedUnitResponse.shortName)
                dest.writeString(supportedUnitResponse.displayName)
            }
        }
        
        @JvmStatic
        fun read(src:Parcel, identityCollection:IdentityCollection):SupportedUnitResponse {
            val __stashedId = src.readInt()
            if (identityCollection.containsKey(__stashedId)) {
                if (identityCollection.isReserved(__stashedId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(__stashedId) as SupportedUnitResponse
                }
            } else{
                // The reservation marks the instance as in progress until the two puts below fill
                // it in.
                val supportedUnitResponse_ID = identityCollection.reserve()
                val __type:String
                val __shortName:String
                val __displayName:String
                // Each string must be present, because a null in the Parcel fails the non-null
                // assertion and throws.
                __type = src.readString()!!
                __shortName = src.readString()!!
                __displayName = src.readString()!!
                val _instance = SupportedUnitResponse(__type, __shortName, __displayName)
                identityCollection.put(supportedUnitResponse_ID, _instance)
                // Mapping the writer's id as well as the reserved slot is what lets a repeated id
                // resolve on a later read.
                identityCollection.put(__stashedId, _instance)
                return _instance
            }
        }
        
    }
}
