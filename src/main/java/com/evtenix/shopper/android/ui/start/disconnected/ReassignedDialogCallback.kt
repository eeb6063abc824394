/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.evtenix.shopper.android.ui.start.disconnected

internal object ReassignedDialogCallback : () -> Unit {
    override fun invoke() {
    }
}
