/*
 * Declares the contract for reading and writing an order's products using three calling styles.
 * Some suspend functions return a Deferred that the caller must await. Plain functions report
 * through an onComplete lambda or an OnAsyncTaskFinished listener. One suspend function returns an
 * Either whose error side is a UserErrorContainer. Most reads are keyed by orderId,
 * getOrderProductsUnderRevision and getOrderProductsByOrderUUuid take an orderUuid, and several
 * writes take both identifiers. A product's state is expressed as a ProductStatuses value.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.remote.response.AmountResponse
import com.evtenix.shopper.data.remote.response.OrderProductResponse

import kotlinx.coroutines.Deferred

interface ProductDataSource {
    suspend fun saveProductLocally(product: OrderProductResponse, orderId: String, orderUuid: String)
    /**
     * The Deferred holds a nullable response, so awaiting it can yield null when no product
     * matches orderId and originalProductId.
     */
    suspend fun getOrderProductAsync(orderId: String, originalProductId: String): Deferred<OrderProductResponse?>

    /**
     * onComplete receives a nullable product, so a missing product reaches the caller as null
     * rather than as an error.
     */
    fun getOrderProduct(orderProductId: String, onComplete: (orderProduct: OrderProductResponse?) -> Unit)

    suspend fun getOrderProductStatusAsync(
        orderId: String,
        productId: String
    ): Deferred<ProductStatuses>

    suspend fun getOrderProducts(orderId: String): Deferred<List<OrderProductResponse>>

    /**
     * The found, pending and review queries below share one shape: keyed by orderId, each returns
     * a Deferred list that the caller awaits.
     */
    suspend fun getOnFoundProductsAsync(orderId: String): Deferred<List<OrderProductResponse>>

    suspend fun getOnPendingProductsAsync(orderId: String): Deferred<List<OrderProductResponse>>

    suspend fun getOnReviewProductsAsync(orderId: String): Deferred<List<OrderProductResponse>>

    /**
     * Callback-based rather than Deferred, so the list arrives through onComplete.
     */
    fun getStandByProducts(
        orderId: String,
        onComplete: (orderProductList: List<OrderProductResponse>) -> Unit
    )

    /**
     * Passing no productIds uses the default empty list.
     */
    fun getOrderProductsUnderRevision(
        orderUuid: String,
        productIds : ArrayList<String> = arrayListOf(),
        onComplete: (orderProductList: List<OrderProductResponse>) -> Unit
    )

    /**
     * Takes both orderId and orderUuid alongside the whole response list.
     */
    suspend fun insertUpdateOrderProducts(
        orderId: String,
        orderUuid: String,
        orderProductResponseList: List<OrderProductResponse>
    )

    fun markProductAsPreRefunded(orderId: String, productId: String)
    /**
     * The quantities are Float, so fractional values such as 1.5 fit, and shopperPriceAmount may
     * be null.
     */
    fun insertUpdate(
        orderId: String,
        productId: String,
        productStatus: ProductStatuses,
        quantityFound: Float,
        userQuantityFound: Float,
        shopperPriceAmount: AmountResponse?
    )

    /**
     * Changes only the status of the product identified by orderId and productId, unlike
     * insertUpdate, which also takes quantities and a price.
     */
    suspend fun updateProductStatus(
        orderId: String,
        productId: String,
        productStatus: ProductStatuses
    )

    // FIXME: Convert fun to suspend fun
    fun insertUpdateOrderProduct(
        orderId: String,
        orderUuid: String,
        orderProduct: OrderProduct,
        onAsyncTaskFinished: OnAsyncTaskFinished
    )

    /**
     * onComplete takes no result.
     */
    fun insertUpdateProducts(
        orderId: String,
        orderUuid: String,
        orderProductList: List<OrderProduct>,
        onComplete: () -> Unit
    )

    fun logProducts(orderId: String, reason: String)

    suspend fun markProductAsRefunded(orderId: String, productId: String)

    /**
     * The first type argument of Either carries the UserErrorContainer on failure, and the second
     * carries the product list on success.
     */
    suspend fun getOrderProductsByOrderUUuid(orderUuid: String): Either<UserErrorContainer, List<OrderProductResponse>>

    /**
     * productLocalIdentifier is a String, while hasAlternatives and alternativesCount are passed
     * separately, so callers are responsible for keeping the two consistent.
     */
    suspend fun updateAlternativesInfoOnProduct(
        orderId: String,
        productLocalIdentifier: String,
        hasAlternatives: Boolean,
        alternativesCount: Int
    )
}
