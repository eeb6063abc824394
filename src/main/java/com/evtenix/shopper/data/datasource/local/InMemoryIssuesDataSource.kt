/*
 * Caches issue categories per order in a HashMap. Each category at any depth is stored under
 * "orderUuid#issueId", and the order's first top-level category is stored under the bare order
 * uuid. loadIssues must run for an order before getIssues or isOrderLoaded report anything for it.
 * getIssues answers synchronously through its callback with zero or one category.
 */
package com.evtenix.shopper.data.datasource.local

import com.evtenix.shopper.data.datasource.LateLoadingIssuesDataSource
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse

open class InMemoryIssuesDataSource : LateLoadingIssuesDataSource {

    private val issuesMap = HashMap<String, CategoryResponse>()

    override fun getIssues(orderUuid: String, issueId: String, onSuccess: (List<CategoryResponse>) -> Unit) {
        val key = generateKey(orderUuid, issueId)
        when (issuesMap[key] != null) {
            // An empty issueId resolves to the bare order uuid key, which returns the first
            // top-level category.
            true -> onSuccess.invoke(listOf(issuesMap[key]!!))
            false -> onSuccess.invoke(emptyList())
        }
    }

    override fun loadIssues(orderUuid: String, categoryIssues: List<CategoryResponse>) {
        if (categoryIssues.isEmpty()) return

        categoryIssues.forEach {
            val issueId = it.id
            val key = generateKey(orderUuid, issueId)
            issuesMap[key] = it
            // The recursion stores nested categories. An empty child list returns immediately at
            // the isEmpty check, which also prevents the categoryIssues[0] access below from
            // failing.
            loadIssues(orderUuid, it.categoryResponseList)
        }

        // Each recursive call also writes its own first child under the bare order uuid. This line
        // runs after the loop, so the outermost call's first top-level category is what remains.
        issuesMap[orderUuid] = categoryIssues[0]
    }

    /**
     * True only after loadIssues has received a non-empty list for this order.
     */
    override fun isOrderLoaded(orderUuid: String) = issuesMap[orderUuid] != null

    private fun generateKey(orderUuid: String, issueId: String) =
            when (issueId.isNotEmpty()) {
                true -> "$orderUuid#$issueId"
                false -> orderUuid
            }
}
