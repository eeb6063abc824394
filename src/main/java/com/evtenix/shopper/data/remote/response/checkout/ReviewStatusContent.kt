/*
 * Holds a review status title and an optional body text, as Gson reads them.
 */
package com.evtenix.shopper.data.remote.response.checkout

import com.google.gson.annotations.SerializedName

data class ReviewStatusContent(@SerializedName("title") val title: String, @SerializedName("body") val body: String?) {
}
