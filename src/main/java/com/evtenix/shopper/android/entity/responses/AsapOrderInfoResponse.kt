/*
 * Carries one nullable enabled flag, which is false when not given.
 */
package com.evtenix.shopper.android.entity.responses

data class AsapOrderInfoResponse(
    val enabled: Boolean? = false
)
