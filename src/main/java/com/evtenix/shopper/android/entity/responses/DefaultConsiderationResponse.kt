/*
 * A consideration with a title, a description and a list of items, which Gson fills and Parceler
 * rebuilds through the annotated constructor.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class DefaultConsiderationResponse @ParcelConstructor constructor(
    title: String,
    description: String,
    @SerializedName("items") var items: ArrayList<ItemConsiderationResponse> = arrayListOf()
) : ConsiderationResponse(title, description)
