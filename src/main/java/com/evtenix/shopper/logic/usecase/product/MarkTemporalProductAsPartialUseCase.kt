/*
 * Marks an order product as partially found using a chosen alternative. It loads the stored
 * alternative and the order product through chained callbacks, then copies the chosen quantities
 * and price onto both and recomputes the product status. It then marks the alternative selected,
 * queues a sync update, saves the product locally and reports true. with() must be called before
 * execute(), because execute reads the lateinit fields that with() sets.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.data.remote.synchronization.SynchronizationOperationsManager
import com.evtenix.shopper.logic.common.getProductStatuResolverParam
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class MarkTemporalProductAsPartialUseCase(
    private val getProductAlternativeUseCase: GetProductAlternativeUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getOldOrderProductUseCase: GetOldOrderProductUseCase,
    private val insertOrUpdateOrderProductUseCase: InsertOrUpdateOrderProductUseCase,
    private val markAlternativeAsSelectedUseCase: MarkAlternativeAsSelectedUseCase,
    private val synchronizationOperationsManager: SynchronizationOperationsManager
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {

    private var alternativeLocalId = 0L

    /**
     * Holds the quantities and price the shopper chose; they overwrite both the loaded alternative
     * and the order product.
     */
    private lateinit var selectedProductAlternative: ProductAlternative

    private lateinit var orderProductId: String

    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    private lateinit var orderId: String

    /**
     * Stores the inputs for the next execute() and returns this instance for chaining; a later
     * call replaces the earlier values.
     */
    fun with(
        selectedProductAlternative: ProductAlternative,
        alternativeLocalId: Long,
        orderId: String,
        orderProductId: String,
    ): MarkTemporalProductAsPartialUseCase {
        this.selectedProductAlternative = selectedProductAlternative
        this.alternativeLocalId = alternativeLocalId
        this.orderProductId = orderProductId
        this.orderId = orderId
        return this
    }

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        // The !! throws a NullPointerException when no UUID exists for orderId, before anything is
        // loaded.
        val orderUuid = getOrderUUIDUseCase.execute(orderId)!!
        getProductAlternativeUseCase.execute(alternativeLocalId) { alternative ->
            getOldOrderProductUseCase.execute(orderProductId) { localProduct ->
                val orderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(input = localProduct)
                // If the mapper returns null, nothing further runs and onComplete is never called.
                orderProduct?.let { product ->
                    product.replacedBy = null
                    // A missing chosen quantity becomes 0, whereas a missing user quantity keeps
                    // the product's current value.
                    product.quantityFound = selectedProductAlternative.quantity ?: 0f
                    product.userQuantityFound =
                        selectedProductAlternative.userQuantity ?: product.userQuantityFound
                    // Status is resolved only after both quantities are set, so it reflects the
                    // new counts.
                    product.status = ProductStatusResolver().resolveStatus(
                        getProductStatuResolverParam(product = product)
                    )
                    // The product gets a fresh AmountResponse copy, while the alternative receives
                    // the chosen price object itself; with no chosen price, both keep their old
                    // prices.
                    selectedProductAlternative.shopperPriceAmountResponse?.let { shopperPrice ->
                        product.shopperPriceAmountResponse = AmountResponse(
                            shopperPrice.value,
                            shopperPrice.currencyCode
                        )
                        alternative.shopperPriceAmountResponse = selectedProductAlternative.shopperPriceAmountResponse
                    }
                    // These are assigned even when null, which clears the alternative's values in
                    // that case.
                    alternative.quantity = selectedProductAlternative.quantity
                    alternative.userQuantity = selectedProductAlternative.userQuantity

                    // The product is stored only after this callback fires, that is, after the
                    // alternative is marked selected.
                    markAlternativeAsSelectedUseCase
                        .with(alternative, orderUuid)
                        .execute {
                            val params = InsertOrUpdateOrderProductUseCase.Params(orderId, orderUuid, product)
                            // orderId.toInt() throws NumberFormatException for a non-numeric id,
                            // which stops the local save and the completion call.
                            synchronizationOperationsManager.updateProductRequest(
                                orderId.toInt(),
                                orderUuid,
                                product
                            )
                            insertOrUpdateOrderProductUseCase.execute(params) {
                                // The result is always true; errors on this path throw instead of
                                // reporting false.
                                onComplete(true)
                            }
                        }
                }
            }
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }
}
