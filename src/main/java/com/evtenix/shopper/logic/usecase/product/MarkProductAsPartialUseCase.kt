/*
 * Replaces an order product with one of its alternatives by copying the alternative's quantities
 * and price onto the original product. `with` must run first because it fills the lateinit ids
 * that `execute` reads. `execute` then chains callbacks: look up the alternative, load the old
 * order product, map and update it, mark the alternative as selected, queue a sync update, save
 * the product locally, and finally report `true`.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.data.remote.synchronization.SynchronizationOperationsManager
import com.evtenix.shopper.logic.common.getProductStatuResolverParam
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class MarkProductAsPartialUseCase(
        private val getProductAlternativeUseCase: GetProductAlternativeUseCase,
        private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
        private val getOldOrderProductUseCase: GetOldOrderProductUseCase,
        private val insertOrUpdateOrderProductUseCase: InsertOrUpdateOrderProductUseCase,
        private val markAlternativeAsSelectedUseCase: MarkAlternativeAsSelectedUseCase,
        private val synchronizationOperationsManager: SynchronizationOperationsManager
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {

    /**
     * Set by `with` and used to look up the chosen alternative.
     */
    private var alternativeLocalId: Long = 0
    private lateinit var orderProductId: String
    private lateinit var orderId: String
    private lateinit var orderUuid: String
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    /**
     * Returns the same instance so that a call such as `with(...).execute(...)` can be chained;
     * calling `execute` without this first throws `UninitializedPropertyAccessException`.
     */
    fun with(alternativeLocalId: Long,
             orderId: String,
             orderUuid: String,
             orderProductId: String): MarkProductAsPartialUseCase {
        this.alternativeLocalId = alternativeLocalId
        this.orderProductId = orderProductId
        this.orderId = orderId
        this.orderUuid = orderUuid
        return this
    }

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        // The UUID is read fresh from `orderId`, and `!!` throws a `NullPointerException` if no
        // UUID is found for that order.
        val currentOrderUuid = getOrderUUIDUseCase.execute(orderId)!!
        getProductAlternativeUseCase.execute(alternativeLocalId, onComplete = { productAlternative ->
            getOldOrderProductUseCase.execute(orderProductId, onComplete = { oldOrderProduct ->
                val orderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(oldOrderProduct)
                orderProduct?.let { it ->
                    it.replacedBy = null
                    // An alternative with no quantity marks the product as found with `0f`.
                    it.quantityFound = productAlternative.quantity
                            ?: 0f
                    // A null user quantity leaves the product's existing `userQuantityFound`
                    // unchanged.
                    it.userQuantityFound = productAlternative.userQuantity.let { userQuantity ->
                        userQuantity
                                ?: it.userQuantityFound
                    }
                    // This runs after the quantity fields are set, so the resolved status reflects
                    // the alternative's quantities.
                    it.status = ProductStatusResolver().resolveStatus(getProductStatuResolverParam(it))
                    // The price is copied into a new `AmountResponse` only when the alternative
                    // has one; otherwise the product keeps its old price.
                    productAlternative.shopperPriceAmountResponse?.let { amount ->
                        it.shopperPriceAmountResponse = AmountResponse(amount.value, amount.currencyCode)
                    }
                    // After selection, the sync request is queued before the local save, and
                    // `onComplete(true)` fires only once the save finishes. `orderId.toInt()`
                    // throws `NumberFormatException` for a non-numeric id. If the mapper returns
                    // null, none of this runs and `onComplete` is never called.
                    markAlternativeAsSelectedUseCase.with(productAlternative, currentOrderUuid).execute(onComplete = { _ ->
                        val product = InsertOrUpdateOrderProductUseCase.Params(orderId, currentOrderUuid, it)
                        synchronizationOperationsManager.updateProductRequest(orderId.toInt(), currentOrderUuid, it)
                        insertOrUpdateOrderProductUseCase.execute(product, onComplete = {
                            onComplete(true)
                        })
                    })
                }
            })
        })
    }

    override fun cancel() {
        coroutineJob.cancel()
    }

}
