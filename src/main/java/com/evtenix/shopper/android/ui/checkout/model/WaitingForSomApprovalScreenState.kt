/*
 * Declares a state class that has no fields or members, so instances carry no data.
 */
package com.evtenix.shopper.android.ui.checkout.model

class WaitingForSomApprovalScreenState {
}
