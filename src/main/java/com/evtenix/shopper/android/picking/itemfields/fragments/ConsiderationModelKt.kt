/*
 * Converts a consideration between the domain Consideration and the parcelable ConsiderationModel,
 * copying title and description unchanged.
 */
@file:JvmName("ConsiderationModelKt")

package com.evtenix.shopper.android.picking.itemfields.fragments

import com.evtenix.shopper.logic.model.product.Consideration

fun Consideration.toModel(): ConsiderationModel = ConsiderationModel(title, description)

fun ConsiderationModel.toDomain(): Consideration = Consideration(title, description)
