/*
 * Keys an item by order, product and optional alternative; equality compares all three.
 */
package com.evtenix.shopper.domain.models

data class ItemId(
  val orderId: String,
  val productId: Long,
  val alternativeId: String? = null
)
