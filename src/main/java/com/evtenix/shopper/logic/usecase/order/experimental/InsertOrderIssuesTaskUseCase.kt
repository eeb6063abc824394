package com.evtenix.shopper.logic.usecase.order.experimental

import android.util.Log
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse
import com.evtenix.shopper.data.remote.response.issue.IssueResponse
import com.evtenix.shopper.data.repository.OrderIssueRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Persists issues to database
 */
class InsertOrderIssuesTaskUseCase(private val orderIssueRepository: OrderIssueRepository,
                                   private val customLogger: CustomLogger) : CoroutineScope {

  // Database work of the UseCase runs on the IO dispatcher
  override val coroutineContext: CoroutineContext = Dispatchers.IO

  // Get the simple name of the class for logging purposes
  private val tag: String = InsertOrderIssuesTaskUseCase::class.java.simpleName

  /**
   * Execute the InsertOrderIssuesTaskUseCase
   *
   * @param params Contains the needed information to execute the UseCase
   * @param callback Executed after the UseCase complete the execution
   */
  fun execute(params: Params, callback: () -> Unit) {
    // Orders are stored one after another inside a single coroutine, so a later order starts only
    // after the earlier one has been fully written.
    CoroutineScope(Dispatchers.Main).launch {
      params.orders.forEach {
        // If this throws, the remaining orders in the list are not stored.
        storeOrderIssues(it)
      }
    }.invokeOnCompletion {
      // When the suspending task finish call the callback assigned to the UseCase
      callback()
    }
  }

  suspend fun storeOrderIssues(orderResponse: OrderResponse) {
    // Switches to this use case's own context, Dispatchers.IO, so the database work stays off the
    // main thread even though execute launches on Main.
    return withContext(coroutineContext) {

      val orderUuid = orderResponse.uuid
      val orderType = orderResponse.type.name

      // The write is skipped when any category relationship already exists for this uuid and type,
      // so calling this twice for the same order inserts nothing the second time.
      val isOrderIssuesDatabaseEmpty = checkIfOrderIssuesDatabaseIsEmpty(orderUuid, orderType)

      if (isOrderIssuesDatabaseEmpty.not()) {
        customLogger.log(Log.WARN, tag, "OrderIssuesDatabase has data")
        return@withContext
      }

      // A null list means the order has no issues, and nothing is written for it.
      val issueCategories = orderResponse.issueCategories

      // Manually null check
      if (issueCategories == null) return@withContext

      // Id generated for the inserted category
      var insertedCategoryId: Long

      // Iterate over each issue category and issue
      for (categoryResponse in issueCategories) {
        // Insert the current category and obtain the inserted id
        insertedCategoryId = insertCategory(categoryResponse)

        // If the category were inserted correctly procede with the rest
        if (insertedCategoryId >= 0) {
          // Insert a relationship between the order and the category
          insertRelationship(orderResponse, insertedCategoryId)

          // Insert the child categories of the current category
          insertChildCategories(categoryResponse.categoryResponseList, insertedCategoryId)

          // Insert the issues of the current category
          insertChildIssues(categoryResponse.issueResponseList, insertedCategoryId)
        }
      }

    }
  }

  /**
   * The count is narrowed to Int before the zero test, so only an exact count of zero counts as
   * empty.
   */
  suspend fun checkIfOrderIssuesDatabaseIsEmpty(orderUuid: String, orderType: String): Boolean {
    return orderIssueRepository.getOrderIssueCategoryRelationshipCount(orderUuid, orderType).toInt() == 0
  }

  /**
   * Recurses once per nesting level. Each child gets its parent's generated row id, and that id is
   * the only link back up the tree.
   */
  suspend fun insertChildCategories(categoryResponseList: List<CategoryResponse>, issueCategoryId: Long) {
    // Define the nested categories of the captured category
    val childCategories = categoryResponseList

    // Iterate over the nested categories
    var childCategoryId: Long
    for (childCategoryResponse in childCategories) {
      // Insert the current child category and assign its generated id
      childCategoryId = orderIssueRepository.insertIssueCategory(
          childCategoryResponse.toIssueCategoryEntity(issueCategoryId))

      // Case where occurs a problem during the insertion of a child category
      if (childCategoryId < 0) {
        // A failed child is logged and its whole subtree is skipped, since its descendants would
        // have no parent id. Its siblings are still inserted.
        customLogger.log(Log.WARN, tag,
            "insertChildCategories: Occurs a problem during child category insertion $childCategoryResponse")
        continue
      }

      // If the child category has more nested categories start a new loop
      if (childCategoryResponse.categoryResponseList.size > 0) {
        // Passes the newly generated id, not the parent's, so deeper levels attach to this child.
        insertChildCategories(childCategoryResponse.categoryResponseList, childCategoryId)
      }

      // If the child category has nested issues start a new loop
      if (childCategoryResponse.issueResponseList.size > 0) {
        insertChildIssues(childCategoryResponse.issueResponseList, childCategoryId)
      }
    }
  }

  /**
   * A failed issue is only logged. The remaining issues are still inserted, and nothing is rolled
   * back.
   */
  suspend fun insertChildIssues(issueResponseList: List<IssueResponse>, lastPathSegmentRowId: Long) {
    // Insert all the issues associate with the category
    var childIssueId: Long
    for (issueResponse in issueResponseList) {
      // Convert the issue to the entity needed for the persistence and set the related category id
      val issueEntity = issueResponse.toIssueEntity(lastPathSegmentRowId)

      // Perform the insertion of the current issue
      childIssueId = orderIssueRepository.insertIssueEntity(issueEntity)

      // Case where occurs a problem during the insertion of a nested issue
      if (childIssueId < 0) {
        customLogger.log(Log.WARN, tag, "insertChildIssues: Occurs problem during issue insertion $issueResponse")
      }
    }
  }

  /**
   * Only top-level categories get a relationship row to the order. Nested categories and issues
   * are reached through their parent ids.
   */
  suspend fun insertRelationship(orderResponse: OrderResponse, insertedCategoryId: Long) {
    // Convert the relationship to the entity needed for the persistence
    val relationshipEntity = orderResponse.toOrderIssueCategoryRelationshipEntity(insertedCategoryId)

    // Attempt to insert the relationship
    val relationshipId: Long = orderIssueRepository.insertOrderIssueCategoryRelationship(relationshipEntity)

    // Case where occurs a problem during the insertion of the relationship
    if (relationshipId < 0) {
      customLogger.log(Log.WARN, tag, "doInBackground: Occurs problem during relationship insert")
    }
  }

  /**
   * Inserted without a parent id, so this is a root of the category tree.
   */
  suspend fun insertCategory(categoryResponse: CategoryResponse): Long {
    // Convert to entity the captured category
    val issueCategoryEntity = categoryResponse.toIssueCategoryEntity()

    // Attempt to insert the category and capture the newly generated id
    val issueCategoryId = orderIssueRepository.insertIssueCategory(issueCategoryEntity)

    // Case where occurs a problem during the insertion of the category
    if (issueCategoryId < 0) {
      customLogger.log(Log.WARN, tag, "doInBackground: Occurs problem during issue category insertion $categoryResponse")
    }

    // A negative id means the insert failed. The caller then skips the relationship and the whole
    // subtree.
    return issueCategoryId
  }

  /**
   * An empty list still completes the job, and the callback is called.
   */
  class Params(val orders: List<OrderResponse>)
}
