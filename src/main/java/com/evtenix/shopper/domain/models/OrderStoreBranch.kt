/*
 * Holds a store branch for an order: location, names, image fields, brand colour and current flag.
 */
package com.evtenix.shopper.domain.models

data class OrderStoreBranch(
  var id: Long,
  var address: String? = null,
  var storeName: String? = null,
  var branchName: String,
  var latitude: Double,
  var longitude: Double,
  var image: String?,
  var imageUrl: String,
  var storeBrandColor: String,
  var isCurrent: Boolean
)
