/*
 * Loads the issue categories for an order from the issues API and reports every outcome through
 * the single onSuccess lambda. An empty orderUuid returns at once without a network call. A null
 * body and a request failure also produce an empty list, so callers never receive an error signal.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.data.datasource.IssuesDataSource
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.evtenix.shopper.data.remote.service.IssuesApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

open class RemoteIssuesDataSource(private val restServiceManager: RestServiceManager): BaseRemoteDataSource<IssuesApiDefinitions>,
        IssuesDataSource {
    /**
     * Each call builds the service through restServiceManager, and getIssues calls this once per
     * request.
     */
    override fun getService(): IssuesApiDefinitions {
        return restServiceManager.createService(IssuesApiDefinitions::class.java)
    }

    /**
     * issueId is not sent to the service; only orderUuid selects which issues are returned.
     */
    override fun getIssues(orderUuid: String, issueId: String,
                           onSuccess: (List<CategoryResponse>) -> Unit) {
        if (orderUuid.isEmpty()) {
            onSuccess(emptyList())
        } else {
            getService().getIssues(orderUuid, object : Callback<List<CategoryResponse>> {
                override fun success(issues: List<CategoryResponse>?, response: Response?) {
                    onSuccess(issues ?: emptyList())
                }

                // The failure is swallowed: the caller gets the same empty list as for an order
                // with no issues.
                override fun failure(error: RetrofitError) {
                    onSuccess(emptyList())
                }
            })
        }
    }
}
