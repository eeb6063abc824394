/*
 * Throwable that carries an HTTP reason, a user message, a status code and a category.
 */
package com.evtenix.shopper.android.network.error

class PresentationError(
    var error: String? = null,
    var errorMessage: String? = null,
    var code: Int? = null,
    var type: Type
) : Throwable(errorMessage)
