/*
 * Reads every row of the order table through the injected content resolver, keeps only rows whose
 * type is DELIVERY, and returns them ordered by deliveryIndex.
 */
package com.evtenix.shopper.android.injection.command

import android.database.Cursor

import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.sql.Order

class FetchDeliveryOrderCommand: OrderCommand {
    override fun executeQuery(): List<OrderResponse> {
        val models = ArrayList<OrderResponse>()
        val cursor: Cursor? = Injection.getContentResolverWrapper().query(Order.CONTENT_URI, null, null, null, null)
        // A null cursor gives a count of 0 and falls to the else branch, where the safe-call close
        // does nothing.
        if (cursor?.count ?: 0 > 0) {
            try {
                while (cursor!!.moveToNext()) {
                    val model = OrderResponse.cursorToOrder(cursor)
                    if (model.type == OrderTypes.DELIVERY) {
                        models.add(model)
                    }
                }
                // Sorting runs only after all rows are read, so if reading throws, the rows
                // gathered so far come back unsorted.
                models.sortBy { it.deliveryIndex }
            } catch (e: Exception) {

            } finally {
                cursor!!.close()
            }
        } else {
            cursor?.close()
        }
        return models
    }
}
