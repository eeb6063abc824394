/*
 * Declares storage and network operations for product replacement alternatives. Suspend methods
 * read and write ProductAlternativeEntity records keyed by local id, alternative id, original
 * product id or order UUID. The non-suspend methods send request objects for an order and report
 * their outcome only through an onSuccess or onError callback, so callers continue inside those
 * lambdas rather than after the call returns.
 */
package com.evtenix.shopper.domain.reposiory

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse

import kotlinx.coroutines.Deferred

/**
 * These callback aliases keep the callback-style signatures short, and each success alias takes
 * the response type of the call that uses it.
 */
typealias OnSuccessAlternativeSelectionCallback = ((List<ReplacementAlternativeSelectionResponse>) -> Unit)
typealias OnSuccessAlternativesSelectionCallback = ((OrderReplacementAlternativeSelectionsResponse) -> Unit)
typealias OnSuccessUpdateAlternativeCallback = ((OrderReplacementAlternativeResponse) -> Unit)
/**
 * Shared error callback that receives a UserError, not the UserErrorContainer used by the status
 * call.
 */
typealias OnErrorRepositoryCallback = ((UserError) -> Unit)

interface ProductAlternativesRepository {
    suspend fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String): List<ProductAlternativeEntity>
    suspend fun getAlternativesCountOfOrderProduct(originalProductId: Long, orderUuid: String): Int
    suspend fun insertAlternative(alternative: ProductAlternativeEntity)
    suspend fun updateAlternatives(alternatives: List<ProductAlternativeEntity>): Int
    // Looks up by local Long id, unlike the String alternativeId lookups below, and the nullable
    // result must be checked.
    suspend fun getAlternative(dbId: Long): ProductAlternativeEntity?
    suspend fun deleteAlternative(alternativeLocalId: Long)

    suspend fun getAlternativesOfAnOrder(orderUuid: String): List<ProductAlternativeEntity>

    suspend fun getSelectedAlternative(alternativeId: String): ProductAlternativeEntity?
    suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): Deferred<ProductAlternativeEntity?>

    fun updateAlternative(
        orderUuid: String,
        alternative: OrderReplacementAlternativeRequest,
        onSuccess: OnSuccessUpdateAlternativeCallback,
        onError: OnErrorRepositoryCallback
    )

    fun postAlternativesOfAnOrder(
        orderUuid: String, request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: OnSuccessAlternativeSelectionCallback, onError: OnErrorRepositoryCallback
    )

    // Takes the same inputs as postAlternativesOfAnOrder, but the success callback gets a single
    // OrderReplacementAlternativeSelectionsResponse instead of a list.
    fun pikingWaitingCustomerConfirmation(
        orderUuid: String, request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: OnSuccessAlternativesSelectionCallback, onError: OnErrorRepositoryCallback
    )

    suspend fun getAlternativesOfProduct(originalProductId: Long): List<ProductAlternativeEntity>
    suspend fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String)
    suspend fun deleteAlternativesOfAnOrder(orderUuid: String)
    // Its inline callback types match OnSuccessAlternativeSelectionCallback and
    // OnErrorRepositoryCallback.
    fun getOrderReplacementAlternatives(
        orderUuid: String,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    )

    // The only callback method whose error type is UserErrorContainer, matching the Either-based
    // repositories.
    fun getOrderReplacementAlternativesStatus(
        orderUuid: String,
        onSuccess: (CustomerReviewResponse) -> Unit,
        onError: (UserErrorContainer) -> Unit
    )

    // Takes a reason string, and like skipSendReplacementAlternatives its onSuccess carries no
    // payload.
    fun skipWaitingForCustomerSelection(
        orderUuid: String,
        reason: String,
        onSuccess: () -> Unit,
        onError: OnErrorRepositoryCallback
    )

    /**
     * Shopper could not take alternatives
     */

    fun skipSendReplacementAlternatives(
        orderUuid: String,
        reason: String,
        onSuccess: () -> Unit,
        onError: OnErrorRepositoryCallback
    )
}
