/*
 * Declares one callback for signalling that an API token is no longer valid.
 */
package com.evtenix.shopper.android.ui.views

interface ApiTokenIsNotValidErrorView {
    fun apiTokenIsNotValidAnymore()
}
