/*
 * String constants for user roles, the chat provider id, and the keys for role and actionable
 * attributes.
 */
package com.evtenix.chat.core

internal object Constant {
    const val ROLE_SHOPPER = "shopper"
    const val ROLE_CUSTOMER = "customer"
    const val ROLE_UNKNOWN = "unknown"
    const val SENDBIRD_PROVIDER_ID = "sendbird"
    const val KEY_ROLE = "role"
    const val KEY_ACTIONABLE_ATTRIBUTES = "actionable_attributes"
}
