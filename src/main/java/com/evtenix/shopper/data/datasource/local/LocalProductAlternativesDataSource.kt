/*
 * Serves product alternatives from the on-device store. The query, insert, update and delete
 * methods hand their arguments unchanged to AlternativeProductsDao and return its result, so
 * blocking, threading and conflict handling are whatever the DAO does. Alternatives are looked up
 * by local row id, by the original product id, by order UUID, or by the pair of product id and
 * order UUID. getAlternativeByAlternativeIdAsync adapts the DAO's lookup to the Deferred form the
 * interface asks for.
 */
package com.evtenix.shopper.data.datasource.local

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.SkipType
import com.evtenix.shopper.data.datasource.ProductAlternativesDataSource
import com.evtenix.shopper.data.local.database.AlternativeProductsDao
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Holds no state of its own; the injected DAO is the only storage it touches.
 */
class LocalProductAlternativesDataSource(private val dao: AlternativeProductsDao) :
    ProductAlternativesDataSource {

    override fun getAlternativesCountOfOrderProduct(originalProductId: Long, orderUuid: String) =
        dao.getAlternativesCountOfProduct(originalProductId, orderUuid)

    /**
     * dbId is the local row id, which is separate from the string alternativeId used by
     * getAlternativeSelected and getAlternativeByAlternativeIdAsync.
     */
    override fun getAlternative(dbId: Long) = dao.getAlternative(dbId)

    override fun getAlternativesOfAnOrder(orderUuid: String) = dao.getAlternativesOfAnOrder(orderUuid)

    override fun getAlternativesOfProduct(originalProductId: Long) = dao.getAlternativesOfProduct(originalProductId)

    override fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String) = dao.getAlternativesOfOrderProduct(originalProductId, orderUuid)

    override fun insertAlternative(alternative: ProductAlternativeEntity) = dao.insert(alternative)

    override fun updateAlternatives(alternatives: List<ProductAlternativeEntity>) = dao.updateAlternatives(alternatives)

    override fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String) = dao.deleteAlternativesOfProduct(originalProductId, orderUuid)

    override fun deleteAlternativesOfAnOrder(orderUuid: String) = dao.deleteAlternativesOfAnOrder(orderUuid)

    override fun deleteAlternative(alternativeLocalId: Long) = dao.deleteAlternative(alternativeLocalId)

    /**
     * Throws UnsupportedOperationException on every call and never invokes onSuccess or onError,
     * so the caller has to handle the exception itself. getOrderReplacementAlternatives,
     * getOrderReplacementAlternativesStatus, pikingWaitingCustomerConfirmation and
     * skipCustomerAlternativeSelection behave the same way.
     */
    override fun postAlternativesOfAnOrder(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>, onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit, onError: (UserError) -> Unit
    ) = throw UnsupportedOperationException()

    override fun updateAlternative(
        orderUuid: String,
        alternative: OrderReplacementAlternativeRequest,
        onSuccess: (OrderReplacementAlternativeResponse) -> Unit,
        onError: (UserError) -> Unit) = TODO("not implemented")

    override fun getOrderReplacementAlternatives(orderUuid: String, onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit, onError: (UserError) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun getOrderReplacementAlternativesStatus(orderUuid: String, onSuccess: (CustomerReviewResponse) -> Unit, onError: (UserErrorContainer) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun pikingWaitingCustomerConfirmation(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (OrderReplacementAlternativeSelectionsResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        throw UnsupportedOperationException()
    }

    override fun skipCustomerAlternativeSelection(
        orderUuid: String,
        reason: String,
        skipType: SkipType,
        onSuccess: () -> Unit,
        onError: (UserError) -> Unit
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Returns null when the DAO finds no row for alternativeId.
     */
    override fun getAlternativeSelected(alternativeId: String): ProductAlternativeEntity? {
        return dao.getAlternativeSelected(alternativeId)
    }

   /**
    * The DAO read runs inside this suspend call before anything is returned, so the Deferred comes
    * back already completed and await on it resumes at once. An exception from the DAO is thrown
    * from this function rather than stored in the Deferred.
    */
   override suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): Deferred<ProductAlternativeEntity?> {
        val deferred = CompletableDeferred<ProductAlternativeEntity?>()
        deferred.complete(
            dao.getAlternativeByAlternativeIdAsync(alternativeId)
        )
        return deferred
    }
}
