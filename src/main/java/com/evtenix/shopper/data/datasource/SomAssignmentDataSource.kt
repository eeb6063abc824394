/*
 * Declares one remote request keyed by orderUuid that delivers a SomResponse or a UserError
 * through callbacks.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.SomResponse

interface SomAssignmentDataSource {
    fun doSomAssignmentRequest(
        orderUuid: String,
        onSuccess: (SomResponse) -> Unit,
        onError: (UserError) -> Unit
    )
}
