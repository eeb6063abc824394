/*
 * Pairs a user id with a role string, and data class equality compares both fields.
 */
package com.evtenix.chat.core.domain.model

data class ChatAuthenticatorUser(
    val id: String,
    val role: String
)
