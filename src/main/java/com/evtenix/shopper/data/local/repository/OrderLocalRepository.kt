/*
 * Reads an order's currency code from the order content provider on the IO dispatcher.
 * getDefaultCurrencyCode first queries the row whose id matches. If that gives nothing, it takes
 * the first row of an unfiltered query. If both fail, it logs the order id to Crashlytics and
 * throws. getInstance creates a new repository on every call.
 */
package com.evtenix.shopper.data.local.repository

import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.sql.Order
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

class OrderLocalRepository private constructor(
    val contentResolverWrapper: ContentResolverWrapper
) {

    suspend fun getDefaultCurrencyCode(orderId: String): String =
        withContext(Dispatchers.IO) {
            val projection = arrayOf("currency_code")
            // A null cursor, an empty cursor or a null column value yields null, which passes
            // through the Elvis operator to the next query.
            contentResolverWrapper.query(
                Order.CONTENT_URI,
                projection,
                "id = ?",
                arrayOf(orderId),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex("currency_code"))
                } else {
                    null
                }
            } ?: contentResolverWrapper.query(
                Order.CONTENT_URI,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Fallback: takes the currency of whichever order row comes first when the
                    // requested order has none.
                    cursor.getString(cursor.getColumnIndex("currency_code"))
                } else {
                    null
                }
            } ?: FirebaseCrashlytics.getInstance().log("orderId: $orderId").run {
                // log returns Unit, so run only throws after logging, and the function never
                // returns null.
                throw IllegalStateException("Order has not a default Currency Code")
            }
        }

    companion object {
        /**
         * Builds a fresh instance on every call and caches nothing.
         */
        @JvmStatic
        fun getInstance(contentResolverWrapper: ContentResolverWrapper): OrderLocalRepository =
            OrderLocalRepository(contentResolverWrapper)
    }
}
