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
     * instructionsCount drives the finish button in the stand-by state and the substitutions
     * button in the data-loaded state; zero disables both.
     */
    fun fromItemToDataLoadedScreenState(
        item: Item,
        instructionsCount: Int
    ): ItemDetailsScreenState {
        // Both branches dereference branchProduct with !!, so an item without a branch product
        // throws here rather than yielding a state.
        val screenState: ItemDetailsScreenState
        // Pending-info items get the stand-by state, which has no quantity, price or replacement
        // details; every other item gets the full data-loaded state.
        if (item.isPendingInfo) {
            screenState =
                ItemDetailsScreenState.StandByItem(
                    requestedProductInfo = ProductDetailInfo(
                        getProductName(item.branchProduct!!),
                        item.branchProduct!!.getPackage(),
                        item.branchProduct!!.imgUrl
                    ),
                    barcodeList = setBarcodeList(item),
                    canEditQuantity = !item.isCustomProduct && item.branchProduct?.id != null,
                    isFinishItemButtonEnabled = instructionsCount > 0,
                    featuresFlags = item.branchProduct?.features,
                    productConsiderations = item
                        .branchProduct
                        ?.productConsiderations
                        ?.pickingConsiderations
                        ?.map {
                            ProductBranchConsideration(
                                it.title,
                                it.description
                            )
                        } ?: emptyList(),
                    isNotYetCreated = item.isNotYetCreated
                )
        } else {
            screenState =
                ItemDetailsScreenState.DataLoaded(
                    requestedProductInfo = ProductDetailInfo(
                        getProductName(item.branchProduct!!),
                        item.branchProduct!!.getPackage(),
                        item.branchProduct!!.imgUrl
                    ),
                    barcodeList = setBarcodeList(item),
                    hasSubstitutionsButton = instructionsCount > 0,
                    canEditQuantity = !item.isCustomProduct && item.branchProduct?.id != null,
                    featuresFlags = item.branchProduct?.features,
                    productConsiderations = item
                        .branchProduct
                        ?.productConsiderations
                        ?.pickingConsiderations
                        ?.map {
                            ProductBranchConsideration(
                                it.title,
                                it.description
                            )
                        } ?: emptyList(),
                    productQuantityRequested = setProductQuantityRequested(item),
                    productPriceRequested = setProductPriceRequested(item),
                    productReplacement = setProductReplacement(item),
                    isNotYetCreated = item.isNotYetCreated
                )
        }

        return screenState
    }

    /**
     * A null or empty brand yields the bare name; otherwise brand and name are joined with a
     * bullet, e.g. "Acme • Milk".
     */
    private fun getProductName(branchProduct: BranchProduct): String =
        if (branchProduct.brand.isNullOrEmpty()) {
            branchProduct.name
        } else {
            "${branchProduct.brand} • ${branchProduct.name}"
        }

    /**
     * Starts from a copy of the branch product's barcodes, so the front insertion never changes
     * the product's own list.
     */
    private fun setBarcodeList(
        item: Item
    ): ArrayList<String> {
        val barcodes: ArrayList<String> =
            ArrayList(item.branchProduct?.barcodes.orEmpty())
        // A scanned barcode not already known goes to the front of the list
        item.scannedBarcode?.isNotNullAndBlank({
            // A scanned code already in the list is not added again, so the list holds no
            // duplicate of it.
            if (!barcodes.contains(it)) {
                barcodes.add(0, it)
            }
        })
        // sortedBy returns a new list that is discarded here, so the returned order is the one
        // built above, with any new scanned barcode first.
        barcodes.sortedBy { it }
        return barcodes
    }

    private fun setProductQuantityRequested(item: Item): ProductQuantityRequested {
        // The user's chosen unit wins over the branch product's unit; the user path pairs it with
        // userQuantity, the other with quantity.
        return if (item.hasUserBuyUnit) {
            // hasUserBuyUnit is expected to imply userBuyUnit is set, since its type is read with
            // !!.
            ProductQuantityRequested(
                requestedQuantity = item.userQuantity,
                requestedUnit = item.userBuyUnit?.shortName.orEmpty(),
                requestedUnitType = item.userBuyUnit!!.type
            )
        } else {
            ProductQuantityRequested(
                requestedQuantity = item.quantity,
                requestedUnit = item.branchProduct?.buyUnit?.shortName.orEmpty(),
                requestedUnitType = item.branchProduct!!.buyUnit.type
            )
        }
    }

    private fun setProductPriceRequested(item: Item): ProductBranchPriceDetail {
        // The shopper's price is used only when both a value and a non-empty currency code are
        // present; otherwise the branch price is used and must be fully present or this throws.
        return if (item.shopperPriceAmount?.value != null &&
            item.shopperPriceAmount!!.currencyCode.isNotEmpty()
        ) {
            ProductBranchPriceDetail(
                price = item.shopperPriceAmount!!.value!!,
                currencyCode = item.shopperPriceAmount!!.currencyCode,
                unitForSale = item.branchProduct!!.buyUnit.shortName
            )
        } else {
            ProductBranchPriceDetail(
                price = item.branchProduct!!.branchPriceAmount!!.value!!,
                currencyCode = item.branchProduct!!.branchPriceAmount!!.currencyCode,
                unitForSale = item.branchProduct!!.buyUnit.shortName
            )
        }
    }

    /**
     * Returns null when the item was not replaced; a replacement is described with the same
     * quantity, name and price rules as the original item.
     */
    private fun setProductReplacement(item: Item): ProductReplacementDetailInfo? {
        return if (item.replacedBy != null) {
            val replacedBy = item.replacedBy!!
            ProductReplacementDetailInfo(
                productReplacement = setProductQuantityRequested(
                    replacedBy
                ),
                replacedByProduct = ProductDetailInfo(
                    productName = getProductName(
                        replacedBy.branchProduct!!
                    ),
                    productCategory = replacedBy.branchProduct!!.getPackage(),
                    productImageUrl = replacedBy.branchProduct!!.imgUrl
                ),
                replacedByPrice = setProductPriceRequested(
                    replacedBy
                )
            )
        } else null
    }
}
