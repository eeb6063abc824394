/*
 * Holds a notification's type, order id and message as a row read back through DBFlow.
 */
package com.evtenix.shopper.android.notification.models

import com.evtenix.shopper.android.notification.entities.NotificationType
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

data class PendingNotification(
    var id: Int = 0,
    var type: NotificationType? = null,
    var orderId: String? = null,
    var message: String? = null) {
  companion object {
    fun all(): List<PendingNotification> {
      // Selects every stored row with no filter or ordering, so each call runs a fresh query.
      return (SQLite.select() from PendingNotification::class).queryList()
    }
  }
}
