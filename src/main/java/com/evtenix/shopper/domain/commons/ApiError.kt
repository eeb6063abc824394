package com.evtenix.shopper.domain.commons

data class ApiError(val error: String?, private val userErrorMessage: String?) {

    /**
     * A non-blank user-facing message wins over the raw error; blank strings count as absent, so
     * this returns null only when both are null or blank.
     */
    val humanMessageError: String? get() = when {
        !userErrorMessage.isNullOrBlank() -> userErrorMessage
        !error.isNullOrBlank() -> error
        else -> null
    }
}
