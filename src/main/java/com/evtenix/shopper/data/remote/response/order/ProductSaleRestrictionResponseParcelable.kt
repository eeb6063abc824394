/*
 * Parcels a ProductSaleRestrictionResponse for Parceler with an identity scheme. writeToParcel and
 * CREATOR each open a new IdentityCollection, and write emits an instance id followed by the
 * fields. read either resolves an id it has seen or rebuilds the object from the strings in the
 * order they were written.
 */
package com.evtenix.shopper.data.remote.response.order

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ProductSaleRestrictionResponse$$Parcelable`(private var productSaleRestrictionResponse: ProductSaleRestrictionResponse) : Parcelable, ParcelWrapper<ProductSaleRestrictionResponse> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(productSaleRestrictionResponse, dest, flags, IdentityCollection())
    }

    override fun getParcel(): ProductSaleRestrictionResponse {
        return productSaleRestrictionResponse
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`ProductSaleRestrictionResponse$$Parcelable`> = object : Parcelable.Creator<`ProductSaleRestrictionResponse$$Parcelable`> {
            override fun createFromParcel(input: Parcel): `ProductSaleRestrictionResponse$$Parcelable` {
                return `ProductSaleRestrictionResponse$$Parcelable`(read(input, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ProductSaleRestrictionResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        
        @JvmStatic
        fun write(productSaleRestrictionResponse:ProductSaleRestrictionResponse, dest:Parcel, flags:Int, identityCollection:IdentityCollection){
            // A repeated instance costs only its id, and getKey returns -1 for an object not yet
            // written.
            val __stashedId = identityCollection.getKey(productSaleRestrictionResponse)
            if (__stashedId != -1) {
                dest.writeInt(__stashedId)
            } else{
                val productSaleRestrictionResponse_ID = identityCollection.put(productSaleRestrictionResponse)
                dest.writeInt(productSaleRestrictionResponse_ID)
                // Label comes before type, and read must consume them in that order because the
                // Parcel holds no field names.
                dest.writeString(productSaleRestrictionResponse.label)
                dest.writeString(productSaleRestrictionResponse.type)
            }
        }
        
        @JvmStatic
        fun read(src:Parcel, identityCollection:IdentityCollection):ProductSaleRestrictionResponse {
            val __stashedId = src.readInt()
            if (identityCollection.containsKey(__stashedId)) {
                if (identityCollection.isReserved(__stashedId)) {
                    // A reserved id here means the stream refers to an instance whose constructor
                    // has not yet run, which this reader cannot satisfy.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(__stashedId) as ProductSaleRestrictionResponse
                }
            } else{
                val productSaleRestrictionResponse_ID = identityCollection.reserve()
                val __label:String
                val __type:String
                // Both strings are asserted non-null, so a null read for either field makes read
                // throw a NullPointerException.
                __label = src.readString()!!
                __type = src.readString()!!
                val _instance = ProductSaleRestrictionResponse(__label, __type)
                identityCollection.put(productSaleRestrictionResponse_ID, _instance)
                // Registering the instance under the writer's id lets later back-references in the
                // same Parcel resolve to it.
                identityCollection.put(__stashedId, _instance)
                return _instance
            }
        }
        
    }
}
