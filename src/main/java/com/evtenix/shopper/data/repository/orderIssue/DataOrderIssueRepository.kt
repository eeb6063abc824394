/*
 * Exposes local storage for order issues, their categories and the links that tie categories to an
 * order by uuid and order type, delegating each call to one data source. The category and link
 * inserts switch to the IO dispatcher themselves. Every other call, including the issue insert,
 * runs in the caller's coroutine context, so callers choose the thread for those. Results are
 * neither cached nor transformed.
 */
package com.evtenix.shopper.data.repository.orderIssue

import com.evtenix.shopper.data.datasource.OrderIssueDataSource
import com.evtenix.shopper.data.local.entities.IssueCategoryEntity
import com.evtenix.shopper.data.local.entities.IssueEntity
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity
import com.evtenix.shopper.data.repository.OrderIssueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataOrderIssueRepository(
  private val localDataSource: OrderIssueDataSource
) : OrderIssueRepository {

  /**
   * Unlike the two inserts below, this one does not switch dispatcher, so it runs on whatever
   * context the caller is in.
   */
  override suspend fun insertIssueEntity(issueEntity: IssueEntity): Long {
    return localDataSource.insertIssue(issueEntity)
  }

  override suspend fun insertIssueCategory(issueCategoryEntity: IssueCategoryEntity): Long =
    withContext(Dispatchers.IO) {
      localDataSource.insertIssueCategory(issueCategoryEntity)
    }

  override suspend fun insertOrderIssueCategoryRelationship(orderIssueCategoryRelationshipEntity: OrderIssueCategoryRelationshipEntity): Long =
    withContext(Dispatchers.IO) {
      localDataSource.insertOrderIssueCategoryRelationship(orderIssueCategoryRelationshipEntity)
    }

  /**
   * This repository does not chain this call to deleteOrderIssues, so callers that need both
   * deletions must call each one.
   */
  override suspend fun deleteOrderIssueCategory(issueCategoryId: Long) {
    localDataSource.deleteOrderIssueCategory(issueCategoryId)
  }

  override suspend fun getOrderIssueCategoryRelationship(
    orderUuid: String,
    orderType: String
  ): List<OrderIssueCategoryRelationshipEntity> {
    return localDataSource.getOrderIssueCategoryRelationship(orderUuid, orderType)
  }

  override suspend fun getOrderCategories(issueCategoryId: Long): List<IssueCategoryEntity> {
    return localDataSource.getOrderCategories(issueCategoryId)
  }

  override suspend fun deleteOrderIssues(issueCategoryId: Long) {
    localDataSource.deleteOrderIssues(issueCategoryId)
  }

  override suspend fun getAllOrderIssueCategoryRelationship(): List<OrderIssueCategoryRelationshipEntity> {
    return localDataSource.getAllOrderIssueCategoryRelationship()
  }

  override suspend fun getOrderParentCategories(
    uuid: String,
    orderType: String
  ): List<IssueCategoryEntity> {
    return localDataSource.getOrderParentCategories(uuid, orderType)
  }

  /**
   * Returns only the count for one order uuid and type, letting callers check for links without
   * loading the list from getOrderIssueCategoryRelationship.
   */
  override suspend fun getOrderIssueCategoryRelationshipCount(
    orderUuid: String,
    orderType: String
  ): Int {
    return localDataSource.getOrderIssueCategoryRelationshipCount(orderUuid, orderType)
  }

  override suspend fun getOrderIssues(issueCategoryId: Long): List<IssueEntity> {
    return localDataSource.getOrderIssues(issueCategoryId)
  }

  /**
   * Removes links for one order uuid and type only, whereas deleteAllRelationships below clears
   * them for every order.
   */
  override suspend fun deleteRelationships(uuid: String, orderType: String) {
    localDataSource.deleteRelationships(uuid, orderType)
  }

  override suspend fun deleteAllRelationships() {
    localDataSource.deleteAllRelationships()
  }
}
