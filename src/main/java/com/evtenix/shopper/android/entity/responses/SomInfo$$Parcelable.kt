/*
 * Carries a SomInfo through an Android Parcel using Parceler's identity scheme. writeToParcel
 * hands write a fresh IdentityCollection, and CREATOR hands read another, so each instance gets an
 * integer id and a repeated instance is written only as its id. The write order (id, firstName,
 * lastName, profilePictureUrl) must match the read order exactly.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for [SomInfo] built on Parceler's identity collection.
 */
class `SomInfo$$Parcelable`(private val somInfo: SomInfo) : Parcelable, ParcelWrapper<SomInfo> {

    override fun getParcel(): SomInfo {
        return somInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(somInfo, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun write(
                somInfo: SomInfo,
                dest: Parcel,
                flags: Int,
                identity: IdentityCollection
        ) {
            // When this instance was already written in this pass, only its id goes out, and read
            // resolves it from the collection.
            val existingId = identity.getKey(somInfo)
            if (existingId != -1) {
                dest.writeInt(existingId)
                return
            }
            // A new instance is registered before its fields so that its id comes ahead of the
            // three strings.
            val id = identity.put(somInfo)
            dest.writeInt(id)
            // The fields are read by name through InjectionUtil because firstName and lastName are
            // private in SomInfo.
            dest.writeString(InjectionUtil.getField(String::class.java, SomInfo::class.java, somInfo, "firstName"))
            dest.writeString(InjectionUtil.getField(String::class.java, SomInfo::class.java, somInfo, "lastName"))
            dest.writeString(InjectionUtil.getField(String::class.java, SomInfo::class.java, somInfo, "profilePictureUrl"))
        }

        @JvmStatic
        fun read(src: Parcel, identity: IdentityCollection): SomInfo {
            val id = src.readInt()
            if (identity.containsKey(id)) {
                // A reserved id means this instance is still being built further up the stack, so
                // returning it would close a loop.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return identity.get<SomInfo>(id)
            }
            // A slot is reserved before the fields are read, so a nested reference back to this
            // instance is caught as a loop.
            val reservation = identity.reserve()
            // The !! throws if a null name was written, while profilePictureUrl stays nullable.
            val firstName = src.readString()!!
            val lastName = src.readString()!!
            val profilePictureUrl = src.readString()
            val somInfo = SomInfo(firstName, lastName, profilePictureUrl)
            // The object is stored under both the reservation and the parcel id, so later
            // references to either resolve to it.
            identity.put(reservation, somInfo)
            identity.put(id, somInfo)
            return somInfo
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`SomInfo$$Parcelable`> = object : Parcelable.Creator<`SomInfo$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SomInfo$$Parcelable` {
                val identities = IdentityCollection()
                return `SomInfo$$Parcelable`(`SomInfo$$Parcelable`.read(parcel, identities))
            }

            override fun newArray(arraySize: Int): Array<`SomInfo$$Parcelable`?> {
                return arrayOfNulls(arraySize)
            }
        }
    }
}
