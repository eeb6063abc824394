/*
 * Empty receipt-fields state class that declares no properties or members.
 */
package com.evtenix.shopper.android.ui.checkout.model

class ReceiptFieldsScreenState()
