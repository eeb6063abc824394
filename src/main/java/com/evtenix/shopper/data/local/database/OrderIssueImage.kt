package com.evtenix.shopper.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An image attached to a reported order issue, kept as its local path or url.
 */
@Entity(tableName = "order_issue_image")
data class OrderIssueImage(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "order_uuid")
    var orderUuid: String,

    @ColumnInfo(name = "issue_id")
    var issueId: String,

    @ColumnInfo(name = "url")
    var url: String
)
