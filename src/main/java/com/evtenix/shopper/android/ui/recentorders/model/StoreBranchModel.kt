/*
 * Holds a store branch's ids, names, brand color and image URL as a Parcelable UI model. The
 * companion copies the domain StoreBranch field by field, one item or a list. writeToParcel writes
 * two ints and then four strings, and the Parcel constructor reads them back in that same order.
 */
package com.evtenix.shopper.android.ui.recentorders.model

import android.os.Parcel
import android.os.Parcelable
import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.domain.models.StoreBranch

data class StoreBranchModel(
    val id: Int,
    val storeId: Int,
    val name: String,
    val storeName: String,
    val brandColor: String,
    val imgUrl: String
) : KParcelable {

    /**
     * Reads the two ints first, then the four strings in the written order; a null string becomes
     * "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    companion object Mapper {
        // Each field is copied one to one with no defaults.
        fun map(input: StoreBranch) = StoreBranchModel(
            input.id,
            input.storeId,
            input.name,
            input.storeName,
            input.brandColor,
            input.imgUrl
        )

        fun mapAll(input: List<StoreBranch>) = input.map { map(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<StoreBranchModel> = object : Parcelable.Creator<StoreBranchModel> {
            override fun createFromParcel(source: Parcel) = StoreBranchModel(source)

            override fun newArray(size: Int): Array<StoreBranchModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Any field added or moved here must move the same way in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(storeId)
        dest.writeString(name)
        dest.writeString(storeName)
        dest.writeString(brandColor)
        dest.writeString(imgUrl)
    }
}
