/*
 * Records whether an order product has alternatives and stores the result. When it has none, its
 * found quantities and price are cleared and its stored alternatives are deleted. The alternatives
 * count is then written onto the matching order product. During picking, the product is also set
 * to review status. Each run is a coroutine on the Main dispatcher under one shared job, which
 * cancel() stops; an optional listener set through enableLog sees the outcome before onComplete.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MarkIfProductHaveAlternativesUseCase(
    private val productRepository: ProductRepository,
    private val alternativesRepository: ProductAlternativesRepository,
    private val orderRepository: OrderRepository
) : CompletableUseCase<MarkIfProductHaveAlternativesUseCase.Params, Unit>, CoroutineScope {

    data class Params(
        val orderId: String,
        val product: Product,
        val productHaveAlternative: Boolean,
        val isPicking: Boolean = true
    )

    private var logListener: ((success: Boolean, alternativesCount: Int) -> Unit)? = null

    /**
     * Returns this so the call can be chained; only one listener is kept, and a later call
     * replaces it.
     */
    fun enableLog(listener: (success: Boolean, alternativesCount: Int) -> Unit): MarkIfProductHaveAlternativesUseCase {
        logListener = listener
        return this
    }

    /**
     * One job is shared by every execute call, so cancel() stops all pending runs and coroutines
     * launched afterwards start already cancelled.
     */
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(params: Params?, onComplete: (Unit) -> Unit) {
        launch(coroutineContext) {
            val productId = params!!.product.id!!
            // The alternatives repository is keyed by this uuid rather than by the order id.
            val orderUuid = orderRepository.getOrderUuid(params.orderId)!!

            val product = params.product
            // The fields are reset here so that the review write below stores zero quantities and
            // no price.
            if (!params.productHaveAlternative) {
                product.quantityFound = 0f
                product.userQuantityFound = 0f
                product.shopperPriceAmount = null
                alternativesRepository.deleteAlternativesOfProduct(productId, orderUuid)
            }

            // This count is read after the optional deletion, so it reflects that deletion.
            val alternativesCount = alternativesRepository.getAlternativesCountOfOrderProduct(
                productId,
                orderUuid
            )

            val orderProducts = productRepository.getOrderProductsAsync(params.orderId).await()
            // The match is made on the product details id, and the order product's local
            // identifier is then used for the update.
            val orderProduct = orderProducts.find { it.productDetails?.id == productId }
                ?: throw IllegalStateException("Original Product with id $productId is not present in Order with id ${params.orderId} and uuid $orderUuid")
            productRepository.updateAlternativesInfoOnProduct(
                params.orderId,
                productLocalIdentifier = orderProduct.localIdentifier!!,
                hasAlternatives = params.productHaveAlternative,
                alternativesCount = alternativesCount
            )

            // This stays false when not picking, so the listener reports that no review status was
            // written.
            var productMarkedForReview = false
            if (params.isPicking) {
                productRepository.insertUpdateOrderProduct(
                    params.orderId,
                    params.product.localIdentifier!!,
                    productStatus = ProductStatuses.REVIEW,
                    quantityFound = product.quantityFound,
                    userQuantityFound = product.userQuantityFound,
                    shopperPriceAmount = product.shopperPriceAmount?.let {
                        Amount.fromDomainToRemote(
                            it
                        )
                    }
                )
                productMarkedForReview = true
            }
            logListener?.invoke(productMarkedForReview, alternativesCount)
            // This is reached only if no step above threw.
            onComplete(Unit)
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }
}
