/*
 * Holds a permission screen's icon and title resource ids and its styled disclosure text, with
 * Parcelable written by hand so it fits in fragment arguments.
 */
package com.evtenix.shopper.android.ui.permissions.fragments

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable

data class InAppDisclosure(
    val icon: Int,
    val title: Int,
    val disclosure: Spannable
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeInt(title)
        // createFromParcel reads in this same order, icon, title, disclosure; changing one side
        // alone misreads the parcel.
        parcel.writeValue(disclosure)
    }

    companion object CREATOR : Parcelable.Creator<InAppDisclosure> {
        override fun createFromParcel(parcel: Parcel) = InAppDisclosure(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readValue(Spannable::class.java.classLoader) as Spannable
        )

        override fun newArray(size: Int): Array<InAppDisclosure?> = arrayOfNulls(size)
    }
}
