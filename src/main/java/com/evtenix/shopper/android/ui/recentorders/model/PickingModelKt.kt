/*
 * True only when multiplier exceeds zero, so the default 0.0 yields false.
 */
@file:JvmName("PickingModelKt")

package com.evtenix.shopper.android.ui.recentorders.model

fun PickingModel.haveMultiplier() = multiplier > 0
