/*
 * Sets the processed flag of one stored receipt by updating its row through the app's content
 * resolver wrapper.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.ContentValues
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.sql.Receipt
import com.evtenix.shopper.data.datasource.ReceiptLocalDataSource

internal class LocalReceiptDataSource(
    val contentResolverWrapper: ContentResolverWrapper
) : ReceiptLocalDataSource {

    override suspend fun updateReceipt(receiptId: String, processed: Int, onComplete: (Unit) -> Unit) {
        val values = ContentValues().apply {
            put("processed", processed)
        }

        // Binds receiptId as a selection argument and ignores the returned row count, so
        // onComplete runs even when no receipt matched.
        contentResolverWrapper.update(
                Receipt.CONTENT_URI,
                values,
                "receipt_id = ?",
                arrayOf(receiptId))

        onComplete(Unit)
    }
}
