/*
 * Moves a CapabilitiesResponse through an Android Parcel. writeToParcel and createFromParcel each
 * use a fresh IdentityCollection and call the static write and read. Those two share one layout:
 * an identity key, then the picking field as a Parcelable. read first creates an empty object and
 * registers it, then sets picking by reflection through InjectionUtil.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CapabilitiesResponse$$Parcelable`(private val capabilitiesResponse: CapabilitiesResponse?) : Parcelable, ParcelWrapper<CapabilitiesResponse> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(capabilitiesResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): CapabilitiesResponse? {
        return capabilitiesResponse
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`CapabilitiesResponse$$Parcelable`> = object : Parcelable.Creator<`CapabilitiesResponse$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `CapabilitiesResponse$$Parcelable` {
                val identityCollection = IdentityCollection()
                return `CapabilitiesResponse$$Parcelable`(read(source, identityCollection))
            }

            override fun newArray(size: Int): Array<`CapabilitiesResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(capabilitiesResponse: CapabilitiesResponse?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(capabilitiesResponse)
            if(key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(identityCollection.put(capabilitiesResponse))

            // picking goes through writeParcelable, so its type has to be Parcelable, and its
            // class name is written along with it.
            parcel.writeParcelable(InjectionUtil.getField(DefaultCapabilitiesResponse::class.java, CapabilitiesResponse::class.java, capabilitiesResponse, "picking"), flags)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): CapabilitiesResponse? {
            val key = parcel.readInt()

            if(identityCollection.containsKey(key)) {
                // A key still marked reserved belongs to an object whose read has not finished, so
                // it is reported as an instance loop rather than returned.
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key) as CapabilitiesResponse?
            }

            // Reserve a slot so self-references are detected while building
            val reservationId = identityCollection.reserve()
            val capabilitiesResponse = CapabilitiesResponse()
            // Registering the object before picking is filled lets a nested reference back to it
            // resolve here instead of looping.
            identityCollection.put(reservationId, capabilitiesResponse)
            // readParcelable uses this wrapper's class loader to resolve the class name that
            // writeParcelable stored in write.
            InjectionUtil.setField(CapabilitiesResponse::class.java, capabilitiesResponse, "picking", parcel.readParcelable<DefaultCapabilitiesResponse>(`CapabilitiesResponse$$Parcelable`::class.java.getClassLoader()))
            identityCollection.put(key, capabilitiesResponse)
            return capabilitiesResponse
        }
    }
}
