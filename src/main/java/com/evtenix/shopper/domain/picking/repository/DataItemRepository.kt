/*
 * Implements ItemRepository over the local product data source, converting between stored order
 * products and domain Items with ItemMapper. Reads first resolve the order id for an order UUID,
 * because the mapper needs that id for each item. Writes map the Item to an OrderProduct and
 * suspend until the data source signals completion through its callback.
 */
package com.evtenix.shopper.domain.picking.repository

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.GenericUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ProductDataSource
import com.evtenix.shopper.data.datasource.ProductRemoteSource
import com.evtenix.shopper.domain.mapper.ItemMapper
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DataItemRepository (
    private val orderLocalRepository: OrderRepository,
    private val remoteDataSource: ProductRemoteSource,
    private val localDataSource: ProductDataSource,
    private val itemMapper: ItemMapper
): ItemRepository {

    override suspend fun getItemsFromOrderUuid(orderUuid: String): Either<UserErrorContainer, List<Item>> {
        val orderId = orderLocalRepository.getOrderId(orderUuid)
        // With no order id for the UUID, the products are never queried and a Left carrying a
        // generic exception error is returned.
        orderId?.let {
            return localDataSource.getOrderProductsByOrderUUuid(orderUuid)!!
                .mapRight {
                    it.map {productResponse ->
                        itemMapper.fromOrderProductResponseToDomain(orderId, productResponse)
                    }
                }

        } ?: run {
            return Either.Left(GenericUserErrorContainer(UserError.Type.EXCEPTION, "OrderId is null for this $orderUuid"))
        }

    }

    override suspend fun insertUpdateOrderItem(orderId: String, orderUuid: String, item: Item) {
        val product: OrderProduct = itemMapper.fromDomainToOrderProductDto(item)
        // The coroutine stays suspended until onFinished runs; resuming it a second time would
        // throw.
        suspendCoroutine<Unit> { continuation ->
            localDataSource.insertUpdateOrderProduct(orderId, orderUuid, product ,object :
                OnAsyncTaskFinished {
                override fun onFinished() {
                    continuation.resume(Unit)
                }
            })
        }
    }

    override suspend fun getItemFromOrderProductAsync(orderId: String, originalProductId: String): Item? {
        // If no product matches, await yields null and the function returns null without mapping.
        return localDataSource.getOrderProductAsync(orderId,originalProductId).await()?.let {
            itemMapper.fromOrderProductResponseToDomain(orderId, it)
        }
    }

    /**
     * Returns the data source's pending result as is, not mapped to an Item.
     */
    override suspend fun getOrderProductAsync(orderId: String, originalProductId: String) = localDataSource.getOrderProductAsync(orderId,originalProductId)

}
