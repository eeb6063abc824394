/*
 * Names three notification groups whose toString yields the key string instead of the enum
 * constant name.
 */
package com.evtenix.shopper.android.notification.entities

enum class NotificationGroup(private  val key: String) {
  PUSH("com.evtenix.shopper.android.PUSH_NOTIFICATION"),
  CHAT("com.evtenix.shopper.android.CHAT"),
  INSTRUCTION("com.evtenix.shopper.android.INSTRUCTION");
  override fun toString(): String {
    return key
  }
}
