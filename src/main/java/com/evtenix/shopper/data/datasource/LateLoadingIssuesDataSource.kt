/*
 * Extends IssuesDataSource with a per-order loaded check and a way to load category issues.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.data.remote.response.issue.CategoryResponse

interface LateLoadingIssuesDataSource : IssuesDataSource {
    fun isOrderLoaded(orderUuid: String) : Boolean
    fun loadIssues(orderUuid: String, categoryIssues: List<CategoryResponse>)
}
