/*
 * Implements the order issue data source by forwarding every call unchanged to OrderIssuesDao,
 * with no caching, threading or transformation added. The data covers issues, issue categories and
 * the relationships that tie an order, identified by uuid and order type, to categories. Callers
 * therefore inherit whatever threading and conflict rules the DAO declares.
 */
package com.evtenix.shopper.data.datasource.local

import com.evtenix.shopper.data.datasource.OrderIssueDataSource
import com.evtenix.shopper.data.local.database.room.dao.OrderIssuesDao
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity

class LocalOrderIssueDataSource(
    private val dao: OrderIssuesDao
) : OrderIssueDataSource {

    /**
     * Returns the Long produced by the DAO insert unchanged.
     */
    override fun insertIssue(issueEntity: IssueEntity): Long {
        return dao.insertIssueEntity(issueEntity)
    }

    override fun insertIssueCategory(issueCategoryEntity: IssueCategoryEntity): Long {
        return dao.insertIssueCategoryEntity(issueCategoryEntity)
    }

    override fun insertOrderIssueCategoryRelationship(orderIssueCategoryRelationshipEntity: OrderIssueCategoryRelationshipEntity): Long {
        return dao.insertOrderIssueCategoryRelationshipEntity(orderIssueCategoryRelationshipEntity)
    }

    /**
     * This overload removes by order uuid and type, and the next one removes by category id.
     */
    override fun deleteOrderIssueCategory(orderUuid: String, orderType: String) {
        dao.deleteOrderIssueCategory(orderUuid, orderType)
    }

    override fun deleteOrderIssueCategory(categoryId: Long) {
        dao.deleteOrderIssueCategory(categoryId)
    }

    /**
     * Only issues tied to the category id go through this call, since categories and relationships
     * have their own delete methods.
     */
    override fun deleteOrderIssues(categoryId: Long) {
        dao.deleteOrderIssues(categoryId)

    }

    override fun getOrderIssueCategoryRelationship(uuid: String, orderType: String): List<OrderIssueCategoryRelationshipEntity> {
        return dao.getOrderIssueCategoryRelationship(uuid, orderType)
    }

    override fun getOrderCategories(categoryId: Long): List<IssueCategoryEntity> {
        return dao.getOrderCategories(categoryId)
    }

    override fun getAllOrderIssueCategoryRelationship(): List<OrderIssueCategoryRelationshipEntity> {
        return dao.getAllOrderIssueCategoryRelationship()
    }

    /**
     * Parent categories for an order come from a dedicated DAO query keyed by uuid and order type.
     */
    override fun getOrderParentCategories(uuid: String, orderType: String): List<IssueCategoryEntity> {
        return dao.getOrderIssueParentCategories(uuid, orderType)
    }

    override fun getOrderIssueCategoryRelationshipCount(orderUuid: String, orderType: String): Int {
        return dao.getOrderIssueCategoryRelationshipCount(orderUuid, orderType)
    }

    override fun getOrderIssues(issueCategoryId: Long): List<IssueEntity> {
        return dao.getOrderIssues(issueCategoryId)
    }

    /**
     * Returning the DAO call yields Unit, the same as calling it as a statement.
     */
    override fun deleteRelationships(uuid: String, orderType: String) {
        return dao.deleteRelationships(uuid, orderType)
    }

    /**
     * Clears relationships for every order, not just one.
     */
    override fun deleteAllRelationships() {
        dao.deleteAllRelationships()
    }
}
