/*
 * Wraps a LoyaltyResponse as a Parcelable. write emits an identity key, then the id and the nested
 * Iconset through Iconset$$Parcelable, and read consumes them in that same order. Both pass one
 * IdentityCollection through, so a repeated instance is written in full once and after that only
 * as its key.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LoyaltyResponse$$Parcelable`(private val loyaltyResponse: LoyaltyResponse) : Parcelable, ParcelWrapper<LoyaltyResponse> {

    private constructor(parcel: Parcel) : this(read(parcel, IdentityCollection()))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(loyaltyResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LoyaltyResponse {
        return loyaltyResponse
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`LoyaltyResponse$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `LoyaltyResponse$$Parcelable` {
            return `LoyaltyResponse$$Parcelable`(parcel)
        }

        override fun newArray(size: Int): Array<`LoyaltyResponse$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun write(loyaltyResponse: LoyaltyResponse, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // -1 means the object has not been seen yet, so it is registered and its fields
            // follow. Any other value is the existing key, and only that key is written.
            var identity: Int = collection.getKey(loyaltyResponse)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(collection.put(loyaltyResponse))
                parcel.writeString(loyaltyResponse.id)
                `Iconset$$Parcelable`.write(loyaltyResponse.iconset, parcel, flags, collection)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): LoyaltyResponse {
            val identity: Int = parcel.readInt()
            // A known key returns the instance built earlier. A key that is still reserved means
            // that instance is partway through being built, so reading fails with
            // ParcelerRuntimeException.
            if (collection.containsKey(identity)) {
                if (collection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(identity) as LoyaltyResponse
            }
            // Takes a collection slot while the nested Iconset is read. The slot is then filled
            // with the finished LoyaltyResponse, together with the key read from the stream.
            var wrapper_1: Int = collection.reserve()
            val id: String? = parcel.readString()
            val iconsetParcelable: Iconset = `Iconset$$Parcelable`.read(parcel, collection)!!
            val loyaltyResponse = LoyaltyResponse(id!!, iconsetParcelable)
            collection.put(wrapper_1, loyaltyResponse)
            collection.put(identity, loyaltyResponse)
            return loyaltyResponse
        }
    }

}
