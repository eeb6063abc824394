/*
 * Implements ProductRepository by passing order-product reads and writes to a local data source,
 * except fetching an order's products and barcode search, which go to a remote source. Most
 * methods are direct pass-throughs that keep the caller's form: suspend functions, Deferred
 * results or callbacks. The pending, review and found product lists differ: each is fetched as a
 * Deferred from the local source and kept in an in-memory cache owned by this instance, so later
 * calls can reuse it unless refreshCache asks for a new one.
 */
package com.evtenix.shopper.data.repository.product

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.datasource.ProductDataSource
import com.evtenix.shopper.data.datasource.ProductRemoteSource
import com.evtenix.shopper.data.datasource.remote.failure.GenericFailure
import com.evtenix.shopper.data.remote.response.AmountResponse
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.repository.ProductRepository
import kotlinx.coroutines.Deferred

class DataProductRepository(
    private val remoteDataSource: ProductRemoteSource,
    private val localDataSource: ProductDataSource
) :
    ProductRepository {
    /**
     * Holds the last Deferred stored by the three private helpers at the end; it is created per
     * repository instance, so separate instances never share entries.
     */
    private val dataProductCache = DataProductCache()

    /**
     * No write method in this class touches the cached lists, so after marking, saving or updating
     * products a caller that needs current pending, review or found lists must pass refreshCache
     * as true.
     */
    override suspend fun markProductAsPreRefunded(
        orderId: String,
        productId: String
    ) {
        localDataSource.markProductAsPreRefunded(orderId, productId)
    }

    override suspend fun markProductAsRefunded(
        orderId: String,
        productId: String
    ) {
        localDataSource.markProductAsRefunded(orderId, productId)
    }

    override suspend fun saveProductLocally(
        product: OrderProductResponse,
        orderId: String,
        orderUuid: String
    ) {
        localDataSource.saveProductLocally(product, orderId, orderUuid)
    }

    override suspend fun getOrderProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        return localDataSource.getOrderProducts(orderId)
    }

    override fun getOrderProduct(
        orderProductId: String,
        onComplete: (OrderProductResponse?) -> Unit
    ) {
        localDataSource.getOrderProduct(orderProductId, onComplete)
    }

    override fun getOrderProductsUnderRevision(
        orderUuid: String,
        productIds: ArrayList<String>,
        onComplete: (List<OrderProductResponse>) -> Unit
    ) {
        localDataSource.getOrderProductsUnderRevision(orderUuid, productIds, onComplete)
    }

    /**
     * Remote read; results and failures come back only through the two callbacks, not as a return
     * value.
     */
    override fun getOrderProducts(
        orderUuid: String,
        onSuccess: (List<OrderProductResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) = remoteDataSource.getOrderProducts(orderUuid, onSuccess, onError)

    /**
     * Reads the same kind of data as getOrderProducts above but from the local source, and reports
     * failure as the left side of Either instead of through a callback.
     */
    override suspend fun getOrderProductsByOrderUuid(orderUuid: String): Either<UserErrorContainer, List<OrderProductResponse>> =
        localDataSource.getOrderProductsByOrderUUuid(orderUuid)

    override fun logProducts(
        orderId: String,
        reason: String
    ) {
        localDataSource.logProducts(orderId, reason)
    }

    override fun insertUpdateOrderProduct(
        orderId: String,
        orderUuid: String,
        orderProduct: OrderProduct,
        onAsyncTaskFinished: OnAsyncTaskFinished
    ) {
        localDataSource.insertUpdateOrderProduct(
            orderId,
            orderUuid,
            orderProduct,
            onAsyncTaskFinished
        )
    }


    /**
     * Suspend overload that writes status, quantities and shopper price for one product by its
     * ids, while the callback overload above takes a whole OrderProduct plus the order uuid.
     */
    override suspend fun insertUpdateOrderProduct(
        orderId: String,
        productId: String,
        productStatus: ProductStatuses,
        quantityFound: Float,
        userQuantityFound: Float,
        shopperPriceAmount: AmountResponse?
    ) {
        localDataSource.insertUpdate(
            orderId,
            productId,
            productStatus,
            quantityFound,
            userQuantityFound,
            shopperPriceAmount
        )
    }

    override suspend fun updateProductStatus(
        orderId: String,
        productId: String,
        productStatus: ProductStatuses
    ) = localDataSource.updateProductStatus(orderId, productId, productStatus)

    /**
     * The return type is inferred from the local source's method, so that method's signature must
     * keep matching what ProductRepository declares.
     */
    override suspend fun getOrderProductStatusAsync(
        orderId: String,
        productId: String
    ) = localDataSource.getOrderProductStatusAsync(orderId, productId)

    override fun getStandByProducts(
        orderId: String,
        onComplete: (List<OrderProductResponse>) -> Unit
    ) = localDataSource.getStandByProducts(orderId, onComplete)

    /**
     * Takes OrderProduct entities and signals completion with a callback that carries no result;
     * insertUpdateOrderProducts below takes response objects and suspends instead.
     */
    override fun insertUpdateProducts(
        orderId: String,
        orderUuid: String,
        orderProductList: List<OrderProduct>,
        onComplete: () -> Unit
    ) {
        localDataSource.insertUpdateProducts(
            orderId,
            orderUuid,
            orderProductList,
            onComplete
        )
    }

    override suspend fun updateAlternativesInfoOnProduct(
        orderId: String,
        productLocalIdentifier: String,
        hasAlternatives: Boolean,
        alternativesCount: Int
    ) {
        localDataSource.updateAlternativesInfoOnProduct(
            orderId,
            productLocalIdentifier,
            hasAlternatives,
            alternativesCount
        )
    }

    /**
     * With refreshCache true a new Deferred is always requested and replaces the cached one;
     * otherwise a stored entry is returned as is, and only a null entry causes a fetch. Example: a
     * first call with false fetches and caches; a second identical call returns that same
     * Deferred, whose await yields the already computed list without a new query. The orderId is
     * used only when fetching and is not compared with a cached entry.
     */
    override suspend fun getOnPendingProductsAsync(
        orderId: String,
        refreshCache: Boolean
    ): Deferred<List<OrderProductResponse>> {
        if (refreshCache) {
            return getDeferredOnPendingProductsAsync(orderId)
        }
        return dataProductCache.onPendingProductList ?: getDeferredOnPendingProductsAsync(orderId)
    }

    /**
     * Same cache rule as getOnPendingProductsAsync, applied to the review list.
     */
    override suspend fun getOnReviewProductsAsync(
        orderId: String,
        refreshCache: Boolean
    ): Deferred<List<OrderProductResponse>> {
        if (refreshCache) {
            return getDeferredOnReviewProductsAsync(orderId)
        }
        return dataProductCache.onReviewProductList ?: getDeferredOnReviewProductsAsync(orderId)
    }

    /**
     * Same cache rule again, applied to the found list.
     */
    override suspend fun getOnFoundProductsAsync(
        orderId: String,
        refreshCache: Boolean
    ): Deferred<List<OrderProductResponse>> {
        if (refreshCache) {
            return getDeferredOnFoundProductsAsync(orderId)
        }
        return dataProductCache.onFoundProductList ?: getDeferredOnFoundProductsAsync(orderId)
    }

    /**
     * Goes straight to the remote source; failures arrive as GenericFailure inside the Either, and
     * nothing is cached or saved locally.
     */
    override suspend fun searchProductByBarcode(
        orderUuid: String,
        barcode: String
    ): Either<GenericFailure, SearchOrderProductResponse> {
        return remoteDataSource.searchProductByBarcode(orderUuid, barcode)
    }

    override suspend fun insertUpdateOrderProducts(
        orderId: String,
        orderUuid: String,
        orderProductResponseList: List<OrderProductResponse>
    ) {
        localDataSource.insertUpdateOrderProducts(orderId, orderUuid, orderProductResponseList)
    }

    /**
     * The cache entry is set as soon as the Deferred exists, whether or not it has completed; if
     * that query fails, every later await on the cached value rethrows until a refresh replaces
     * it.
     */
    private suspend fun getDeferredOnPendingProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        return localDataSource.getOnPendingProductsAsync(orderId).also {
            dataProductCache.onPendingProductList = it
        }
    }

    /**
     * Same store-then-return pattern as the pending helper, for the found list.
     */
    private suspend fun getDeferredOnFoundProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        return localDataSource.getOnFoundProductsAsync(orderId).also {
            dataProductCache.onFoundProductList = it
        }
    }

    /**
     * Same store-then-return pattern, for the review list.
     */
    private suspend fun getDeferredOnReviewProductsAsync(orderId: String): Deferred<List<OrderProductResponse>> {
        return localDataSource.getOnReviewProductsAsync(orderId).also {
            dataProductCache.onReviewProductList = it
        }
    }
}
