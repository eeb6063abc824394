/*
 * Holds one order line as an immutable object that can only be created through the nested Builder,
 * because the constructor is private. To change an item, read builder for a prefilled copy, call
 * its setters and build a new Item; the original is never modified. isBarcodeValidationRequired
 * combines the branch product's validation flag with the barcodes that getValidBarcodes keeps
 * after filtering them through BarcodeUtils.isValid on each read.
 */
package com.evtenix.shopper.domain.models

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

/**
 * Every builder field is read once here, so later setter calls on the same builder do not change
 * this item, though object values such as alternatives or replacedBy are the same instances the
 * builder held.
 */
class Item private constructor(build: Builder) {
  val itemId: ItemId? = build.itemId
  val quantity: Float = build.quantity
  val quantityFound: Float = build.quantityFound
  val userQuantity: Float = build.userQuantity
  val userQuantityFound: Float = build.userQuantityFound
  val shopperPriceAmount: Amount? = build.shopperPriceAmount
  val itemType: ProductTypes? = build.itemType
  val requester: String? = build.requester
  val isPendingInfo: Boolean = build.isPendingInfo
  val saleRestriction: String? = build.saleRestriction
  val replaceableType: ReplaceableTypes? = build.replaceableType
  val codeScanRequired: Boolean = build.codeScanRequired
  val userBuyUnit: SupportedUnit? = build.userBuyUnit
  val branchProduct: BranchProduct? = build.branchProduct
  val alternatives: List<ProductAlternative>? = build.alternatives
  val replaceable: Boolean = build.replaceable
  /**
   * Points at the item that replaces this one, itself an Item, so replacements can form a chain.
   */
  val replacedBy: Item? = build.replacedBy
  val status: ProductStatuses? = build.status
  val scannedBarcode: String? = build.scannedBarcode
  val localIdentifier: String? = build.localIdentifier
  val lastUpdated: Long = build.lastUpdated
  val selected: Boolean = build.selected
  val shopperSelected: Boolean = build.shopperSelected
  val customerSelectedQuantity: Float? = build.customerSelectedQuantity

  /**
   * Returns a builder prefilled with this item's values, so a changed copy is
   * builder.setX(...).build() and this instance stays untouched.
   */
  val builder: Builder get() {
    // A new Builder is made on each read of this property, so two reads give independent builders.
    val builder = Builder()
    // The null checks are needed where the setter takes a non-null argument (itemId,
    // branchProduct, alternatives); for the other nullable fields whose builder default is also
    // null, skipping null gives the same result.
    itemId?.let { builder.setItemId(itemId) }
    builder.setQuantity(quantity)
    builder.setQuantityFound(quantityFound)
    builder.setUserQuantity(userQuantity)
    builder.setUserQuantityFound(userQuantityFound)
    shopperPriceAmount?.let { builder.setShopperPriceAmount(shopperPriceAmount) }
    itemType?.let { builder.setItemType(itemType) }
    requester?.let { builder.setRequester(requester) }
    builder.setIsPendingInfo(isPendingInfo)
    saleRestriction?.let { builder.setSaleRestriction(saleRestriction) }
    replaceableType?.let { builder.setReplaceableType(replaceableType) }
    builder.setCodeScanRequired(codeScanRequired)
    userBuyUnit?.let { builder.setUserBuyUnit(userBuyUnit) }
    branchProduct?.let { builder.setBranchProduct(branchProduct) }
    alternatives?.let { builder.setAlternatives(alternatives) }
    builder.setReplaceable(replaceable)
    replacedBy?.let { builder.setReplacedBy(replacedBy) }
    status?.let { builder.setStatus(status) }
    scannedBarcode?.let { builder.setScannedBarcode(scannedBarcode) }
    localIdentifier?.let { builder.setLocalIdentifier(localIdentifier) }
    builder.setLastUpdated(lastUpdated)
    builder.setSelected(selected)
    builder.setShopperSelected(shopperSelected)
    customerSelectedQuantity?.let { builder.setCustomerSelectedQuantity(customerSelectedQuantity) }
    return builder
  }

  /**
   * Computed on every read and never stored. True only when branchProduct exists, its
   * needsBarcodeValidation is set and at least one barcode passes BarcodeUtils.isValid; for
   * example, a flagged product whose two barcodes both fail the check gives false.
   */
  val isBarcodeValidationRequired: Boolean
    get() = if (branchProduct == null) {
      false
    } else {
      branchProduct.needsBarcodeValidation &&
        getValidBarcodes().isNotEmpty()
    }

  /**
   * Returns the branch product's barcodes that pass BarcodeUtils.isValid, in their original order
   * with duplicates kept; a missing product or a null or empty barcode list yields an empty list.
   */
  private fun getValidBarcodes(): List<String> {
    var barcodes = emptyList<String>()
    if (branchProduct != null && branchProduct.barcodes != null
      && branchProduct.barcodes!!.isNotEmpty()
    ) {
      // After this assignment the local var is smart-cast to ArrayList, which is what lets add be
      // called below.
      barcodes = ArrayList()
      // The !! relies on the null check in the condition above.
      for (barcode in branchProduct.barcodes!!) {
        if (BarcodeUtils.isValid(barcode)) barcodes.add(barcode)
      }
    }
    return barcodes
  }

  /**
   * Mutable staging area for Item; properties are set directly or through the chainable setters,
   * each of which returns this builder.
   */
  class Builder {
    /**
     * Every field has a default, so build() on a fresh builder gives an item with null references,
     * zero quantities and false flags.
     */
    var itemId: ItemId? = null
    var quantity = 0f
    var quantityFound = 0f
    var userQuantity = 0f
    var userQuantityFound = 0f
    var shopperPriceAmount: Amount? = null
    var itemType: ProductTypes? = null
    var requester: String? = null
    var isPendingInfo = false
    var saleRestriction: String? = null
    var replaceableType: ReplaceableTypes? = null
    var codeScanRequired = false
    var userBuyUnit: SupportedUnit? = null
    var branchProduct: BranchProduct? = null
    var alternatives: List<ProductAlternative>? = null
    var replaceable = false
    var replacedBy: Item? = null
    var status: ProductStatuses? = null
    var scannedBarcode: String? = null
    var localIdentifier: String? = null
    var lastUpdated: Long = 0
    var selected = false
    var shopperSelected = false
    /**
     * Unlike the other nullable fields, this starts at 0f rather than null; only
     * setCustomerSelectedQuantity(null) or direct assignment makes it null.
     */
    var customerSelectedQuantity: Float? = 0f

    /**
     * Takes a non-null ItemId, so clearing the id needs direct assignment to the property;
     * setBranchProduct and setAlternatives behave the same way.
     */
    fun setItemId(itemId: ItemId): Builder = apply { this.itemId = itemId }

    fun setQuantity(quantity: Float): Builder = apply { this.quantity = quantity }

    fun setQuantityFound(quantityFound: Float): Builder = apply { this.quantityFound = quantityFound }

    fun setUserQuantity(userQuantity: Float): Builder = apply { this.userQuantity = userQuantity }

    fun setUserQuantityFound(userQuantityFound: Float): Builder =
      apply { this.userQuantityFound = userQuantityFound }

    fun setShopperPriceAmount(shopperPriceAmount: Amount?): Builder =
      apply { this.shopperPriceAmount = shopperPriceAmount }

    fun setItemType(itemType: ProductTypes?): Builder = apply { this.itemType = itemType }

    fun setRequester(requester: String?): Builder = apply { this.requester = requester }

    fun setIsPendingInfo(isPendingInfo: Boolean): Builder = apply { this.isPendingInfo = isPendingInfo }

    fun setSaleRestriction(saleRestriction: String?): Builder = apply { this.saleRestriction = saleRestriction }

    fun setReplaceableType(replaceableType: ReplaceableTypes?): Builder =
      apply { this.replaceableType = replaceableType }

    fun setCodeScanRequired(codeScanRequired: Boolean): Builder =
      apply { this.codeScanRequired = codeScanRequired }

    fun setUserBuyUnit(userBuyUnit: SupportedUnit?): Builder = apply { this.userBuyUnit = userBuyUnit }

    fun setBranchProduct(product: BranchProduct): Builder = apply { this.branchProduct = product }

    fun setAlternatives(alternatives: List<ProductAlternative>): Builder =
      apply { this.alternatives = alternatives }

    fun setReplaceable(replaceable: Boolean): Builder = apply { this.replaceable = replaceable }

    fun setReplacedBy(replacedBy: Item?): Builder = apply { this.replacedBy = replacedBy }

    fun setStatus(status: ProductStatuses?): Builder = apply { this.status = status }

    fun setScannedBarcode(scannedBarcode: String?): Builder = apply { this.scannedBarcode = scannedBarcode }

    fun setLocalIdentifier(localIdentifier: String?): Builder = apply { this.localIdentifier = localIdentifier }

    fun setLastUpdated(lastUpdated: Long): Builder = apply { this.lastUpdated = lastUpdated }

    fun setSelected(selected: Boolean): Builder = apply { this.selected = selected }

    fun setShopperSelected(shopperSelected: Boolean): Builder = apply { this.shopperSelected = shopperSelected }

    fun setCustomerSelectedQuantity(customerSelectedQuantity: Float?): Builder =
      apply { this.customerSelectedQuantity = customerSelectedQuantity }

    /**
     * Performs no validation and may be called repeatedly; each call returns a new Item from the
     * builder's current values.
     */
    fun build(): Item {
      return Item(this)
    }
  }
}
