package com.evtenix.shopper.data.remote.response.issue

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a reported issue: the message shown to the shopper, with an optional
 * image and the title of the button that closes it.
 */
data class IssueMessageResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("button_title")
    val buttonTitle: String? = null,
    @SerializedName("image_path")
    val imagePath: String? = null
)
