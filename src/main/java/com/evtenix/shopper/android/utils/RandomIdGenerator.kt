package com.evtenix.shopper.android.utils

import java.util.UUID

object RandomIdGenerator {

    /**
     * A new random UUID string on every call, used as idempotency key and local identifier.
     */
    @JvmStatic
    fun generateIdempotencyKey(): String = UUID.randomUUID().toString()
}
