/*
 * Failure hierarchy whose catch-all case carries a UserError that may be null.
 */
package com.evtenix.shopper.data.datasource.remote.failure

import com.evtenix.shopper.android.network.error.UserError

sealed class GenericFailure {
    data class OtherFailure(val error: UserError?) : GenericFailure()
}
