/*
 * Maps the type strings that notifications carry to enum constants, with a lookup that falls back
 * to null.
 */
package com.evtenix.shopper.android.notification.entities

enum class NotificationType(val type: String) {
  ORDER_ASSIGNED("shopper-order-assigned"),
  ORDER_REVOKED("shopper-order-revoked"),
  SHOPPER_DISCONNECTION("shopper-autologout"),
  SHOPPER_ORDER_SUGGESTION_COMPLETED("order-suggestion-completed"),
  SHOPPER_ORDER_NEW_CHAT_MESSAGE("order-shopper-new-chat-message"),
  SHOPPING_GENERIC("shopping-generic");

  companion object {
    /**
     * Scans the constants for an exact, case-sensitive match on type, so "shopping-generic" gives
     * SHOPPING_GENERIC, while unknown or differently cased strings give null that callers must
     * handle.
     */
    fun from(type: String): NotificationType? {
      NotificationType.values().forEach {
        if (it.type == type) return it
      }
      return null
    }
  }
}
