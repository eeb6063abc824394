/*
 * Room row in the instructions table for one instruction on an order, linked by a numeric orderId.
 */
package com.evtenix.shopper.data.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "instructions")
@Keep
data class InstructionEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Long,

        @ColumnInfo(name = "orderId")
        var orderId: Long,

        @ColumnInfo(name = "identifier")
        var identifier: String,

        @ColumnInfo(name = "description")
        var description: String,

        @ColumnInfo(name = "title")
        var title: String,

        @ColumnInfo(name = "imageUrl")
        var imageUrl: String,

        @ColumnInfo(name = "quantity")
        var quantity: Int,

        @ColumnInfo(name = "state")
        var state: String,

        @ColumnInfo(name = "reason")
        var reason: String,

        @ColumnInfo(name = "reasonText")
        var reasonText: String,

        @ColumnInfo(name = "stockUnits")
        var stockUnits: Int
)
