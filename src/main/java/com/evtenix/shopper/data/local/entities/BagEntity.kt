/*
 * Room row for one bag in the bags table, tied to an order both by numeric orderId and by
 * orderUuid.
 */
package com.evtenix.shopper.data.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bags")
@Keep
data class BagEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Long,

        @ColumnInfo(name = "orderId")
        var orderId: Long,

        @ColumnInfo(name = "orderUuid")
        var orderUuid: String,

        @ColumnInfo(name = "bagId")
        var bagId: String,

        @ColumnInfo(name = "type")
        var type: String,

        @ColumnInfo(name = "size")
        var size: String,

        @ColumnInfo(name = "name")
        var name: String,

        @ColumnInfo(name = "color")
        var color: String,

        @ColumnInfo(name = "description")
        var description: String,

        @ColumnInfo(name = "imageSet")
        var imageSet: String,

        @ColumnInfo(name = "quantity")
        var quantity: Int = 0)
