package com.evtenix.shopper.android.network.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `CardHolder$$Parcelable` (private val cardHolder: CardHolder?) : Parcelable, ParcelWrapper<CardHolder> {
    override fun getParcel(): CardHolder? {
        return cardHolder
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(cardHolder, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun write(
                `in$`: CardHolder?, out: Parcel, parcelFlags: Int,
                seen: IdentityCollection) {
            val uuid = seen.getKey(`in$`)
            if (uuid != -1) {
                out.writeInt(uuid)
                return
            }
            out.writeInt(seen.put(`in$`))
            out.writeString(InjectionUtil.getField<String>(String::class.java, CardHolder::class.java, `in$`, "firstName"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, CardHolder::class.java, `in$`, "lastName"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, CardHolder::class.java, `in$`, "pictureUrl"))
            out.writeString(InjectionUtil.getField<String>(String::class.java, CardHolder::class.java, `in$`, "fullName"))
            // A negative marker stands for a null user id
            val userId = InjectionUtil.getField<Int>(Int::class.javaObjectType, CardHolder::class.java, `in$`, "userId")
            if (userId == null) {
                out.writeInt(-1)
            } else {
                out.writeInt(1)
                out.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, CardHolder::class.java, `in$`, "userId"))
            }
        }

        @JvmStatic
        fun read(
                parcel: Parcel,
                seen: IdentityCollection): CardHolder? {
            val id = parcel.readInt()
            var existingInstance: CardHolder?
            if (seen.containsKey(id)) {
                if (seen.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                existingInstance = seen.get(id) as CardHolder?
                return existingInstance
            }
            val realInstance0 = seen.reserve()

            existingInstance = CardHolder()
            seen.put(realInstance0, existingInstance)
            InjectionUtil.setField(CardHolder::class.java, existingInstance, "firstName", parcel.readString())
            InjectionUtil.setField(CardHolder::class.java, existingInstance, "lastName", parcel.readString())
            InjectionUtil.setField(CardHolder::class.java, existingInstance, "pictureUrl", parcel.readString())
            InjectionUtil.setField(CardHolder::class.java, existingInstance, "fullName", parcel.readString())
            val userIdMarker = parcel.readInt()
            val userId: Int? = if (userIdMarker < 0) null else parcel.readInt()
            InjectionUtil.setField(CardHolder::class.java, existingInstance, "userId", userId)
            seen.put(id, existingInstance)
            return existingInstance
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`CardHolder$$Parcelable`> = object : Parcelable.Creator<`CardHolder$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `CardHolder$$Parcelable` {
                return `CardHolder$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CardHolder$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
