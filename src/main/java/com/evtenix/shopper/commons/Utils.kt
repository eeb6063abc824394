package com.evtenix.shopper.commons

import android.database.Cursor
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

object Utils {

    @JvmStatic
    fun checkStringNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun checkStringNotNullOrBlank(text: String?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun checkListNotEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()

    /**
     * Runs block only when both values are non-null; otherwise returns null.
     */
    inline fun <T1 : Any, T2 : Any, R> multiLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? =
        if (first != null && second != null) block(first, second) else null

    inline fun <T1 : Any, T2 : Any, R> multiLetElse(
        first: T1?,
        second: T2?,
        ifBlock: (T1, T2) -> R,
        elseBlock: () -> R
    ): R = if (first != null && second != null) ifBlock(first, second) else elseBlock()

    /**
     * Same inputs give the same id, so an alternative added twice keeps one id.
     */
    @JvmStatic
    fun generateAlternativeId(orderUuid: String, productId: String, name: String?, requester: String): String =
        UUID.nameUUIDFromBytes("$orderUuid|$productId|$name|$requester".toByteArray()).toString()

    /**
     * FULL keeps the name; PARTIAL gives the first name and the last name's initial ("Ana P.");
     * BASIC only the first name. A null or blank name is returned as it is.
     */
    @JvmStatic
    fun solveCustomerNameBasedOnLimitInfoLevel(customerName: String?, limitInfoLevel: LimitInfoLevel): String? {
        if (customerName.isNullOrBlank()) return customerName
        // The order keeps the name as "first|last" (CustomerResponse.getFullName).
        val names = customerName.trim().split(Regex("[|\\s]+"))
        return when (limitInfoLevel) {
            LimitInfoLevel.FULL -> names.joinToString(" ")
            LimitInfoLevel.PARTIAL ->
                if (names.size > 1 && names.last().isNotEmpty()) "${names.first()} ${names.last().first()}." else names.first()
            LimitInfoLevel.BASIC -> names.first()
        }
    }

    /**
     * Reads customer_name, type and delivery_status of the current order row and limits the name
     * to what that order may show.
     */
    @JvmStatic
    fun solveCustomerNameFromOrderCursor(cursor: Cursor): String? {
        val customerName = cursor.getString(cursor.getColumnIndex("customer_name"))
        val orderType = OrderTypes.valueOf(cursor.getString(cursor.getColumnIndex("type")))
        val deliveryStatus = OrderStatuses.valueOf(cursor.getString(cursor.getColumnIndex("delivery_status")))
        return solveCustomerNameBasedOnLimitInfoLevel(customerName, getLimitedInfoLevel(orderType, deliveryStatus))
    }

    /**
     * "4.50" gives "4.5" and "3.0" gives "3"; text that is not a number is returned unchanged.
     */
    @JvmStatic
    fun formatDoubleValues(value: String): String =
        value.toDoubleOrNull()?.let { DecimalFormat("0.##").format(it) } ?: value

    /**
     * Current UTC time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    @JvmStatic
    fun getCurrentTimeFormatted(): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Calendar.getInstance().time)
    }

    fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000
}
