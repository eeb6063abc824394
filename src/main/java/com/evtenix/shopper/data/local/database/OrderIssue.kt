package com.evtenix.shopper.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One issue of an issue category, the row OrderIssuesDao writes from an IssueEntity; id 0 makes
 * SQLite assign a new one.
 */
@Entity(tableName = "order_issue")
data class OrderIssue(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "issue_id")
    var issueId: String,

    @ColumnInfo(name = "type")
    var type: String,

    @ColumnInfo(name = "label")
    var label: String,

    @ColumnInfo(name = "url")
    var url: String?,

    @ColumnInfo(name = "description")
    var description: String,

    @ColumnInfo(name = "definition_body")
    var definitionBody: String,

    @ColumnInfo(name = "definition_type")
    var definitionType: String,

    @ColumnInfo(name = "issue_category_id")
    var issueCategoryId: Long
)
