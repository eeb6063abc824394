/*
 * Parcelable key for an item: an order, a product and an optional alternative, each with a
 * default.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ItemId(
    val orderId: String = "",
    val productId: Long = 0L,
    val alternativeId: String? = null
) : Parcelable
