/*
 * Converts product considerations between domain and parcelable forms by passing each entry, in
 * order, through the single-consideration converters. A null list stays null.
 */
@file:JvmName("ProductConsiderationModelKt")

package com.evtenix.shopper.android.picking.itemfields.fragments

import com.evtenix.shopper.logic.model.product.ProductConsideration

fun ProductConsideration.toModel(): ProductConsiderationModel = ProductConsiderationModel(
    pickingConsiderations?.map { it.toModel() }
)

fun ProductConsiderationModel.toDomain(): ProductConsideration = ProductConsideration(
    pickingConsiderations?.map { it.toDomain() }
)
