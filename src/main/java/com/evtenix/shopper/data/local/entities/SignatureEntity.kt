package com.evtenix.shopper.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by order UUID, so each order holds at most one signature.
 */
@Entity(tableName = "signatures")
data class SignatureEntity(
    @PrimaryKey @ColumnInfo(name = "order_uuid") var orderUuid: String,
    @ColumnInfo(name = "order_id") var orderId: String,
    var content: String,
    var status: Int
)
