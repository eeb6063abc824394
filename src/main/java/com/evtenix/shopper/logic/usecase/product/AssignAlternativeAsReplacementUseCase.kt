/*
 * Turns a stored product alternative into the replacement of an order product. It loads the
 * alternative by its local id, marks it as selected, maps it to an order product, resolves that
 * product's status and saves the original as replaced. Callers must call with() first, because
 * execute reads its ids from lateinit fields that every step shares. Control passes through nested
 * callbacks, from the alternative lookup to the product lookup to the save, and onComplete fires
 * only after the save finishes.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.commons.ProductStatusResolver
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

private typealias Alternative = ProductAlternative

class AssignAlternativeAsReplacementUseCase(
    private val getProductAlternativeUseCase: GetProductAlternativeUseCase,
    private val getOldOrderProductUseCase: GetOldOrderProductUseCase,
    private val saveOldOrderProductUseCase: SaveOldOrderProductUseCase,
    private val markAlternativeAsSelectedUseCase: MarkAlternativeAsSelectedUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val resolver: ProductStatusResolver
) : CompletableUseCase<Unit, AssignAlternativeAsReplacementUseCase.Result> {

    /**
     * Set only by with(); reading any of these lateinit fields before with() has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String
    private lateinit var orderProductId: String
    private var alternativeLocalId: Long = 0
    private lateinit var orderUuid: String

    fun with(orderId: String, orderProductId: String, alternativeLocalId: Long, orderUuid: String): AssignAlternativeAsReplacementUseCase {
        this.orderId = orderId
        this.orderProductId = orderProductId
        this.alternativeLocalId = alternativeLocalId
        this.orderUuid = orderUuid
        return this
    }

    /**
     * This boolean variable means if the alternative assignment was executed or not
     */
    data class Result(
        val boolean: Boolean,
        val originalProduct: OrderProduct? = null,
        val replacement: OrderProduct? = null)

    /**
     * params is ignored; all input comes from the fields set by with().
     */
    override fun execute(params: Unit?, onComplete: (Result) -> Unit) {
        getProductAlternativeUseCase
            .execute(alternativeLocalId, { alternative ->
                updateAlternativeAsSelected(alternative)
                // Runs right after the selection call is started, without waiting for it, because
                // that call's completion callback is empty.
                executeReplacementAssignment(alternative, onComplete)
            })
    }

    private fun updateAlternativeAsSelected(productAlternative: Alternative) {
        // Looks the UUID up from orderId instead of using the orderUuid field; the !! throws if no
        // UUID is found.
        val uuid: String = getOrderUUIDUseCase.execute(orderId)!!
        markAlternativeAsSelectedUseCase.with(productAlternative, uuid).execute { }
    }

    private fun executeReplacementAssignment(productAlternative: Alternative, onComplete: (Result) -> Unit) {
        getOldOrderProductUseCase.execute(orderProductId) {
            // When no product exists for orderProductId, nothing is saved and onComplete is never
            // called.
            it?.let { product ->
                val replacement = OldOrderProduct.Mapper.map(productAlternative)!!
                val quantity = replacement.quantity
                val quantityFound = replacement.quantityFound
                // Throws if the replacement has no display buy unit or that unit has no type.
                val buyUnitType: UnitType = replacement.displayBuyUnit?.type!!
                val userQuantity = replacement.userQuantity
                val userQuantityFound = replacement.userQuantityFound
                val userQuantityType = replacement.displayUserBuyUnit?.type
                val isReplaced = replacement.replacedBy != null
                val isPendingInfo = replacement.isPendingInfo
                // Compares the enum's name with the requester string, so the match is exact and
                // case-sensitive.
                val isShopper = (Requester.SHOPPER.name == replacement.requester)
                val isOrderCustom = (replacement.productType == ProductTypes.ORDER_CUSTOM_PRODUCT)
                val isShopperCustom = isShopper && isOrderCustom
                // The replacement's status is derived by the resolver from its quantities (each
                // widened to Double), its unit types and its pending, replaced and shopper-custom
                // flags.
                val status = resolver.resolveStatus(
                    ProductStatusResolver.Params(
                        quantity.toDouble(), quantityFound.toDouble(), userQuantity.toDouble(), userQuantityFound.toDouble(), buyUnitType, userQuantityType, isPendingInfo, isReplaced, isShopperCustom
                    )
                )
                replacement.status = status
                product.replacedBy = replacement
                product.status = ProductStatuses.REPLACED
                // Once the original is replaced it counts as nothing found; for example, a found
                // quantity of 3.0 becomes 0.0.
                product.quantityFound = 0.0f
                saveOldOrderProductUseCase.execute(SaveOldOrderProductUseCase.Params(product, orderId, orderUuid)) {
                    val originalProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(product)
                    // The replacement in the result is read back from the mapped original, not
                    // from the local replacement object, so both values are null when mapping
                    // returns null.
                    onComplete(Result(true, originalProduct, originalProduct?.replacedBy))
                }
            }
        }
    }
}
