/*
 * Moves a ConsiderationsResponse through an Android Parcel by passing each of its four properties
 * to the static write and read of that property's own wrapper. All nested calls share one
 * IdentityCollection, so an object reached twice is written once and restored as the same
 * instance. write and read must keep the same order: identity key, then picking, call,
 * alternatives, driving.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ConsiderationsResponse$$Parcelable`(private val considerationsResponse: ConsiderationsResponse?) : Parcelable, ParcelWrapper<ConsiderationsResponse> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(considerationsResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ConsiderationsResponse? {
        return considerationsResponse
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ConsiderationsResponse$$Parcelable`> = object : Parcelable.Creator<`ConsiderationsResponse$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `ConsiderationsResponse$$Parcelable` {
                val identityCollection = IdentityCollection()
                return `ConsiderationsResponse$$Parcelable`(read(source, identityCollection))
            }

            override fun newArray(size: Int): Array<`ConsiderationsResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(considerationsResponse: ConsiderationsResponse?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(considerationsResponse)
            // A known instance is written as its key alone with nothing after it, and read
            // recognizes it because the key is already in its collection.
            if(key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(identityCollection.put(considerationsResponse))

            // This order differs from the order the properties are declared in and must stay in
            // step with read; swapping two lines would feed one type's data to another type's
            // reader.
            `DefaultConsiderationResponse$$Parcelable`.write(considerationsResponse?.pickingConsiderations, parcel, flags, identityCollection)
            `ConsiderationResponse$$Parcelable`.write(considerationsResponse?.callConsiderations, parcel, flags, identityCollection)
            `ConsiderationResponse$$Parcelable`.write(considerationsResponse?.alternativesConsiderations, parcel, flags, identityCollection)
            `DefaultConsiderationResponse$$Parcelable`.write(considerationsResponse?.drivingConsiderations, parcel, flags, identityCollection)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ConsiderationsResponse? {
            val key = parcel.readInt()

            if(identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key) as ConsiderationsResponse?
            }

            // Reserve a slot so self-references are detected while building
            val reservationId = identityCollection.reserve()
            val considerationsResponse = ConsiderationsResponse()
            // The object is registered under the reserved slot before the nested reads, so a
            // property that points back to it resolves to this object.
            identityCollection.put(reservationId, considerationsResponse)

            // Each nested read takes up the key and fields that its matching write produced, in
            // the same sequence.
            considerationsResponse.pickingConsiderations = `DefaultConsiderationResponse$$Parcelable`.read(parcel, identityCollection)
            considerationsResponse.callConsiderations = `ConsiderationResponse$$Parcelable`.read(parcel, identityCollection)
            considerationsResponse.alternativesConsiderations = `ConsiderationResponse$$Parcelable`.read(parcel, identityCollection)
            considerationsResponse.drivingConsiderations = `DefaultConsiderationResponse$$Parcelable`.read(parcel, identityCollection)

            // The object is also stored under the written key, which later references in the same
            // parcel use to find it.
            identityCollection.put(key, considerationsResponse)
            return considerationsResponse
        }
    }
}
