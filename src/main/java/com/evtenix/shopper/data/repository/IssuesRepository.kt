/*
 * A contract for loading an order's issue categories; issueId has a default, and only a success
 * callback is taken.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.data.remote.response.issue.CategoryResponse

interface IssuesRepository {

    fun getIssues(orderUuid: String, issueId: String = "", onSuccess: (List<CategoryResponse>) -> Unit)
}
