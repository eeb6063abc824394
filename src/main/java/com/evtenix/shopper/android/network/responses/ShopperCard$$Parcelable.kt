package com.evtenix.shopper.android.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.evtenix.shopper.android.entity.responses.`Iconset$$Parcelable`
import com.evtenix.shopper.android.enums.ShopperCardTypes

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ShopperCard$$Parcelable` (private val shopperCard: ShopperCard) : Parcelable, ParcelWrapper<ShopperCard> {
    override fun getParcel(): ShopperCard {
        return shopperCard
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(shopperCard, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun write(
                `in$`: ShopperCard, out: Parcel, parcelFlags: Int,
                seen: IdentityCollection) {
            val uuid = seen.getKey(`in$`)
            if (uuid != -1) {
                out.writeInt(uuid)
                return
            }
            out.writeInt(seen.put(`in$`))
            out.writeInt(if (InjectionUtil.getField<Boolean>(Boolean::class.java, ShopperCard::class.java, `in$`, "isDefault")) 1 else 0)
            `Iconset$$Parcelable`.write(`in$`.iconSet, out, parcelFlags, seen)
            out.writeString(`in$`.name)
            val cardType = `in$`.cardType
            if (cardType == null) {
                out.writeString(null)
            } else {
                out.writeString(`in$`.cardType!!.name)
            }
            `CardHolder$$Parcelable`.write(`in$`.cardHolder, out, parcelFlags, seen)
            out.writeInt(if (InjectionUtil.getField<Boolean>(Boolean::class.java, ShopperCard::class.java, `in$`, "storedInPreferences")) 1 else 0)
            out.writeString(`in$`.id)
            out.writeString(`in$`.issuer)
        }

        @JvmStatic
        fun read(
                parcel: Parcel,
                seen: IdentityCollection): ShopperCard {
            val id = parcel.readInt()
            var existingInstance: ShopperCard
            if (seen.containsKey(id)) {
                if (seen.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                existingInstance = seen.get(id) as ShopperCard
                return existingInstance
            }
            val realInstance0 = seen.reserve()

            existingInstance = ShopperCard()
            seen.put(realInstance0, existingInstance)
            val isDefault = parcel.readInt() == 1
            InjectionUtil.setField(ShopperCard::class.java, existingInstance, "isDefault", isDefault)
            existingInstance.iconSet = `Iconset$$Parcelable`.read(parcel, seen)
            existingInstance.name = parcel.readString()
            val cardTypeName = parcel.readString()
            existingInstance.cardType = if (cardTypeName == null) null else ShopperCardTypes.valueOf(cardTypeName)
            existingInstance.cardHolder = `CardHolder$$Parcelable`.read(parcel, seen)
            val storedInPreferences = parcel.readInt() == 1
            InjectionUtil.setField(ShopperCard::class.java, existingInstance, "storedInPreferences", storedInPreferences)
            existingInstance.id = parcel.readString()
            existingInstance.issuer = parcel.readString()
            seen.put(id, existingInstance)
            return existingInstance
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ShopperCard$$Parcelable`> = object : Parcelable.Creator<`ShopperCard$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `ShopperCard$$Parcelable` {
                return `ShopperCard$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ShopperCard$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
