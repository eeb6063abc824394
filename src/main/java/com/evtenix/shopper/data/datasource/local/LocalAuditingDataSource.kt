/*
 * Finds order products present in a newer set but missing from the locally stored one, and reports
 * them. It runs under runBlocking on the IO dispatcher, so the caller waits until logging ends.
 * Each new product goes to Crashlytics and logcat, followed by one non-fatal.
 */
package com.evtenix.shopper.data.datasource.local

import android.util.Log
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object LocalAuditingDataSource {

    @JvmStatic
    fun logProductDiffs(localCursorSet: Set<OrderProductResponse>, orderProducts: Set<OrderProductResponse>) = runBlocking(
        Dispatchers.IO) {
        val differences = arrayListOf<OrderProductResponse>()
        // This set difference uses the items' own equality, unlike the id match below, and the
        // result only reaches logcat.
        val removed = localCursorSet - orderProducts
        Log.d(LocalAuditingDataSource::class.java.simpleName, removed.toString())
        orderProducts.forEach { recentOrderProduct ->
            var added = true
            // A product counts as added when no local entry shares its productDetails id, and two
            // null ids also count as a match. With local ids {1,2} and recent ids {2,3}, only id 3
            // is added.
            localCursorSet.forEach { orderProduct ->
                if (orderProduct.productDetails?.id == recentOrderProduct.productDetails?.id) {
                    added = false
                }
            }
            if (added) {
                differences.add(recentOrderProduct)
            }
        }
        if (differences.size > 0) {
            differences.forEach {
                val log = "name:${it.productDetails?.name}| qty:${it.quantity}| unit_type:${it.displayBuyUnit.shortName}"
                FirebaseCrashlytics.getInstance().log(log)
                Log.d(LocalAuditingDataSource::class.java.simpleName, log)
            }
            // Report a non-fatal so the logged lines above get sent along with it
            try {
                throw RuntimeException("")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


}
