/*
 * Wraps an AmountResponse so it can travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static write
 * and read. Those two must agree on field order: identity key, presence flag, optional double,
 * then currency string. The identity key lets an instance met twice be written once and resolved
 * by key later.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AmountResponse$$Parcelable`(private val amountResponse: AmountResponse?) : Parcelable, ParcelWrapper<AmountResponse> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(amountResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): AmountResponse? {
        return amountResponse
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AmountResponse$$Parcelable`> = object : Parcelable.Creator<`AmountResponse$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `AmountResponse$$Parcelable` {
                val identityCollection = IdentityCollection()
                return `AmountResponse$$Parcelable`(read(source, identityCollection))
            }

            override fun newArray(size: Int): Array<`AmountResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(amountResponse: AmountResponse?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            val key = identityCollection.getKey(amountResponse)
            // A key other than -1 means this instance was already written in the same pass, so
            // only its key is emitted and read later returns the cached object.
            if(key != -1) {
                parcel.writeInt(key)
                return
            }

            parcel.writeInt(identityCollection.put(amountResponse))

            // -1 marks a missing value, 1 a present one
            val value: Double? = InjectionUtil.getField(Double::class.javaObjectType, AmountResponse::class.java, amountResponse, "value")
            if (value == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }

            parcel.writeString(InjectionUtil.getField(String::class.java, AmountResponse::class.java, amountResponse, "currencyCode"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): AmountResponse? {
            val key = parcel.readInt()

            if(identityCollection.containsKey(key)) {
                if (identityCollection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(key) as AmountResponse?
            }

            // Reserve a slot so self-references are detected while building
            val reservationId = identityCollection.reserve()
            // Any negative flag gives null, and the double is read only when the flag is
            // non-negative, matching the -1 or 1 written above.
            val value: Double? = if (parcel.readInt() < 0) null else parcel.readDouble()
            // The non-null assertion throws if the string read back is null.
            val currencyCode: String = parcel.readString()!!
            val amountResponse = AmountResponse(value, currencyCode)
            // The instance is stored under both the reserved slot and the written key, so later
            // references to that key resolve to it.
            identityCollection.put(reservationId, amountResponse)
            identityCollection.put(key, amountResponse)
            return amountResponse
        }
    }
}
