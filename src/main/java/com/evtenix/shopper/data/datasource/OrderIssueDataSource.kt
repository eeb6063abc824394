/*
 * Declares local storage for issue categories, issues, and their links to orders identified by
 * UUID and an order type string. Each insert returns a Long. Deletes are keyed by category id or
 * by order UUID plus type, apart from deleteAllRelationships, which takes no key.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity

interface OrderIssueDataSource {
    fun getOrderCategories(categoryId: Long): List<IssueCategoryEntity>
    fun insertIssueCategory(issueCategoryEntity: IssueCategoryEntity): Long
    fun getOrderIssues(issueCategoryId: Long): List<IssueEntity>
    fun insertIssue(issueEntity: IssueEntity): Long
    fun getOrderIssueCategoryRelationship(uuid: String, orderType: String): List<OrderIssueCategoryRelationshipEntity>
    fun insertOrderIssueCategoryRelationship(orderIssueCategoryRelationshipEntity: OrderIssueCategoryRelationshipEntity): Long
    fun getOrderIssueCategoryRelationshipCount(orderUuid: String, orderType: String): Int
    fun deleteOrderIssues(categoryId: Long)
    fun deleteOrderIssueCategory(categoryId: Long)
    /**
     * Overload of the category-id version above that targets one order by UUID and type instead.
     */
    fun deleteOrderIssueCategory(orderUuid: String, orderType: String)
    fun getAllOrderIssueCategoryRelationship(): List<OrderIssueCategoryRelationshipEntity>
    fun deleteAllRelationships()
    fun getOrderParentCategories(uuid: String, orderType: String): List<IssueCategoryEntity>
    fun deleteRelationships(uuid: String, orderType: String)
}
