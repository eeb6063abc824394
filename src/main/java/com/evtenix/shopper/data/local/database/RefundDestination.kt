package com.evtenix.shopper.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where the refund of a reported order issue goes, as offered for that order.
 */
@Entity(tableName = "refund_destination")
data class RefundDestination(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "order_uuid")
    var orderUuid: String,

    @ColumnInfo(name = "type")
    var type: String,

    @ColumnInfo(name = "label")
    var label: String
)
