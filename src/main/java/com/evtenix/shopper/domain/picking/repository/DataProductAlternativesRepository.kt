/*
 * Keeps product alternatives in two stores behind one interface: the local data source holds
 * ProductAlternativeEntity rows, and the remote data source handles server calls for replacement
 * alternatives. Local reads and writes are suspend functions moved onto Dispatchers.IO with
 * withContext, except the last two, which run on the caller's context. Remote methods hand their
 * callbacks straight through and return at once, so results arrive only through onSuccess or
 * onError. Both skip methods go to the same remote call and differ only in the SkipType they pass.
 */
package com.evtenix.shopper.domain.picking.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.SkipType
import com.evtenix.shopper.data.datasource.ProductAlternativesDataSource
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both parameters share one interface type, so only the methods below decide which instance is
 * used for what; swapping the arguments would send local queries to the remote source.
 */
class DataProductAlternativesRepository(
    private val localDataSource: ProductAlternativesDataSource,
    private val remoteDataSource: ProductAlternativesDataSource
) : ProductAlternativesRepository {

    override suspend fun getAlternativesOfAnOrder(orderUuid: String): List<ProductAlternativeEntity> = withContext(Dispatchers.IO) {
        // A null from the local source becomes an empty list, so callers never see null here.
        localDataSource.getAlternativesOfAnOrder(orderUuid).orEmpty()
    }

    override suspend fun getAlternative(dbId: Long): ProductAlternativeEntity? = withContext(Dispatchers.IO) {
        // The nullable result is returned unchanged, so callers must handle a missing row.
        localDataSource.getAlternative(dbId)
    }

    override suspend fun getAlternativesOfProduct(originalProductId: Long): List<ProductAlternativeEntity> = withContext(Dispatchers.IO) {
        // Same null-to-empty rule as getAlternativesOfAnOrder, but filtered only by original
        // product id, across all orders.
        localDataSource.getAlternativesOfProduct(originalProductId).orEmpty()
    }

    override suspend fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String): List<ProductAlternativeEntity> = withContext(Dispatchers.IO) {
        localDataSource.getAlternativesOfOrderProduct(originalProductId, orderUuid).orEmpty()
    }

    override suspend fun getAlternativesCountOfOrderProduct(originalProductId: Long, orderUuid: String): Int = withContext(Dispatchers.IO) {
        // The count is a non-null Int from the local source, so no fallback is applied.
        localDataSource.getAlternativesCountOfOrderProduct(originalProductId, orderUuid)
    }

    override suspend fun insertAlternative(alternative: ProductAlternativeEntity) = withContext(Dispatchers.IO) {
        localDataSource.insertAlternative(alternative)
    }

    override suspend fun updateAlternatives(alternatives: List<ProductAlternativeEntity>): Int = withContext(Dispatchers.IO) {
        // The Int from the local source is returned as is.
        localDataSource.updateAlternatives(alternatives)
    }

    override suspend fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String) = withContext(Dispatchers.IO) {
        // Deletion is limited by both the product id and the order uuid.
        localDataSource.deleteAlternativesOfProduct(originalProductId, orderUuid)
    }

    override suspend fun deleteAlternativesOfAnOrder(orderUuid: String) = withContext(Dispatchers.IO) {
        localDataSource.deleteAlternativesOfAnOrder(orderUuid)
    }

    override suspend fun deleteAlternative(alternativeLocalId: Long) = withContext(Dispatchers.IO) {
        localDataSource.deleteAlternative(alternativeLocalId)
    }

    /**
     * There is no withContext here; threading and callback dispatch are left entirely to the
     * remote data source.
     */
    override fun updateAlternative(
        orderUuid: String,
        alternative: OrderReplacementAlternativeRequest,
        onSuccess: (OrderReplacementAlternativeResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        return remoteDataSource.updateAlternative(orderUuid, alternative, onSuccess, onError)
    }

    override fun postAlternativesOfAnOrder(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) {
        remoteDataSource.postAlternativesOfAnOrder(orderUuid,request,onSuccess,onError)
    }

    override fun getOrderReplacementAlternatives(
        orderUuid: String,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) {
        remoteDataSource.getOrderReplacementAlternatives(orderUuid,onSuccess,onError)
    }

    /**
     * Unlike the other remote methods, errors here arrive as UserErrorContainer instead of
     * UserError.
     */
    override fun getOrderReplacementAlternativesStatus(
        orderUuid: String,
        onSuccess: (CustomerReviewResponse) -> Unit,
        onError: (UserErrorContainer) -> Unit
    ) {
        remoteDataSource.getOrderReplacementAlternativesStatus(orderUuid,onSuccess,onError)
    }

    override fun pikingWaitingCustomerConfirmation(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (OrderReplacementAlternativeSelectionsResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        remoteDataSource.pikingWaitingCustomerConfirmation(orderUuid,request,onSuccess,onError)
    }

    override fun skipWaitingForCustomerSelection(
        orderUuid: String,
        reason: String,
        onSuccess: () -> Unit,
        onError: (UserError) -> Unit
    ) {
        // SkipType.SKIP_WAITING_FOR_CUSTOMER is the only argument that separates this call from
        // skipSendReplacementAlternatives.
        remoteDataSource.skipCustomerAlternativeSelection(
            orderUuid,
            reason,
            SkipType.SKIP_WAITING_FOR_CUSTOMER,
            onSuccess,
            onError
        )
    }

    override fun skipSendReplacementAlternatives(
        orderUuid: String,
        reason: String,
        onSuccess: () -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The same remote call as skipWaitingForCustomerSelection, but with
        // SkipType.SKIP_SEND_REPLACEMENTS.
        remoteDataSource.skipCustomerAlternativeSelection(
            orderUuid,
            reason,
            SkipType.SKIP_SEND_REPLACEMENTS,
            onSuccess,
            onError
        )
    }

    /**
     * Calls the data source's getAlternativeSelected without switching to Dispatchers.IO, so it
     * runs on whatever dispatcher the caller uses.
     */
    override suspend fun getSelectedAlternative(alternativeId: String): ProductAlternativeEntity? =
        localDataSource.getAlternativeSelected(alternativeId)

    /**
     * Returns the Deferred from the local source without awaiting it; the caller must await it to
     * get the entity or null.
     */
    override suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): Deferred<ProductAlternativeEntity?> =
        localDataSource.getAlternativeByAlternativeIdAsync(alternativeId)
}
