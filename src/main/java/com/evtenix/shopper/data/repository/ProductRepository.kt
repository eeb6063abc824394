/*
 * Declares the contract for saving, reading and updating an order's products, addressed by order
 * id, order uuid or product id. Members answer in four styles: plain suspend calls, suspend calls
 * returning a Deferred the caller must await, suspend calls returning an Either of failure and
 * result, and non-suspend calls that report back through callbacks. Some operations exist in two
 * styles, such as the two insertUpdateOrderProduct overloads and the pair insertUpdateProducts and
 * insertUpdateOrderProducts.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.datasource.remote.failure.GenericFailure
import com.evtenix.shopper.data.remote.response.AmountResponse
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import kotlinx.coroutines.Deferred

interface ProductRepository {
  suspend fun saveProductLocally(
    product: OrderProductResponse,
    orderId: String,
    orderUuid: String
  )

  /**
   * Takes quantityFound and userQuantityFound as separate values; shopperPriceAmount may be null.
   */
  suspend fun insertUpdateOrderProduct(
    orderId: String,
    productId: String,
    productStatus: ProductStatuses,
    quantityFound: Float,
    userQuantityFound: Float,
    shopperPriceAmount: AmountResponse?
  )

  fun getStandByProducts(orderId: String, onComplete: (List<OrderProductResponse>) -> Unit)
  /**
   * refreshCache defaults to true here and in the two sibling queries below, and the list is only
   * available after awaiting the returned Deferred.
   */
  suspend fun getOnFoundProductsAsync(orderId: String, refreshCache: Boolean = true): Deferred<List<OrderProductResponse>>

  /**
   * Get the local pending products
   */
  suspend fun getOnPendingProductsAsync(orderId: String, refreshCache: Boolean = true): Deferred<List<OrderProductResponse>>
  suspend fun getOnReviewProductsAsync(orderId: String, refreshCache: Boolean = true): Deferred<List<OrderProductResponse>>

  /**
   * Get the status of a product
   */
  suspend fun getOrderProductStatusAsync(
    orderId: String,
    productId: String
  ): Deferred<ProductStatuses>

  /**
   * Non-suspend counterpart of insertUpdateOrderProducts that takes OrderProduct items and signals
   * completion through onComplete, with no result and no error callback.
   */
  fun insertUpdateProducts(
    orderId: String,
    orderUuid: String,
    orderProductList: List<OrderProduct>,
    onComplete: () -> Unit
  )

  /**
   * Insert/Update products in batch mode
   */
  suspend fun insertUpdateOrderProducts(
    orderId: String,
    orderUuid: String,
    orderProductResponseList: List<OrderProductResponse>
  )

  /**
   * Update alternative info in a product in local mode
   */
  suspend fun updateAlternativesInfoOnProduct(
    orderId: String,
    productLocalIdentifier: String,
    hasAlternatives: Boolean,
    alternativesCount: Int
  )

  /**
   * Get order products list
   */
  fun getOrderProducts(
    orderUuid: String,
    onSuccess: (products: List<OrderProductResponse>) -> Unit,
    onError: (exception: UserError) -> Unit
  )

  suspend fun getOrderProductsAsync(orderId: String): Deferred<List<OrderProductResponse>>

  /**
   * Unlike getOrderProductsAsync, a failure comes back as the UserErrorContainer side of the
   * Either rather than through a Deferred.
   */
  suspend fun getOrderProductsByOrderUuid(orderUuid: String): Either<UserErrorContainer, List<OrderProductResponse>>

  suspend fun updateProductStatus(
    orderId: String,
    productId: String,
    productStatus: ProductStatuses
  )

  suspend fun markProductAsRefunded(orderId: String, productId: String)

  suspend fun markProductAsPreRefunded(orderId: String, productId: String)

  /**
   * Overloads the suspend insertUpdateOrderProduct; this one is keyed by orderUuid as well.
   */
  fun insertUpdateOrderProduct(
    orderId: String,
    orderUuid: String,
    orderProduct: OrderProduct,
    onAsyncTaskFinished: OnAsyncTaskFinished
  )

  /**
   * Failure here is a GenericFailure, not the UserErrorContainer used by
   * getOrderProductsByOrderUuid.
   */
  suspend fun searchProductByBarcode(
    orderUuid: String,
    barcode: String
  ): Either<GenericFailure, SearchOrderProductResponse>

  /**
   * productIds defaults to an empty list, and onComplete is the only callback, so no error path is
   * exposed.
   */
  fun getOrderProductsUnderRevision(
    orderUuid: String,
    productIds: ArrayList<String> = arrayListOf(),
    onComplete: (List<OrderProductResponse>) -> Unit
  )

  /**
   * onComplete gets null when no product has this id.
   */
  fun getOrderProduct(orderProductId: String, onComplete: (OrderProductResponse?) -> Unit)

  fun logProducts(orderId: String, reason: String)
}
