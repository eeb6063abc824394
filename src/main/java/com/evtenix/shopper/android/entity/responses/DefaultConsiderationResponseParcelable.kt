/*
 * Wraps a DefaultConsiderationResponse as an Android Parcelable by flattening its fields into a
 * Parcel and rebuilding them. write and read share an IdentityCollection that maps objects to Int
 * keys, so an object met again is written as just its key and read back as the same instance.
 * write emits the key, title, description, the item count and then each item through
 * ItemConsiderationResponse$$Parcelable. read must consume them in exactly that order.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `DefaultConsiderationResponse$$Parcelable`(private val defaultConsiderationResponse: DefaultConsiderationResponse) : Parcelable,
    ParcelWrapper<DefaultConsiderationResponse> {

    /**
     * Starts a fresh IdentityCollection for each top-level parcel, so identity keys only have
     * meaning within one parcel.
     */
    private constructor(parcel: Parcel) : this(read(parcel, IdentityCollection())!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(defaultConsiderationResponse, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): DefaultConsiderationResponse {
        return defaultConsiderationResponse
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<`DefaultConsiderationResponse$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `DefaultConsiderationResponse$$Parcelable` {
            return `DefaultConsiderationResponse$$Parcelable`(parcel)
        }

        override fun newArray(size: Int): Array<`DefaultConsiderationResponse$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun write(defaultConsiderationResponse: DefaultConsiderationResponse?, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // getKey gives -1 for an object that is not yet in the collection. Any other value
            // means the object was already written, so only its key is emitted.
            var identity: Int = collection.getKey(defaultConsiderationResponse)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put registers the object and returns its new key, which is written first so that
                // read can index the rebuilt instance by it.
                parcel.writeInt(collection.put(defaultConsiderationResponse))
                // Fields are read by name through InjectionUtil. title and description are looked
                // up on ConsiderationResponse, and items on DefaultConsiderationResponse.
                parcel.writeString(InjectionUtil.getField(String::class.java, ConsiderationResponse::class.java, defaultConsiderationResponse, "title"))
                parcel.writeString(InjectionUtil.getField(String::class.java, ConsiderationResponse::class.java, defaultConsiderationResponse, "description"))
                if (InjectionUtil.getField(
                        InjectionUtil.GenericType<ArrayList<ItemConsiderationResponse>>(), DefaultConsiderationResponse::class.java, defaultConsiderationResponse, "items") == null) {
                    // -1 in the count slot marks a null list. Otherwise the count comes before the
                    // items: two items write 2, then each item's key and fields.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(
                        InjectionUtil.GenericType<List<ItemConsiderationResponse>>(), DefaultConsiderationResponse::class.java, defaultConsiderationResponse, "items").size)
                    for (itemConsiderationResponse in InjectionUtil.getField(
                        InjectionUtil.GenericType<List<ItemConsiderationResponse>>(), DefaultConsiderationResponse::class.java, defaultConsiderationResponse, "items")) {
                        // Items share the same collection, so an item that appears twice is fully
                        // written once and after that only as its key.
                        `ItemConsiderationResponse$$Parcelable`.write(itemConsiderationResponse, parcel, flags, collection)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): DefaultConsiderationResponse? {
            val identity: Int = parcel.readInt()
            // A key that is already present means the object was read earlier and is returned as
            // is. If that key is only reserved, the object is still being built, and reading stops
            // with an exception.
            if (collection.containsKey(identity)) {
                if (collection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(identity) as DefaultConsiderationResponse?
            }
            // Reserves a collection slot before the nested items are read. The finished object is
            // stored into that slot afterwards.
            val wrapper_3: Int = collection.reserve()
            val title: String? = parcel.readString()
            val description: String? = parcel.readString()
            var items: ArrayList<ItemConsiderationResponse>? = null
            var items_size: Int = parcel.readInt()
            if (items_size < 0) {
                items = null
            } else {
                items = ArrayList<ItemConsiderationResponse>(items_size)
                // Reads exactly items_size items, each through the shared collection. A count of 0
                // gives an empty list, because 0..-1 is empty.
                for (items_index in 0..items_size - 1) {
                    items.add(`ItemConsiderationResponse$$Parcelable`.read(parcel, collection))
                }
            }
            val defaultConsiderationResponse = DefaultConsiderationResponse(title!!, description!!, items!!)
            // The finished object is stored both in the reserved slot and under the key read from
            // the stream, so later references to that key resolve to it.
            collection.put(wrapper_3, defaultConsiderationResponse)
            collection.put(identity, defaultConsiderationResponse)
            return defaultConsiderationResponse
        }
    }

}
