/*
 * Builds a replace-product sync task from an order's original and replacing products and a reason,
 * then appends it to that order's synchronization queue.
 */
package com.evtenix.shopper.logic.usecase.synchronization

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.android.network.synchronization.SynchronizedRestAPI
import com.evtenix.shopper.logic.usecase.CompletableUseCase

/**
 * Use case in charge of adding a replace product action to the queue of actions of
 * the corresponding order.
 */
class AddReplaceProductSyncTaskUseCase(private val synchronizationManager: SynchronizationManager) :
    CompletableUseCase<AddReplaceProductSyncTaskUseCase.Params, Boolean> {

    /**
     * Params must not be null: the !! on params throws a NullPointerException before any task is
     * built or queued.
     */
    override fun execute(params: Params?, onComplete: (error: Boolean) -> Unit) {
        val task = SynchronizedRestAPI.replaceProduct(
            orderIdentifier = params!!.orderUuid,
            product = params.originalProduct,
            replacement = params.replacingProduct,
            reason = params.reason
        )
        // The queue is looked up by the same order UUID used to build the task, so every
        // replacement for one order goes onto that order's queue.
        synchronizationManager.getQueue(params.orderUuid).addTask(task)
    }

    /**
     * When callers omit it, reason defaults to COULD_NOT_FIND_ITEM.
     */
    data class Params(
        val orderUuid: String,
        val originalProduct: OrderProduct,
        val replacingProduct: OrderProduct,
        val reason: ReplacedReasons = ReplacedReasons.COULD_NOT_FIND_ITEM
    )
}
