/*
 * Declares item access for orders. It saves one item, lists items by order UUID with errors on the
 * Either left, and fetches one item by order id and original product id, either as a nullable Item
 * or as a Deferred response that callers must await.
 */
package com.evtenix.shopper.domain.reposiory

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.domain.models.Item

import kotlinx.coroutines.Deferred

interface ItemRepository {

    suspend fun insertUpdateOrderItem(
        orderId: String, orderUuid: String, item: Item
    )

    suspend fun getItemsFromOrderUuid(orderUuid: String): Either<UserErrorContainer, List<Item>>
    suspend fun getItemFromOrderProductAsync(orderId: String, originalProductId: String): Item?
    suspend fun getOrderProductAsync(
        orderId: String,
        originalProductId: String
    ): Deferred<OrderProductResponse?>

}
