/*
 * Moves a ConsolidationRejectReason through an Android Parcel. writeToParcel and createFromParcel
 * each start a fresh IdentityCollection and call the static write and read. Those two share one
 * layout: identity key, key string, label string. On write the strings are pulled out with
 * InjectionUtil, and on read they go straight to the constructor.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ConsolidationRejectReason$$Parcelable`(private val consolidationRejectReason: ConsolidationRejectReason?) : Parcelable, ParcelWrapper<ConsolidationRejectReason> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(consolidationRejectReason, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ConsolidationRejectReason? {
        return consolidationRejectReason
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ConsolidationRejectReason$$Parcelable`> = object : Parcelable.Creator<`ConsolidationRejectReason$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `ConsolidationRejectReason$$Parcelable` {
                val identityCollection = IdentityCollection()
                return `ConsolidationRejectReason$$Parcelable`(read(source, identityCollection))
            }

            override fun newArray(size: Int): Array<`ConsolidationRejectReason$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(consolidationRejectReason: ConsolidationRejectReason?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(consolidationRejectReason)
            // An instance already seen is written as its key only, so read returns the object
            // already built for that key.
            if(key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(identityCollection.put(consolidationRejectReason))

            // key is written before label, and read relies on Kotlin evaluating constructor
            // arguments left to right to take them back in that order.
            parcel.writeString(InjectionUtil.getField(String::class.java, ConsolidationRejectReason::class.java, consolidationRejectReason, "key"))
            parcel.writeString(InjectionUtil.getField(String::class.java, ConsolidationRejectReason::class.java, consolidationRejectReason, "label"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ConsolidationRejectReason? {
            val key = parcel.readInt()

            if(identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    // A key that is present but still reserved points to an instance that is not
                    // finished yet, so it is reported as a loop instead of being returned.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key) as ConsolidationRejectReason?
            }

            // Reserve a slot so self-references are detected while building
            val reservationId = identityCollection.reserve()
            // If either string comes back null, the non-null assertion throws, since both
            // constructor parameters are non-null.
            val consolidationRejectReason = ConsolidationRejectReason(parcel.readString()!!, parcel.readString()!!)
            identityCollection.put(reservationId, consolidationRejectReason)
            // The object is stored under both the reservation and the written key, so later
            // references in the parcel map to it.
            identityCollection.put(key, consolidationRejectReason)
            return consolidationRejectReason
        }
    }
}
