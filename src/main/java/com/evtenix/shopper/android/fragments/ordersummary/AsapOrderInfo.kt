/*
 * Immutable value wrapping a single enabled flag, with data-class equality and copy.
 */
package com.evtenix.shopper.android.fragments.ordersummary

data class AsapOrderInfo(val enabled:Boolean)
