/*
 * Keeps product alternatives in a HashMap keyed by each entity's id, as a data source that uses
 * neither a database nor a network. Insert and update both overwrite the entry with the same id.
 * The query methods scan every entry, filter by order uuid and/or original product id, and return
 * a new list in the map's iteration order. When no stored alternative matches a product,
 * getAlternativesOfProduct returns two generated stub entities. postAlternativesOfAnOrder and the
 * other callback-based selection methods throw UnsupportedOperationException instead of calling
 * either callback.
 */
package com.evtenix.shopper.data.datasource.local

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.SkipType
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.data.datasource.ProductAlternativesDataSource
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse

import kotlinx.coroutines.Deferred

/**
 * A map supplied by the caller becomes the backing store itself, so any entries put in it
 * beforehand are visible to every query.
 */
class InMemoryAlternativesDataSource(
        private val mapOfAlternatives: HashMap<Long, ProductAlternativeEntity> = HashMap()
) : ProductAlternativesDataSource {

    override suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): Deferred<ProductAlternativeEntity> {
        TODO("Not yet implemented")
    }

    override fun deleteAlternative(alternativeLocalId: Long) {
        // Removing an id that is not present leaves the map unchanged.
        mapOfAlternatives.remove(alternativeLocalId)
    }

    override fun updateAlternative(orderUuid: String, alternative: OrderReplacementAlternativeRequest,
                                   onSuccess: (OrderReplacementAlternativeResponse) -> Unit, onError: (UserError) -> Unit) {
        TODO("not implemented")
    }

    /**
     * Uses the same filter as getAlternativesOfOrderProduct but returns only the count. With no
     * match it returns 0; unlike getAlternativesOfProduct, it never falls back to stubs.
     */
    override fun getAlternativesCountOfOrderProduct(originalProductId: Long, orderUuid: String): Int {
        val alternatives = mutableListOf<ProductAlternativeEntity>()
        // An entry counts only when both its order uuid and its original product id match.
        mapOfAlternatives.entries.forEach {
            if (it.value.orderUuid == orderUuid) {
                if (it.value.originalProductId == originalProductId) {
                    alternatives.add(it.value)
                }
            }
        }

        return alternatives.size
    }

    override fun deleteAlternativesOfAnOrder(orderUuid: String) {
        TODO("not implemented")
    }

    /**
     * Returns an empty list when nothing matches; no stubs are generated here.
     */
    override fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String): List<ProductAlternativeEntity> {

        val alternatives = mutableListOf<ProductAlternativeEntity>()
        mapOfAlternatives.entries.forEach {
            if (it.value.orderUuid == orderUuid) {
                if (it.value.originalProductId == originalProductId) {
                    alternatives.add(it.value)
                }
            }
        }

        return alternatives
    }

    /**
     * Returns null when no entity is stored under that id.
     */
    override fun getAlternative(dbId: Long): ProductAlternativeEntity? {
        return mapOfAlternatives[dbId]
    }

    /**
     * Matches on order uuid alone, so alternatives for every original product in the order are
     * returned together.
     */
    override fun getAlternativesOfAnOrder(orderUuid: String): List<ProductAlternativeEntity> {
        val alternatives = mutableListOf<ProductAlternativeEntity>()
        mapOfAlternatives.entries.forEach {
            if (it.value.orderUuid == orderUuid) {
                alternatives.add(it.value)
            }
        }

        return alternatives
    }

    /**
     * Example: if the map holds alternatives only for product 5, calling this with 7 returns two
     * stubs whose originalProductId is 7. The stubs are not inserted into the map, so
     * getAlternative(1) stays null unless an entity with id 1 is stored.
     */
    override fun getAlternativesOfProduct(originalProductId: Long): List<ProductAlternativeEntity> {
        val alternatives = mutableListOf<ProductAlternativeEntity>()
        mapOfAlternatives.entries.forEach {
            if (it.value.originalProductId == originalProductId) {
                alternatives.add(it.value)
            }
        }

        // takeIf returns null for an empty list, and that null triggers the stub fallback.
        return alternatives.takeIf { it.isNotEmpty() } ?: generateStubAlternatives(originalProductId)
    }

    /**
     * Both stubs share the same order uuid, barcode and currency and differ only in id, menu item,
     * name, price and suggested price; ids 1 and 2 are fixed, so they collide with any
     * stored entities using those ids.
     */
    private fun generateStubAlternatives(productId: Long): List<ProductAlternativeEntity> {
        // The alternative id is derived through Utils from the order uuid, product id, name and
        // requester, so each stub's alternativeId changes with the productId passed in.
        val uniqueId1 = Utils.generateAlternativeId(
                "CL-490318-9466938",
                productId.toString(),
                "My Alternative Name 1",
                "SHOPPER"
        )
        val uniqueId2 = Utils.generateAlternativeId(
                "CL-490318-9466938",
                productId.toString(),
                "My Alternative Name 2",
                "SHOPPER"
        )
        return listOf(
                ProductAlternativeEntity(
                        id = 1L,
                        orderUuid = "CL-490318-9466938",
                        originalProductId = productId,
                        alternativeId = uniqueId1,
                        originalProductType = ProductTypes.ORDER_PRODUCT.name,
                        productDetailsId = 2L,
                        productDetailsName = "My Alternative Name 1",
                        productDetailsImgUrl = null,
                        productDetailsCategory = "Latas",
                        requester = "SHOPPER",
                        productDetailsScannedBarcode = "123456789",
                        branchPriceAmountValue = 200.0,
                        branchPriceAmountCurrency = "CLP",
                        shopperPriceAmountValue = 100.0,
                        shopperPriceAmountCurrency = "CLP",
                        quantity = 0.2f,
                        customRequest = "Custom request",
                        saleRestriction = null
                ),
                ProductAlternativeEntity(
                        id = 2L,
                        orderUuid = "CL-490318-9466938",
                        originalProductId = productId,
                        alternativeId = uniqueId2,
                        originalProductType = ProductTypes.ORDER_PRODUCT.name,
                        productDetailsId = 3L,
                        productDetailsName = "My Alternative Name 2",
                        productDetailsImgUrl = null,
                        productDetailsCategory = "Latas",
                        requester = "SHOPPER",
                        productDetailsScannedBarcode = "123456789",
                        branchPriceAmountValue = 300.0,
                        branchPriceAmountCurrency = "CLP",
                        shopperPriceAmountValue = 400.0,
                        shopperPriceAmountCurrency = "CLP",
                        quantity = 0.2f,
                        customRequest = "Custom request",
                        saleRestriction = null
                ))
    }


    /**
     * This behaves like updateAlternatives for a single entity: an existing entity with the same
     * id is silently replaced.
     */
    override fun insertAlternative(alternative: ProductAlternativeEntity) {
        mapOfAlternatives[alternative.id] = alternative
    }

    /**
     * Entities are written in list order, so if two share an id, the later one is the one kept.
     */
    override fun updateAlternatives(alternatives: List<ProductAlternativeEntity>): Int {
        alternatives.forEach {
            mapOfAlternatives[it.id] = it
        }

        // The return value is the size of the input list, not the number of distinct entries
        // written. For example, two entities that both have id 4 return 2 but leave only one entry
        // in the map.
        return alternatives.size
    }

    /**
     * Removes every entry whose original product id and order uuid both match the arguments.
     */
    override fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String) {
        // removeAll on the values view removes the matching entries from the backing map itself.
        mapOfAlternatives.values.removeAll { it.originalProductId == originalProductId && it.orderUuid == orderUuid }
    }

    override fun postAlternativesOfAnOrder(orderUuid: String, request: List<ReplacementAlternativeSelectionRequest>,
                                           onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit, onError: (UserError) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun getOrderReplacementAlternatives(orderUuid: String,
                                                 onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
                                                 onError: (UserError) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun getOrderReplacementAlternativesStatus(orderUuid: String,
                                                       onSuccess: (CustomerReviewResponse) -> Unit,
                                                       onError: (UserErrorContainer) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun pikingWaitingCustomerConfirmation(orderUuid: String,
                                                   request: List<ReplacementAlternativeSelectionRequest>,
                                                   onSuccess: (OrderReplacementAlternativeSelectionsResponse) -> Unit,
                                                   onError: (UserError) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun skipCustomerAlternativeSelection(orderUuid: String, reason: String, skipType: SkipType,
                                                  onSuccess: () -> Unit, onError: (UserError) -> Unit) {
        throw UnsupportedOperationException()
    }

    override fun getAlternativeSelected(alternativeId: String): ProductAlternativeEntity? {
        // Like the other selection methods, this lookup throws instead of searching the map.
        throw UnsupportedOperationException()
    }
}
