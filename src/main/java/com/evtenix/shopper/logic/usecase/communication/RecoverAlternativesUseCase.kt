package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Call with before execute; the lateinit fields are otherwise unset and execute fails on first
 * access.
 */
class RecoverAlternativesUseCase(
    private val repository: ProductAlternativesRepository,
    private val productRepository: ProductRepository
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    private lateinit var orderUuid: String
    private lateinit var orderId: String
    private lateinit var customerReviews: List<ReplacementAlternativeSelectionResponse>

    fun with(
        orderUuid: String,
        orderId: String,
        clientReviews: List<ReplacementAlternativeSelectionResponse>
    ): RecoverAlternativesUseCase {
        this.orderUuid = orderUuid
        this.orderId = orderId
        this.customerReviews = clientReviews

        return this
    }

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        launch(coroutineContext) {
            // Ids already stored for this order are loaded first so that reviews recovered again
            // do not insert duplicate alternatives.
            val recoveredSuggestions = getAlreadyRecoveredAlternatives()

            val products = productRepository.getOrderProductsAsync(orderId).await()

            for (clientReview in customerReviews) {
                // Reviews without a suggested list are skipped entirely, so their products keep
                // their status and alternative info.
                clientReview.suggested?.let {  suggestedAlternatives ->
                    val originalProductId = clientReview.original!!.id

                    addSuggestionsAsAlternativesInDataBase(recoveredSuggestions, clientReview, orderUuid)
                    markIfProductHaveAlternative(products, originalProductId, suggestedAlternatives)
                    // This runs after markIfProductHaveAlternative, which has already thrown if
                    // the original product was not found in the order.
                    updateProductStatusIfNotFound(clientReview, products)
                }
            }

            onComplete(true)
        }
    }


    /**
     * retrieves all locally stored alternatives belonging to [orderUuid] from local database
     * and return the ids of each replacement in a Set
     */
    private suspend fun getAlreadyRecoveredAlternatives(): MutableSet<String> {
        val recoveredList = repository.getAlternativesOfAnOrder(orderUuid)
        val recoveredSuggestions = mutableSetOf<String>()

        if (recoveredList.isNotEmpty()) {
            for (alternative in recoveredList) {
                recoveredSuggestions.add(alternative.alternativeId)
            }
        }

        return recoveredSuggestions
    }

    /**
     * insert in local database all alternatives from [clientReview] if suggestion is not locally already present.
     * [ProductAlternativeEntity.Mapper.map] is used to map the incoming [OrderReplacementAlternativeResponse] to
     * [ProductAlternativeEntity] to be stored in local database.
     */
    private suspend fun addSuggestionsAsAlternativesInDataBase(
        recoveredSuggestions: MutableSet<String>,
        clientReview: ReplacementAlternativeSelectionResponse,
        orderUuid: String
    ) {
        val originalProductId = clientReview.original!!.id
        // The product type is upper-cased with Locale.ROOT so the stored value does not depend on
        // the device locale.
        val productType = clientReview.original!!.originalProductType!!.toUpperCase(Locale.ROOT)

        for (suggestion in clientReview.suggested!!) {
            // add returns false for an id already in the set, so each alternative is inserted at
            // most once per order, across reviews and across earlier runs.
            if (recoveredSuggestions.add(suggestion.id)) {
                val alternative = ProductAlternativeEntity.Mapper.map(orderUuid, originalProductId, productType, suggestion)
                repository.insertAlternative(alternative)
            }
        }
    }

    /**
     * retrieve product with id [originalProductId] of current order and mark it to tell whether the product has alternative
     * and how many alternatives it has.
     */
    private suspend fun markIfProductHaveAlternative(
        orderProductResponseList: List<OrderProductResponse>,
        originalProductId: Long,
        suggestedAlternatives: List<OrderReplacementAlternativeResponse>
    ) {
        // A review whose original product is not among the order's products stops the whole run
        // with an exception, and onComplete is then not called.
        val currentProduct = orderProductResponseList.firstOrNull { it.productDetails?.id == originalProductId }
            ?: throw IllegalStateException("Original Product with id $originalProductId is not present in Order with id $orderId and uuid $orderUuid")

        val hasAlternatives = suggestedAlternatives.isNotEmpty()
        // The count is read from the database after the inserts above, so it includes alternatives
        // stored by earlier runs as well as this review's.
        val numberOfAlternatives = repository.getAlternativesCountOfOrderProduct(originalProductId, orderUuid)

        productRepository.updateAlternativesInfoOnProduct(orderId, currentProduct.localIdentifier!!, hasAlternatives, numberOfAlternatives)
    }

    /**
     * moves the original product of [clientReview] from NOT_FOUND to REVIEW status, if it is in [products]
     */
    private suspend fun updateProductStatusIfNotFound(
        clientReview: ReplacementAlternativeSelectionResponse,
        products: List<OrderProductResponse>
    ) {
        val originalProductId = clientReview.original!!.id
        // Unlike the lookup in markIfProductHaveAlternative, a missing product is skipped here,
        // and a product without details is passed over.
        val currentProduct = products.firstOrNull { it.productDetails?.id == originalProductId }

        currentProduct?.let {
            if (currentProduct.status == ProductStatuses.NOT_FOUND) {
                productRepository.updateProductStatus(orderId, originalProductId.toString(), ProductStatuses.REVIEW)
            }
        }
    }

    override fun cancel() {
        // Cancelling the shared job also stops any later execute on this instance, since launch
        // then uses a cancelled parent.
        coroutineJob.cancel()
    }
}
