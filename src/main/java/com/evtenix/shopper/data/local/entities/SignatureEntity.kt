/*
 * Room row in orders_signatures, keyed by order UUID; the status field is stored in the column
 * uploadedSuccessfully and defaults to 0.
 */
package com.evtenix.shopper.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "orders_signatures")
data class SignatureEntity(
    @PrimaryKey @ColumnInfo(name = "orderUuid") var orderUuid: String,
    @ColumnInfo(name = "orderId") var orderId: String,
    var content: String,
    var retries: Int,
    @ColumnInfo(name = "uploadedSuccessfully") var status: Int = 0
)
