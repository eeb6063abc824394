/*
 * Parcelable branch model that can nest another branch in closestBranch, which it writes and reads
 * recursively through CREATOR.
 */
package com.evtenix.shopper.android.ui.catalog.model

import android.os.Parcel
import android.os.Parcelable

import com.evtenix.shopper.android.core.platform.KParcelable
import com.evtenix.shopper.android.core.platform.readTypedObjectCompact
import com.evtenix.shopper.android.core.platform.writeTypedObjectCompat

class ClosestBranchModel(
        val id: Int,
        var address: String?,
        var name: String,
        var closestBranch: ClosestBranchModel?,
        var imgUrl: String?
) : KParcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them: int id, address, name, nested
     * branch, imgUrl. Reordering either side corrupts every later field. A null name is read back
     * as an empty string to satisfy the non-null property.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readTypedObjectCompact(CREATOR),
            parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.address)
        dest.writeString(this.name)
        // Must stay paired with readTypedObjectCompact on the read side.
        dest.writeTypedObjectCompat(this.closestBranch, flags)
        dest.writeString(this.imgUrl)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClosestBranchModel> = object : Parcelable.Creator<ClosestBranchModel> {
            override fun createFromParcel(source: Parcel): ClosestBranchModel = ClosestBranchModel(source)
            override fun newArray(size: Int): Array<ClosestBranchModel?> = arrayOfNulls(size)
        }
    }
}
