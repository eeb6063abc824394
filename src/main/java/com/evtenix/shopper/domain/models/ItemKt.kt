/*
 * Derives yes/no facts about an Item from its buy units, type, requester, replacement and product
 * id, comparing enums by name and tolerating nulls.
 */
@file:JvmName("ItemKt")

package com.evtenix.shopper.domain.models

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.enums.UnitType

/**
 * Check if the user chose a buy unit different from the product's buy unit.
 */
fun Item.hasUserBuyUnit(): Boolean =
    userBuyUnit != null && userBuyUnit.type != branchProduct?.buyUnit?.type

/**
 * Case-insensitive name match; with no product, buy unit or type, the receiver is null and the
 * result is false.
 */
fun Item.isCountable(): Boolean =
    branchProduct?.buyUnit?.type?.name.equals(UnitType.COUNTABLE.name, true)

fun Item.isMeassurable(): Boolean =
    branchProduct?.buyUnit?.type?.name.equals(UnitType.MEASURABLE.name, true)

fun Item.isCustomProduct(): Boolean =
    itemType == ProductTypes.ORDER_CUSTOM_PRODUCT

fun Item.isCustomProductCreatedByCustomer(): Boolean =
    isCustomProduct() && requester != null && requester == Requester.CUSTOMER.name

fun Item.hasAReplaced(): Boolean = replacedBy != null

fun Item.isRequesterByShopper(): Boolean = Requester.SHOPPER.name == requester

fun Item.isProductCreatedByShopper(): Boolean = isRequesterByShopper() && isCustomProduct()

/**
 * Callable on a null Item; a negative product id, or any null along the chain, gives true, while
 * id 0 gives false.
 */
val Item?.isNotYetCreated: Boolean
  get() = this?.branchProduct?.id?.let { it < 0 } ?: true
