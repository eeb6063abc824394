/*
 * Room data access for order issues, which holds three tables: issues, issue_categories and
 * order_issue_category. An order is keyed by a string uuid plus an orderType. Rows in
 * order_issue_category link such an order to a category and mark how it is used, one use being
 * PARENT. Categories form a tree through parentId, and issues hang off a category through
 * issueCategoryId. A caller reads the tree by fetching an order's parent categories, then each
 * one's children with getOrderCategories, then each category's issues with getOrderIssues.
 */
package com.evtenix.shopper.data.local.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity

@Dao
interface OrderIssuesDao {

    /**
     * ABORT makes a constraint conflict throw and roll back the statement; the returned Long is
     * the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertIssueEntity(issueEntity: IssueEntity): Long

    @Query("DELETE FROM issues WHERE issueCategoryId = :issueCategoryId")
    fun deleteOrderIssues(issueCategoryId: Long)

    @Query("SELECT * FROM issues WHERE issueCategoryId = :issueCategoryId")
    fun getOrderIssues(issueCategoryId: Long): List<IssueEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertIssueCategoryEntity(issueCategoryEntity: IssueCategoryEntity): Long

    /**
     * The PARENT constant is spliced into the SQL text at compile time, so only links of that type
     * match. Columns from both joined tables are selected, but only those matching
     * IssueCategoryEntity fields are mapped.
     */
    @Query("""SELECT * FROM issue_categories INNER JOIN order_issue_category ON 
        issue_categories.id = order_issue_category.orderIssuesCategoryId WHERE 
        order_issue_category.orderId = :uuid AND order_issue_category.orderType = :orderType 
        AND order_issue_category.issueCategoryType = '${Types.IssueCategoryType.PARENT}'""")
    fun getOrderIssueParentCategories(uuid: String, orderType: String): List<IssueCategoryEntity>

    /**
     * Returns direct children only, not deeper descendants, and an empty list when the id has no
     * children.
     */
    @Query("""SELECT * FROM issue_categories WHERE issue_categories.parentId = :categoryId""")
    fun getOrderCategories(categoryId: Long): List<IssueCategoryEntity>

    @Insert
    fun insertOrderIssueCategoryRelationshipEntity(orderIssueCategoryRelationshipEntity: OrderIssueCategoryRelationshipEntity): Long

    @Query("SELECT * FROM order_issue_category WHERE orderId = :uuid AND orderType = :orderType")
    fun getOrderIssueCategoryRelationship(uuid: String, orderType: String): List<OrderIssueCategoryRelationshipEntity>

    /**
     * Counts link rows for one order, giving 0 when the order has none.
     */
    @Query("SELECT COUNT(*) FROM order_issue_category WHERE orderId = :orderUuid AND orderType = :orderType")
    fun getOrderIssueCategoryRelationshipCount(orderUuid: String, orderType: String): Int

    @Query("DELETE FROM order_issue_category WHERE orderId = :uuid AND orderType = :orderType")
    fun deleteRelationships(uuid: String, orderType: String)

    @Query("DELETE FROM order_issue_category")
    fun deleteAllRelationships()

    /**
     * Removes every order link to this category across all orders, but leaves the category and its
     * issues in place.
     */
    @Query("DELETE FROM order_issue_category WHERE orderIssuesCategoryId = :categoryId")
    fun deleteOrderIssueCategory(categoryId: Long)

    @Query("DELETE FROM order_issue_category where orderId = :orderUuid and orderType = :orderType")
    fun deleteOrderIssueCategory(orderUuid: String, orderType: String)

    @Query("SELECT * FROM order_issue_category")
    fun getAllOrderIssueCategoryRelationship(): List<OrderIssueCategoryRelationshipEntity>

}
