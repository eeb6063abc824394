/*
 * Converts picking items between the domain Item model and the order-product and alternative DTOs.
 * fromDomainToOrderProductDto copies an Item into a mutable OrderProduct and recurses once for
 * each replacedBy link. fromDomainToProductAlternativeDto flattens an Item into a
 * ProductAlternative tied to an order uuid and an original product id. Going in,
 * fromOrderProductResponseToDomain builds the replacement item first, builds the main item with
 * the same builder setup, and copies the replacement's replaceable flags onto it. Only one level
 * of replacedBy is read going in, because the replacement is built without a replacement of its
 * own.
 */
package com.evtenix.shopper.domain.mapper

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.domain.models.BranchProduct
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.ItemId
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternativeDetail

object ItemMapper {
    /**
     * With no branch product, productDetails stays null while the order-level fields are still
     * copied.
     */
    fun fromDomainToOrderProductDto(item: Item): OrderProduct {
        val productDetailsResponse = item.branchProduct?.let {
            ProductDetails().apply {
                // id is assigned only when present, so a null id leaves ProductDetails' own
                // default in place.
                it.id?.let { id = it }
                name = it.name
                brand = it.brand
                `package` = it.`package`
                imgUrl = it.imgUrl
                category = it.category
                barcodes = it.barcodes
                setNeedsBarcodeValidation(item.branchProduct?.needsBarcodeValidation)
                // Missing features become an empty list rather than null.
                this.features = item.branchProduct?.features ?: emptyList()


                // A considerations object is created even when the source has none; its
                // pickingConsiderations is then null.
                this.productConsiderations = ProductConsiderationsResponse().apply {
                    this.pickingConsiderations = it.productConsiderations?.pickingConsiderations?.map {
                        ConsiderationResponse(
                            title = it.title,
                            description = it.description
                        )
                    }
                }
                // The scanned barcode comes from the item, not from the branch product.
                this.scannedBarcode = item.scannedBarcode
            }
        }
        return OrderProduct().apply {
            this.localIdentifier = item.localIdentifier
            this.status = item.status
            this.quantityFound = item.quantityFound
            this.userQuantityFound = item.userQuantityFound
            // The rate is stored as a Float and is set only when the branch product has one.
            item.branchProduct?.unitConversionRate?.let { this.unitConversionRate = it.toFloat() }
            this.productDetails = productDetailsResponse
            this.lastUpdated = item.lastUpdated
            item.branchProduct?.branchPriceAmount?.let {
                this.branchPriceAmountResponse = AmountResponse(it.value, it.currencyCode)
            }
            item.shopperPriceAmount?.let {
                this.shopperPriceAmountResponse = AmountResponse(value = it.value, currencyCode = it.currencyCode)
            }
            // foundStatus repeats status as its enum name and is null when status is null.
            this.foundStatus = item.status?.name
            // id receives productId only when the item has an itemId.
            item.itemId?.let { this.id = it.productId }
            this.quantity = item.quantity
            this.userQuantity = item.userQuantity
            // Each replacement is converted by this same method, so a chain of replacements
            // recurses once per link.
            this.replacedBy = item.replacedBy?.let {
                fromDomainToOrderProductDto(it)
            }
            this.requester = item.requester
            // Null and empty alternatives both count as none, and a null list gives a count of 0.
            setHaveAlternatives(!item.alternatives.isNullOrEmpty())
            this.alternativesCount = (item.alternatives?.size ?: 0).toLong()
            // Set to true for every item, whatever its status.
            setIsPreRefunded(true)
            item.branchProduct?.buyUnit?.let {
                // Units are rebuilt from the type's name, the short name and the display name.
                this.displayBuyUnit = SupportedUnitResponse(it.type.name, it.shortName, it.displayName)
            }
            item.userBuyUnit?.let {
                this.displayUserBuyUnit = SupportedUnitResponse(it.type.name, it.shortName, it.displayName)
            }
            this.productType = item.itemType
            this.isPendingInfo = item.isPendingInfo
            this.saleRestriction = item.saleRestriction
        }
    }

    /**
     * The quantity is null for pending items; otherwise a COUNTABLE or MEASURABLE buy unit yields
     * quantityFound (for example, MEASURABLE with quantityFound 1.5 gives 1.5), and any other or
     * missing unit type falls back to quantity. pricePerBuyUnit carries the shopper price only for
     * pending items, and is null otherwise.
     */
    fun fromDomainToProductAlternativeDto(item: Item, orderUuid: String, originalId: Long): ProductAlternative {
        return ProductAlternative(
            localId = item.localIdentifier?.toLong(),
            alternativeId = item.itemId?.alternativeId.toString(),
            orderUuid = orderUuid,
            originalProductId = originalId,
            originalProductType = item.itemType,
            productDetails = item.branchProduct?.let {
                // Details are null when there is no branch product; the scanned barcode again
                // comes from the item.
                ProductAlternativeDetail(
                    id = it.id,
                    name = it.name,
                    `package` = it.`package`,
                    category = it.category,
                    imgUrl = it.imgUrl,
                    scannedBarcode = item.scannedBarcode
                )
            },
            requester = item.requester,
            branchPriceAmountResponse = item.branchProduct?.branchPriceAmount,
            shopperPriceAmountResponse = item.shopperPriceAmount,
            unitConversionRate = item.branchProduct?.unitConversionRate,
            quantity = if (item.isPendingInfo) null
                else if (UnitType.COUNTABLE == item.branchProduct?.buyUnit?.type) item.quantityFound else
                    if (UnitType.MEASURABLE == item.branchProduct?.buyUnit?.type) item.quantityFound else item.quantity,
            userQuantity = item.userQuantityFound,
            customRequest = "",
            selected = item.selected,
            shopperSelected = item.shopperSelected,
            pricePerBuyUnit = if (item.isPendingInfo) item.shopperPriceAmount else null,
            customerSelectedQuantity = item.customerSelectedQuantity,
            showCustomerSelectedQuantityNotice = false,
            displayBuyUnit = item.branchProduct?.buyUnit,
            displayUserBuyUnit = item.userBuyUnit,
            saleRestriction = item.saleRestriction
        )
    }

    /**
     * Public entry point; the replacement handling lives in createItem.
     */
    fun fromOrderProductResponseToDomain(orderId: String, orderProductResponse: OrderProductResponse): Item {
        return createItem(orderId, orderProductResponse)
    }

    /**
     * The replacement is built first so its flags can be copied onto the main item.
     */
    private fun createItem(orderId: String, orderProductResponse: OrderProductResponse): Item {
        val replaceItem = orderProductResponse.replacedBy?.let {
            createReplaceByItem(orderId, it)
        }
        return createItemWithReplaceBy(orderId, orderProductResponse, replaceItem)
    }

    /**
     * Built without replacedBy or replaceable settings, so the inbound path stops at this level.
     */
    private fun createReplaceByItem(orderId: String, orderProductResponse: OrderProductResponse): Item = createItemBuilder(orderId, orderProductResponse).build()

    private fun createItemWithReplaceBy(orderId: String, orderProductResponse: OrderProductResponse, replaceItem: Item?): Item {
        val itemBuilder = createItemBuilder(orderId, orderProductResponse)
        itemBuilder.setReplacedBy(replaceItem)
        // With no replacement, the replaceable type is null and replaceable is false.
        itemBuilder.setReplaceableType(replaceItem?.replaceableType)
        itemBuilder.setReplaceable(replaceItem?.replaceable ?: false)
        return itemBuilder.build()
    }

    private fun createItemBuilder(orderId: String, orderProductResponse: OrderProductResponse): Item.Builder {
        // The branch product is derived through Product.Mapper and then BranchProduct.from;
        // isPendingInfo is true only when the status is STAND_BY.
        val itemBuilder = Item.Builder()
            .setItemId(ItemId(orderId, orderProductResponse.id))
            .setBranchProduct(BranchProduct.from(Product.Mapper.map(orderProductResponse)))
            .setQuantity(orderProductResponse.quantity)
            .setQuantityFound(orderProductResponse.quantityFound)
            .setRequester(orderProductResponse.requester)
            .setStatus(orderProductResponse.status)
            .setLocalIdentifier(orderProductResponse.localIdentifier)
            .setItemType(orderProductResponse.productType)
            .setCodeScanRequired(orderProductResponse.codeScanRequired)
            .setIsPendingInfo(orderProductResponse.status != null && orderProductResponse.status == ProductStatuses.STAND_BY)
        val displayUserBuyUnit = orderProductResponse.displayUserBuyUnit
        // User unit, user quantity and user quantity found are set only when a display user buy
        // unit exists; otherwise the builder keeps its defaults.
        if (displayUserBuyUnit != null) {
            itemBuilder.setUserBuyUnit(SupportedUnit.from(displayUserBuyUnit))
            itemBuilder.setUserQuantity(orderProductResponse.userQuantity)
            itemBuilder.setUserQuantityFound(orderProductResponse.userQuantityFound)
        }
        val shopperPriceAmountResponse = orderProductResponse.shopperPriceAmountResponse
        // The shopper price is set only when the response carries one.
        if (shopperPriceAmountResponse != null) {
            itemBuilder.setShopperPriceAmount(Amount.Mapper.map(shopperPriceAmountResponse))
        }
        // Null when the response has no product details.
        itemBuilder.setScannedBarcode(orderProductResponse.productDetails?.scannedBarcode)
        return itemBuilder
    }
}
