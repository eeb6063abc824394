package com.evtenix.shopper.data.remote.response.issue

import com.evtenix.shopper.data.remote.response.issue.type.IssueContentType
import com.google.gson.annotations.SerializedName

/**
 * The content of an issue: its kind and the body to show.
 */
data class IssueDefinitionResponse(
    @SerializedName("type")
    val type: IssueContentType,
    @SerializedName("body")
    val body: IssueContentBodyResponse?
)
