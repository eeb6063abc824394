/*
 * Holds a top-level tag constant, visible to Java as OrderTransferPresenterKt.
 */
@file:JvmName("OrderTransferPresenterKt")

package com.evtenix.shopper.android.ui.orders.transfer

const val TAG = "OrderTransferPresenter"
