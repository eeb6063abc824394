/*
 * Holds the issue categories read from the issue_categories key, as a nullable list with a null
 * default.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.google.gson.annotations.SerializedName

class ShopperIssuesResponse(
    @SerializedName("issue_categories")
    val issueCategoryResponseList: List<CategoryResponse>? = null,
)
