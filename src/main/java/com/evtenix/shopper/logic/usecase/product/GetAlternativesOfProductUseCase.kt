/*
 * Loads the alternatives of one order product for a given order. with() stores the product and the
 * order id, and it must run before execute(). execute() then resolves the order's UUID, fetches
 * the alternative entities from the repository and maps them. It marks each one as
 * shopper-selected or not using AlternativeSelectionChecker, then delivers the list to onComplete
 * on the main dispatcher.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.common.AlternativeSelectionChecker
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class GetAlternativesOfProductUseCase(
    private val repository: ProductAlternativesRepository,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : CompletableUseCase<Unit, List<ProductAlternative>>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()

    /**
     * Every load runs on the main dispatcher under coroutineJob, so a single cancel() stops all
     * pending loads.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    private lateinit var orderProduct: Product
    private lateinit var orderId: String

    fun with(orderProduct: Product, orderId: String): GetAlternativesOfProductUseCase {
        this.orderProduct = orderProduct
        this.orderId = orderId
        return this
    }

    override fun execute(
        params: Unit?,
        onComplete: (List<ProductAlternative>) -> Unit
    ) {
        // Read before launch, so an unset product or a null id throws in the caller rather than
        // inside the coroutine.
        val productId = orderProduct.id!!
        launch {
            val uuid = getOrderUUIDUseCase.execute(orderId)
            // With no UUID there is nothing to query, so the caller still gets a callback, with an
            // empty list.
            if (uuid == null) {
                return@launch onComplete(arrayListOf())
            }

            val alternatives = arrayListOf<ProductAlternative>()
            val productAlternativesEntities = repository.getAlternativesOfOrderProduct(productId, uuid)

            alternatives.addAll(ProductAlternative.Mapper.mapAllEntities(productAlternativesEntities))

            // Builds a checker from orderProduct for each alternative; the checker decides
            // shopperSelected.
            alternatives.onEach {
                it.shopperSelected = AlternativeSelectionChecker.Factory.given(orderProduct).checkIfIsSelected(it)
            }
            alternatives.onEach {
                AlternativeSelectionChecker().checkCustomerSelectionQuantity(it)
            }
            onComplete(alternatives)
        }
    }

    /**
     * After this, onComplete may never fire, and later launches on this instance start already
     * cancelled.
     */
    override fun cancel() {
        coroutineJob.cancel()
    }

}
