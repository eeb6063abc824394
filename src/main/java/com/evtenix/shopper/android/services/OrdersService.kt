/*
 * Recomputes an order's summary figures from its product rows. onHandleIntent reads an order_id
 * extra, queries that order's products through the content resolver, and adds up price times a
 * status-dependent quantity for each row. It then writes total, unique_items and total_items back
 * to the matching order row. If the order_id extra is missing, it only records a Crashlytics log
 * message.
 */
package com.evtenix.shopper.android.services

import android.app.IntentService
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.util.Log
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.currencyHasFractionDigits
import com.evtenix.shopper.commons.ProductStatuses
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Custom service that will run the algorithm that calculates the amount
 * paid in an order
 */
class OrdersService : IntentService(OrdersService::class.java.simpleName), CoroutineScope {

    /**
     * Parent job of this service's coroutine scope; it is combined with the Main dispatcher below.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Replaced from the extras on every handled intent, so it holds the id of the most recent
     * request.
     */
    internal var orderId: String? = null

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val extras = intent.extras
        orderId = extras?.getString("order_id")
        orderId?.let { id ->
            val cursor = contentResolver.query(
                Product.CONTENT_URI,
                null,
                "order_id = ?",
                arrayOf(id),
                null
            )
            cursor?.let {
                // Running sums over all product rows of the order; they stay zero when the cursor
                // has no rows.
                var total = 0.0
                var totalItems = 0
                var uniqueItems = 0
                var amountFormatResponse: String? = null
                while (cursor.moveToNext()) {
                    val quantityFound = cursor.getDouble(cursor.getColumnIndex("quantity_found"))
                    val statusStr = cursor.getString(cursor.getColumnIndex("status"))
                    // Throws if the stored status string does not name a ProductStatuses constant.
                    val status = ProductStatuses.valueOf(statusStr)
                    val quantity = cursor.getDouble(cursor.getColumnIndex("quantity"))
                    var totalAmount: Double = 0.0
                    // A null shopper price leaves the unit price at 0.0, so that row adds nothing
                    // to total but still counts toward the item counts.
                    if (!cursor.isNull(cursor.getColumnIndex("shopper_price"))) {
                        val amountValue = cursor.getDouble(cursor.getColumnIndex("shopper_price"))
                        totalAmount = amountValue ?: 0.0
                    }
                    // Overwritten on every row, so the currency of the last row decides the
                    // rounding below.
                    amountFormatResponse = cursor.getString(cursor.getColumnIndex("shopper_price_currency"))
                    var amountFound: Double = quantityFound
                    // NOT_FOUND and REVIEW rows are priced at the requested quantity, not the
                    // found one; for example, quantity 3 at 2.5 adds 7.5.
                    if (status === ProductStatuses.NOT_FOUND || status === ProductStatuses.REVIEW) {
                        amountFound = quantity
                    }

                    if (status === ProductStatuses.REPLACED) {
                        val replacedBy = cursor.getString(cursor.getColumnIndex("replaced_by"))
                        val gson = Gson()
                        // Without replacement JSON, a REPLACED row keeps its own found quantity
                        // and shopper price.
                        if (Utils.checkStringNotNullOrEmpty(replacedBy)) {
                            val product =
                                gson.fromJson(cursor.getString(cursor.getColumnIndex("replaced_by")), OrderProduct::class.java)
                            amountFound = product.quantityFound.toDouble()
                            val shopperPriceAmount = product.shopperPriceAmountResponse?.value;
                            val branchPriceAmount = product.branchPriceAmountResponse?.value;

                            // Prefers the replacement's shopper price, then its branch price, then
                            // 0.0.
                            val amountPrice: Double = shopperPriceAmount ?: (branchPriceAmount ?: 0.0)
                            totalAmount = amountPrice
                        }
                    }
                    total += amountFound * totalAmount
                    // Truncates each row's quantity separately, so 1.5 and 2.7 contribute 1 and 2.
                    totalItems += amountFound.toInt()
                    ++uniqueItems
                }
                cursor.close()
                amountFormatResponse?.let {
                    // For example, a summed total of 1234.7 becomes 1234.0 when the currency has
                    // no fraction digits.
                    if (it.isNotEmpty() && !currencyHasFractionDigits(it)) {
                        // Currencies without fraction digits keep a whole-number total
                        total = total.toInt().toDouble()
                    }
                } ?: run {
                    // Runs when the last row had no currency; a failure is only logged, and the
                    // summed total is written unchanged.
                    try {
                        OrderRepository.getInstance().getDefaultCurrencyCode(orderId)
                    } catch (error: Exception) {
                        Log.w(OrdersService::class.java.simpleName, "Error trying to get the default currency code: " + error)
                    }
                }

                val values = ContentValues()
                values.put("total", total)
                values.put("unique_items", uniqueItems)
                values.put("total_items", totalItems)

                // The id must parse as a Long, or toLong throws before any update is made.
                contentResolver.update(
                    ContentUris.withAppendedId(Order.CONTENT_URI, id.toLong()),
                    values,
                    null,
                    null
                )
            }
        } ?: run {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("An order id was expected but the value was null")
        }
    }
}
