package com.evtenix.shopper.logic.usecase.order.experimental

import com.evtenix.shopper.data.repository.OrderIssueRepository
import com.evtenix.shopper.logic.model.order.experimental.OrderCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Work runs on dispatcherIO under parentJob, so cancelling parentJob cancels every load this
 * instance started, including a pending onComplete.
 */
class GetOrderCategoriesUseCase(
    private val orderIssuesRepository: OrderIssueRepository,
    private val parentJob: Job = Job(),
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatcherIO + parentJob

    /**
     * Execution pattern:
     *
     * 1) Launch as many coroutines as needed using a child of the parent scope (with same context)
     * 2) Get results from the desired background threads
     * 3) Use `launch(dispatcherMain + parentJob)` to go back to main thread to handle results
     */
    fun execute(
        categoryId: Long,
        onComplete: (orderCategories: List<OrderCategory>) -> Unit
    ) {
        CoroutineScope(coroutineContext).launch {
            val data = orderIssuesRepository.getOrderCategories(categoryId)
            // Each entity maps one to one and keeps its order; an empty result still calls
            // onComplete with an empty list.
            val orderCategories = data.map { entity ->
                OrderCategory(entity.id, entity.categoryId, entity.label, entity.issueCategoryId)
            }

            // Passing parentJob makes the callback a child of parentJob rather than of this
            // coroutine, so the outer coroutine may finish before onComplete runs.
            launch(dispatcherMain + parentJob) {
                onComplete.invoke(orderCategories)
            }
        }
    }
}
