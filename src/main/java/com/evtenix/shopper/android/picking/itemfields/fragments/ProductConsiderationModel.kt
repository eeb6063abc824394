/*
 * Parcelable holder of a product's picking considerations; the list is mutable and may be null.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductConsiderationModel(
    var pickingConsiderations: List<ConsiderationModel>? = null
) : Parcelable
