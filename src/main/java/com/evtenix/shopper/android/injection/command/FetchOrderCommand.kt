/*
 * Reads every row of the order table through the injected content resolver and returns each one as
 * an OrderResponse, in cursor order and without filtering.
 */
package com.evtenix.shopper.android.injection.command

import android.database.Cursor

import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.sql.Order

class FetchOrderCommand: OrderCommand {
    override fun executeQuery(): List<OrderResponse> {
        val models = ArrayList<OrderResponse>()
        val cursor: Cursor? = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, null, null, null, null)
        if (cursor?.count ?: 0 > 0) {
            try {
                while (cursor!!.moveToNext()) {
                    models.add(OrderResponse.cursorToOrder(cursor))
                }

            } catch (e: Exception) {

            } finally {
                // Closing in finally releases the cursor even when cursorToOrder throws; the
                // exception is swallowed and the rows read so far are returned.
                cursor!!.close()
            }
        } else {
            cursor?.close()
        }
        return models
    }
}
