/*
 * Deletes the issue categories linked to orders, along with their nested subcategories and their
 * issues, either for one order UUID and order type or for all orders. Each public call starts a
 * coroutine on the main dispatcher and moves the repository work to the IO dispatcher. It then
 * invokes the optional callback. The categories are found through the order–category
 * relationships, so those relationships are deleted only after the categories they point to.
 */
package com.evtenix.shopper.logic.usecase.order.experimental

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.data.repository.OrderIssueRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteOrderIssuesCategoriesUseCase(
    private val orderIssuesRepository: OrderIssueRepository,
    dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {

    /**
     * Holds only the IO dispatcher and no Job, so withContext(coroutineContext) below just moves
     * work onto that dispatcher.
     */
    override val coroutineContext: CoroutineContext = dispatcherIO

    class Params(val orderUuid: String, val orderTypes: OrderTypes)

    fun execute(params: Params, callback: (() -> Unit)?) {
        /**
         * Creates a fresh scope for each call, and nothing here keeps or cancels the launched job.
         */
        CoroutineScope(
            dispatcherMain
        ).launch {
            removeAllOrderIssuesCategoriesAndChildrenByUuidAndOrderType(params.orderUuid, params.orderTypes.name)
        }.invokeOnCompletion {
            callback?.invoke()
        }
    }

    fun executeDeleteAll(callback: (() -> Unit)?) {
        CoroutineScope(
            dispatcherMain
        ).launch {
            removeAllOrderIssuesCategoriesAndChildren()
        }.invokeOnCompletion {
            callback?.invoke()
        }
    }

    private suspend fun removeAllOrderIssuesCategoriesAndChildren() = withContext(coroutineContext) {
        val orderIssuesCategories = orderIssuesRepository.getAllOrderIssueCategoryRelationship()
        orderIssuesCategories.forEach {
            removeCategories(it.issueCategoryId)
        }
        // This must come after the loop, because the relationship rows supply the category ids it
        // walks.
        orderIssuesRepository.deleteAllRelationships()
    }

    /**
     * The order type is matched by its enum name string.
     */
    private suspend fun removeAllOrderIssuesCategoriesAndChildrenByUuidAndOrderType(uuid: String, orderType: String) = withContext(coroutineContext) {
        val orderIssuesCategories = orderIssuesRepository.getOrderIssueCategoryRelationship(uuid,orderType)
        orderIssuesCategories.forEach {
            removeCategories(it.issueCategoryId)
        }
        orderIssuesRepository.deleteRelationships(uuid, orderType)
    }

    // Removes child categories recursively, then the category itself and its issues
    private suspend fun removeCategories(issueCategoryId: Long){
        val orderCategories = orderIssuesRepository.getOrderCategories(issueCategoryId)
        orderCategories.forEach {
            removeCategories(it.id)
        }
        orderIssuesRepository.deleteOrderIssueCategory(issueCategoryId)
        orderIssuesRepository.deleteOrderIssues(issueCategoryId)
    }

}
