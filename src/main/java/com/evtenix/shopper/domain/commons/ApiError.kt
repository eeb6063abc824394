/*
 * Holds an API error body and picks which message to show a user.
 */
package com.evtenix.shopper.domain.commons

import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse

data class ApiError(
    val error: String?,
    private val userErrorMessage: String?,
    val issueList: List<GenericIssueResponse>? = null
) {

    /**
     * Prefers the user message and then the raw error, treating blank as absent. For example,
     * userErrorMessage " " with error "X" yields "X".
     */
    val humanMessageError: String? get() = when {
        !userErrorMessage.isNullOrBlank() -> userErrorMessage
        !error.isNullOrBlank() -> error
        else -> null
    }
}
