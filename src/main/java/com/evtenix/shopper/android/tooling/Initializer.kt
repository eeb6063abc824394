/*
 * Defines callbacks for components that react to a shopper's login and logout.
 */
package com.evtenix.shopper.android.tooling

interface Initializer {
    fun onSuccesfulLogin(shopperId: String)
    fun onLogout()
}
