/*
 * Declares the storage contract for product replacement alternatives. It pairs local reads and
 * writes of ProductAlternativeEntity rows with remote calls about an order's replacement
 * selections. Local methods return their results directly and are keyed by a numeric local id, a
 * string alternative id, an order uuid, or an original product id paired with an order uuid.
 * Remote methods return nothing and report only through onSuccess or onError lambdas, so callers
 * must continue their flow inside those callbacks.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.SkipType
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse

import kotlinx.coroutines.Deferred

interface ProductAlternativesDataSource {
    fun insertAlternative(alternative: ProductAlternativeEntity)

    /**
     * The return type is nullable, so callers must handle a lookup that matches no row.
     */
    fun getAlternative(dbId: Long): ProductAlternativeEntity?
    fun getAlternativeSelected(alternativeId: String): ProductAlternativeEntity?
    fun getAlternativesOfAnOrder(orderUuid: String): List<ProductAlternativeEntity>
    fun getAlternativesOfProduct(originalProductId: Long): List<ProductAlternativeEntity>
    /**
     * Takes both the original product id and the order uuid, while getAlternativesOfProduct takes
     * only the product id.
     */
    fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String):
            List<ProductAlternativeEntity>
    /**
     * Takes the same keys as getAlternativesOfOrderProduct but returns only an Int instead of the
     * entities.
     */
    fun getAlternativesCountOfOrderProduct(originalProductId: Long, orderUuid: String): Int

    fun updateAlternatives(alternatives: List<ProductAlternativeEntity>): Int

    fun getOrderReplacementAlternatives(
        orderUuid: String,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * Unlike the other remote calls here, its error callback receives a UserErrorContainer rather
     * than a UserError.
     */
    fun getOrderReplacementAlternativesStatus(
        orderUuid: String,
        onSuccess: (CustomerReviewResponse) -> Unit,
        onError: (UserErrorContainer) -> Unit
    )

    /**
     * Sends a list of selection requests for the order and hands a single
     * OrderReplacementAlternativeSelectionsResponse to onSuccess.
     */
    fun pikingWaitingCustomerConfirmation(
        orderUuid: String, request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (OrderReplacementAlternativeSelectionsResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    fun updateAlternative(
        orderUuid: String,
        alternative: OrderReplacementAlternativeRequest,
        onSuccess: (OrderReplacementAlternativeResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * Takes the same inputs as pikingWaitingCustomerConfirmation, but onSuccess receives a list of
     * per-selection responses instead of one aggregate response.
     */
    fun postAlternativesOfAnOrder(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * It is a suspend function that also returns a Deferred, so the caller must still await the
     * result after the call returns.
     */
    suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): Deferred<ProductAlternativeEntity?>

    fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String)
    fun deleteAlternativesOfAnOrder(orderUuid: String)
    fun deleteAlternative(alternativeLocalId: Long)

    /**
     * onSuccess takes no argument, so a successful skip hands no data back to the caller.
     */
    fun skipCustomerAlternativeSelection(
        orderUuid: String,
        reason: String,
        skipType: SkipType,
        onSuccess: () -> Unit,
        onError: (UserError) -> Unit
    )
}
