/*
 * True only for a strictly positive multiplier, so the default 0.0 gives false.
 */
@file:JvmName("DeliveryModelKt")

package com.evtenix.shopper.android.ui.recentorders.model

fun DeliveryModel.haveMultiplier() = multiplier > 0
