/*
 * Answers issue category requests for an order. It fetches the order's issues from the remote
 * source once and serves later requests for that order from memory. Only the cached path filters
 * by issueId.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.data.datasource.IssuesDataSource
import com.evtenix.shopper.data.datasource.LateLoadingIssuesDataSource
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.evtenix.shopper.data.repository.IssuesRepository

class DataIssuesRepository(
    private val remoteDataSource: IssuesDataSource,
    private val inMemoryDataSource: LateLoadingIssuesDataSource
) : IssuesRepository {
    override fun getIssues(
        orderUuid: String,
        issueId: String,
        onSuccess: (List<CategoryResponse>) -> Unit
    ) {
        // The in-memory source must already hold this order before it can answer.
        if (inMemoryDataSource.isOrderLoaded(orderUuid)) {
            inMemoryDataSource.getIssues(orderUuid, issueId, onSuccess)
        } else {
            // Fetch all issues of the order (default issue filter) and cache them in memory
            remoteDataSource.getIssues(orderUuid) { categoryIssues ->
                if (categoryIssues.isNotEmpty()) {
                    inMemoryDataSource.loadIssues(orderUuid, categoryIssues)
                }
                // The full remote list is returned, not a list filtered by issueId.
                onSuccess.invoke(categoryIssues)
            }
        }
    }
}
