package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.SomResponse

/**
 * The assigned operations manager arrives through onSuccess, a failure through onError.
 */
interface SomRepository {
  fun doSomAssignmentRequest(
    orderUuid: String,
    onSuccess: (SomResponse) -> Unit,
    onError: (UserError) -> Unit
  )
}
