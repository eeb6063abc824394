/*
 * Loads the parent categories stored for one order and type from the issue repository on the IO
 * dispatcher, maps each entity to an OrderCategory, and hands the list to the callback on the main
 * dispatcher. Each execute call builds a new scope from that context, so calls run independently
 * of one another.
 */
package com.evtenix.shopper.logic.usecase.order.experimental

import com.evtenix.shopper.data.repository.OrderIssueRepository
import com.evtenix.shopper.logic.model.order.experimental.OrderCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GetOrderParentCategoriesUseCase constructor(
    private val orderIssueRepository: OrderIssueRepository,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    /**
     * The context is only the IO dispatcher; CoroutineScope(...) in execute adds its own Job.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcherIO

    fun execute(uuid: String, orderType: String, onComplete: (List<OrderCategory>) -> Unit) {
        CoroutineScope(coroutineContext).launch {
            val orderParentCategories = orderIssueRepository.getOrderParentCategories(uuid, orderType)

            val orderCategories = orderParentCategories.map { entity ->
                OrderCategory(entity.id, entity.categoryId, entity.label, entity.issueCategoryId)
            }

            // Launched as a child of the IO coroutine, so the callback runs on main only after
            // mapping finishes; an empty repository result reaches it as an empty list.
            launch(dispatcherMain) { onComplete(orderCategories) }
        }
    }
}
