/*
 * Declares a callback-based fetch of issue categories for an order UUID.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.data.remote.response.issue.CategoryResponse

interface IssuesDataSource {
    fun getIssues(orderUuid: String, issueId: String = "", onSuccess: (List<CategoryResponse>) -> Unit)
}
