/*
 * Declares one lookup for the default identification reason text, leaving its source to
 * implementers.
 */
package com.evtenix.shopper.android.injection

interface AppResourceWrapper {
    fun getDefaultIdentificationReason(): String
}
