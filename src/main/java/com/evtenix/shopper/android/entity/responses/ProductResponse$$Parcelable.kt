/*
 * Wraps a ProductResponse so it can be written to and read from an Android Parcel with Parceler's
 * identity tracking. writeToParcel and CREATOR each start a fresh IdentityCollection and delegate
 * to the static write and read. The AmountResponse wrapper's write and read handle the two price
 * fields. write emits an identity key first, then the seven fields in a fixed order, and read
 * consumes them in that same order, so the two must change together. An instance that appears
 * again is written once and later referenced only by its key.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ProductResponse$$Parcelable`(private val productResponse: ProductResponse) : Parcelable,
    ParcelWrapper<ProductResponse> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(productResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): ProductResponse {
        return productResponse
    }

    override fun describeContents(): Int {
        // No file descriptors or other special contents are written, so this reports 0.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ProductResponse$$Parcelable`> = object : Parcelable.Creator<`ProductResponse$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ProductResponse$$Parcelable` {
                // Each unparcel starts with an empty identity collection, so identities are only
                // shared within one parcel read.
                return `ProductResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`ProductResponse$$Parcelable`?> {
                return arrayOfNulls(i)
            }
        }

        @JvmStatic
        fun write(productResponse: ProductResponse, parcel: Parcel, flags: Int,
                  identityCollection: IdentityCollection) {
            // A key other than -1 means this exact instance was already written earlier in this
            // parcel, so only its key is written and the fields are skipped; the reader resolves
            // that key back to the same object.
            val key = identityCollection.getKey(productResponse)
            if (key != -1) {
                parcel.writeInt(key)
            } else {
                // First occurrence: register the instance, write its new key, then the fields in
                // the order id, image, barcode, price, name, basePrice, weight, which must match
                // the constructor arguments in read.
                parcel.writeInt(identityCollection.put(productResponse))
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, ProductResponse::class.java,
                        productResponse, "id")
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, ProductResponse::class.java,
                        productResponse, "image")
                )
                parcel.writeString(
                    InjectionUtil
                        .getField(String::class.java, ProductResponse::class.java,
                            productResponse, "barcode")
                )
                // Nested amounts go through the same identity collection, so an AmountResponse
                // used for both price and basePrice is written once and referenced by key the
                // second time.
                `AmountResponse$$Parcelable`.write(
                    InjectionUtil.getField(AmountResponse::class.java, ProductResponse::class.java,
                        productResponse, "price"), parcel, flags, identityCollection)
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, ProductResponse::class.java,
                        productResponse, "name")
                )
                `AmountResponse$$Parcelable`.write(InjectionUtil.getField(AmountResponse::class.java,
                    ProductResponse::class.java, productResponse, "basePrice"), parcel, flags,
                    identityCollection)
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, ProductResponse::class.java,
                        productResponse, "weight")
                )
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): ProductResponse {
            // The leading int is the identity key written by write, and it decides whether field
            // data follows.
            val handle = parcel.readInt()
            return when {
                identityCollection.containsKey(handle) -> {
                    // A reserved handle belongs to an object whose construction has not finished,
                    // meaning the parcel refers back to it from inside its own fields; the
                    // constructor needs every field first, so the reference cannot be resolved and
                    // reading stops.
                    if (identityCollection.isReserved(handle)) {
                        throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                                    "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    }
                    identityCollection.get<ProductResponse>(handle) as ProductResponse
                }
                else -> {
                    // Reserve a slot before reading the fields, so that nested reads which meet
                    // this handle can detect the loop above.
                    val reservation = identityCollection.reserve()
                    val productResponse = ProductResponse(
                        id = parcel.readString(),
                        image = parcel.readString(),
                        barcode = parcel.readString(),
                        price = `AmountResponse$$Parcelable`.read(parcel, identityCollection),
                        name = parcel.readString(),
                        basePrice = `AmountResponse$$Parcelable`.read(parcel, identityCollection),
                        weight = parcel.readString()
                    )
                    // Register the finished object under both the reservation and the handle read
                    // from the parcel, so later references to that handle return this same
                    // instance.
                    identityCollection.put(reservation, productResponse)
                    identityCollection.put(handle, productResponse)
                    productResponse
                }
            }
        }
    }
}
