package com.evtenix.shopper.data.remote.response.issue

import com.evtenix.shopper.data.remote.response.issue.type.IssueType
import com.google.gson.annotations.SerializedName

/**
 * An issue the shopper can report. The url is where its form is sent; the definition says how its
 * content is shown.
 */
data class IssueResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("type")
    val type: IssueType,
    @SerializedName("description")
    val description: String,
    @SerializedName("definition")
    val definitionModel: IssueDefinitionResponse
)
