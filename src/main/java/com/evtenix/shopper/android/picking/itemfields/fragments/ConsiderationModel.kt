/*
 * Parcelable title and description pair, so a consideration can travel in bundles.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConsiderationModel(
    val title: String,
    val description: String
) : Parcelable
