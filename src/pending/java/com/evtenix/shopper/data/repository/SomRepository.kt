package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.SomResponse

/**
 * onSuccess receives a nullable SomResponse, so a successful call may carry no body.
 */
interface SomRepository {
  fun doSomAssignmentRequest(
    orderUuid: String,
    onSuccess: (SomResponse?) -> Unit,
    onError: (UserError) -> Unit
  )
}
