package com.evtenix.shopper.data.remote.response.issue

import com.google.gson.annotations.SerializedName

/**
 * A category of issues; it holds its sub-categories and its issues.
 */
data class CategoryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("categories")
    val categoryResponseList: List<CategoryResponse>,
    @SerializedName("issues")
    val issueResponseList: List<IssueResponse>
)
