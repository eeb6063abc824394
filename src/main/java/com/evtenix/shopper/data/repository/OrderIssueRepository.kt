/*
 * A suspending contract over stored order issues, issue categories, and the relationship rows that
 * link an order uuid and type to categories. Issues and child categories are read and deleted by
 * issueCategoryId. Parent categories and relationships are keyed by order uuid plus order type.
 * Every method suspends, so each must be called from a coroutine.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity

interface OrderIssueRepository {

    suspend fun getOrderIssues(issueCategoryId: Long): List<IssueEntity>

    suspend fun getOrderCategories(issueCategoryId: Long): List<IssueCategoryEntity>

    suspend fun getOrderParentCategories(uuid: String, orderType: String): List<IssueCategoryEntity>

    suspend fun deleteOrderIssues(issueCategoryId: Long)

    suspend fun deleteOrderIssueCategory(issueCategoryId: Long)

    /**
     * Returns a Long from the insert; insertIssueEntity and insertOrderIssueCategoryRelationship
     * do the same.
     */
    suspend fun insertIssueCategory(issueCategoryEntity: IssueCategoryEntity): Long

    suspend fun insertIssueEntity(issueEntity: IssueEntity): Long

    suspend fun getOrderIssueCategoryRelationship(orderUuid: String, orderType: String): List<OrderIssueCategoryRelationshipEntity>

    /**
     * Gives the count of the same rows that getOrderIssueCategoryRelationship lists, without
     * returning them.
     */
    suspend fun getOrderIssueCategoryRelationshipCount(orderUuid: String, orderType: String): Int

    suspend fun getAllOrderIssueCategoryRelationship(): List<OrderIssueCategoryRelationshipEntity>

    suspend fun insertOrderIssueCategoryRelationship(orderIssueCategoryRelationshipEntity: OrderIssueCategoryRelationshipEntity): Long

    /**
     * Takes no key, so it clears relationships for all orders; deleteRelationships limits deletion
     * to one uuid and type.
     */
    suspend fun deleteAllRelationships()

    suspend fun deleteRelationships(uuid: String, orderType: String)

}
