package com.evtenix.shopper.logic.usecase.order.experimental

import com.evtenix.shopper.data.repository.OrderIssueRepository
import com.evtenix.shopper.logic.model.order.experimental.OrderIssue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GetOrderIssuesUseCase(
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
        onComplete: (orderIssues: List<OrderIssue>) -> Unit
    ) {
        // Once parentJob is cancelled, this launch starts nothing and onComplete is never called,
        // so a cancelled instance cannot be reused.
        CoroutineScope(coroutineContext).launch {
            val data = orderIssuesRepository.getOrderIssues(categoryId)
            // The issues keep the repository's order, and an empty result still calls onComplete
            // with an empty list.
            val orderIssues = data.map { entity ->
                OrderIssue(
                    entity.id,
                    entity.issueId,
                    entity.type,
                    entity.label,
                    entity.url,
                    entity.description,
                    entity.definitionBody,
                    entity.definitionType,
                    entity.issueCategoryId
                )
            }

            // The callback runs on dispatcherMain as a child of parentJob, not of this coroutine,
            // so cancelling parentJob before it runs drops the result.
            launch(dispatcherMain + parentJob) {
                onComplete.invoke(orderIssues)
            }
        }
    }
}
