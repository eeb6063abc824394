/*
 * Gson-mapped item with a required id and title, an optional image URL and quantity; id is
 * module-internal.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class ItemResponse(
        @SerializedName("id")
        internal var id: String,
        @SerializedName("image")
        var imageUrl: String? = null,
        @SerializedName("title")
        var title: String,
        @SerializedName("quantity")
        var quantity: Int? = null)
