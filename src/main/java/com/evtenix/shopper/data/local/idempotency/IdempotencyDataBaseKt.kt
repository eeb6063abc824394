/*
 * Same string as IdempotencyDataBase.NAME, visible only inside this module.
 */
package com.evtenix.shopper.data.local.idempotency

internal const val IDEMPOTENCY_DATA_BASE_NAME = "NetworkingDatabase"
