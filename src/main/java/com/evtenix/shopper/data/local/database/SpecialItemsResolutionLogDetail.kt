package com.evtenix.shopper.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One logged resolution of a special (verification-restricted) item of an order.
 */
@Entity(tableName = "special_items_resolution_log_detail")
data class SpecialItemsResolutionLogDetail(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "order_uuid")
    var orderUuid: String,

    @ColumnInfo(name = "product_id")
    var productId: String,

    @ColumnInfo(name = "resolution")
    var resolution: String
)
