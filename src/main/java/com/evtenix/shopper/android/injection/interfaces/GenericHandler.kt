/*
 * A callback contract with a success signal and a failure signal, neither carrying data.
 */
package com.evtenix.shopper.android.injection.interfaces

interface GenericHandler {
    fun onSuccess()
    fun onFailure()
}
