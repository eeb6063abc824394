/*
 * Room row in the idempotency table pairing a primary-key idempotency key with a request id and
 * body.
 */
package com.evtenix.shopper.data.local.idempotency

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "idempotency")
data class Idempotency(@PrimaryKey
                  var idempotencyKey: String,
                  var requestId: String,
                  var body: String)
