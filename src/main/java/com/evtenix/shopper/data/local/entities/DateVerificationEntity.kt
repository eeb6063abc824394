/*
 * Room row for a date verification of an order, read and updated by status through
 * OrderVerificationDao.
 */
package com.evtenix.shopper.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.jetbrains.annotations.NotNull

/**
 * The key is the pair of orderUuid and orderId, so inserting the same pair twice under ABORT
 * throws. The id column is not part of the key and is never generated, so it stores whatever value
 * the caller passes.
 */
@Entity(tableName = "orders_date_verifications", primaryKeys = ["orderUuid", "orderId"])
data class DateVerificationEntity(
        @NotNull
        @ColumnInfo(name = "orderUuid")
        var orderUuid: String,

        @NotNull
        @ColumnInfo(name = "orderId")
        var orderId: String,

        @NotNull
        @ColumnInfo(name = "content")
        var content: String,

        @NotNull
        @ColumnInfo(name = "status")
        var status: Int = 0,

        @ColumnInfo(name = "id")
        var id: Long)
