/*
 * Empty sealed base type for checkout screen states, with no members of its own.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class CheckoutScreenState
