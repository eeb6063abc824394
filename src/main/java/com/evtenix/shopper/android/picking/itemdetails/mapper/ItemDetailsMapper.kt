/*
 * Turns a domain Item into the state shown on the item details screen.
 * fromItemToDataLoadedScreenState picks a stand-by state for items pending info or a loaded state
 * for the rest. Private helpers build the product name, barcode list, requested quantity, price
 * and replacement info for both states. The replacement helper runs the same helpers on the
 * replacing item, so the same rules hold there too. Many helpers use !! on branchProduct and
 * related fields, so a missing branch product, or a missing price source for a loaded item, makes
 * the mapping throw.
 */
package com.evtenix.shopper.android.picking.itemdetails.mapper

import com.evtenix.shopper.android.picking.itemdetails.models.ItemDetailsScreenState
import com.evtenix.shopper.android.picking.itemdetails.models.ProductReplacementDetailInfo
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.models.ProductBranchConsideration
import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail
import com.evtenix.shopper.android.picking.models.ProductQuantityRequested
import com.evtenix.shopper.android.utils.isNotNullAndBlank
import com.evtenix.shopper.domain.models.BranchProduct
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.hasUserBuyUnit
import com.evtenix.shopper.domain.models.isCustomProduct
import com.evtenix.shopper.domain.models.isNotYetCreated

object ItemDetailsMapper {

    /**
     * hasInstructions depends only on the count. For example, 0 gives false and 3 gives true.
     * Negative counts also give false.
     */
    fun fromItemToDataLoadedScreenState(
        item: Item,
        instructionsCount: Int
    ): ItemDetailsScreenState {
        val screenState: ItemDetailsScreenState
        // An item pending info gets StandByItem, which has no requested quantity or price detail.
        // Because of this, the price helper, which needs a shopper or branch price, never runs for
        // such items.
        if (item.isPendingInfo) {
            screenState =
                ItemDetailsScreenState.StandByItem(
                    label = null,
                    details = ProductDetailInfo(
                        getProductName(item.branchProduct!!),
                        item.branchProduct!!.`package`,
                        item.branchProduct!!.imgUrl
                    ),
                    barcodes = setBarcodeList(item),
                    isFlagable = !item.isCustomProduct() && item.branchProduct?.id != null,
                    hasInstructions = instructionsCount > 0,
                    features = item.branchProduct?.features,
                    considerations = item
                        .branchProduct
                        ?.productConsiderations
                        ?.pickingConsiderations
                        ?.map {
                            // A missing branch product, considerations block or picking list gives
                            // an empty list instead of null.
                            ProductBranchConsideration(
                                it.title,
                                it.description
                            )
                        } ?: emptyList(),
                    replacedInfo = setProductReplacement(item),
                    productIsNotYetCreated = item.isNotYetCreated
                )
        } else {
            // DataLoaded also fills requestedQuantity and branchPriceDetail. In both branches,
            // isFlagable is true only for a non-custom product that has an id.
            screenState =
                ItemDetailsScreenState.DataLoaded(
                    label = null,
                    details = ProductDetailInfo(
                        getProductName(item.branchProduct!!),
                        item.branchProduct!!.`package`,
                        item.branchProduct!!.imgUrl
                    ),
                    barcodes = setBarcodeList(item),
                    hasInstructions = instructionsCount > 0,
                    isFlagable = !item.isCustomProduct() && item.branchProduct?.id != null,
                    features = item.branchProduct?.features,
                    considerations = item
                        .branchProduct
                        ?.productConsiderations
                        ?.pickingConsiderations
                        ?.map {
                            ProductBranchConsideration(
                                it.title,
                                it.description
                            )
                        } ?: emptyList(),
                    requestedQuantity = setProductQuantityRequested(item),
                    branchPriceDetail = setProductPriceRequested(item),
                    replacedInfo = setProductReplacement(item),
                    productIsNotYetCreated = item.isNotYetCreated
                )
        }

        return screenState
    }

    /**
     * Brand "Acme" with name "Milk" gives "Acme • Milk". A null or empty brand gives just "Milk".
     * A brand made only of spaces is not empty, so it still gets the prefixed form.
     */
    private fun getProductName(branchProduct: BranchProduct): String =
        if (branchProduct.brand.isNullOrEmpty()) {
            branchProduct.name
        } else {
            "${branchProduct.brand} • ${branchProduct.name}"
        }

    private fun setBarcodeList(
        item: Item
    ): ArrayList<String> {
        // The copy means the insert below leaves the product's own barcode collection untouched.
        // With no branch barcodes, the copy starts empty.
        val barcodes: ArrayList<String> =
            ArrayList(item.branchProduct?.barcodes.orEmpty())
        // A scanned barcode not already known goes to the front of the list
        item.scannedBarcode?.isNotNullAndBlank({
            // Duplicates are skipped, so a scanned code that is already listed keeps its original
            // position.
            if (!barcodes.contains(it)) {
                barcodes.add(0, it)
            }
        })
        barcodes.sortedBy { it }
        return barcodes
    }

    private fun setProductQuantityRequested(item: Item): ProductQuantityRequested {
        // The shopper's own buy unit and userQuantity take priority. Otherwise the item quantity
        // and the product's buy unit are used. The !! on userBuyUnit throws if hasUserBuyUnit is
        // true while the unit is null.
        return if (item.hasUserBuyUnit()) {
            ProductQuantityRequested(
                quantity = item.userQuantity,
                unitShortName = item.userBuyUnit?.shortName.orEmpty(),
                unitType = item.userBuyUnit!!.type
            )
        } else {
            ProductQuantityRequested(
                quantity = item.quantity,
                unitShortName = item.branchProduct?.buyUnit?.shortName.orEmpty(),
                unitType = item.branchProduct!!.buyUnit.type
            )
        }
    }

    private fun setProductPriceRequested(item: Item): ProductBranchPriceDetail {
        // The shopper price is used only when it has both a value and a non-empty currency code.
        // For example, a value with an empty currency code falls back to the branch price. That
        // fallback needs branchPriceAmount and its value to be present.
        return if (item.shopperPriceAmount?.value != null &&
            item.shopperPriceAmount!!.currencyCode.isNotEmpty()
        ) {
            // In both branches, the unit short name comes from the branch product, never from the
            // shopper's chosen unit.
            ProductBranchPriceDetail(
                branchPrice = item.shopperPriceAmount!!.value!!,
                currencyCode = item.shopperPriceAmount!!.currencyCode,
                buyUnitShortName = item.branchProduct!!.buyUnit.shortName
            )
        } else {
            ProductBranchPriceDetail(
                branchPrice = item.branchProduct!!.branchPriceAmount!!.value!!,
                currencyCode = item.branchProduct!!.branchPriceAmount!!.currencyCode,
                buyUnitShortName = item.branchProduct!!.buyUnit.shortName
            )
        }
    }

    /**
     * Returns null when nothing replaced the item. Otherwise it builds quantity, detail and price
     * from the replacing Item, so that item needs its own branch product and price source.
     */
    private fun setProductReplacement(item: Item): ProductReplacementDetailInfo? {
        return if (item.replacedBy != null) {
            val replacedBy = item.replacedBy!!
            ProductReplacementDetailInfo(
                quantityRequested = setProductQuantityRequested(
                    replacedBy
                ),
                detail = ProductDetailInfo(
                    name = getProductName(
                        replacedBy.branchProduct!!
                    ),
                    description = replacedBy.branchProduct!!.`package`,
                    image = replacedBy.branchProduct!!.imgUrl
                ),
                priceDetail = setProductPriceRequested(
                    replacedBy
                )
            )
        } else null
    }
}
