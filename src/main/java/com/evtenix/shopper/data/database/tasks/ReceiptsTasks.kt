/*
 * Updates one column of receipt rows matching a receipt_id through the wrapped content resolver,
 * each call in a fresh coroutine on Dispatchers.IO. Calls return immediately and are unordered
 * relative to one another; the optional listener is the only completion signal.
 */
package com.evtenix.shopper.data.database.tasks

import android.content.ContentValues

import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.sql.Receipt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiptsTasks(val contentResolver: ContentResolverWrapper) {
    fun update(receiptId: String, processed: Int, listener: OnAsyncTaskFinished?) {
        CoroutineScope(Dispatchers.IO).launch {
            val values = ContentValues().apply { put("processed", processed) }
            contentResolver.update(Receipt.CONTENT_URI, values,
                    "receipt_id = ?", arrayOf(receiptId))
            // Invoked on an IO worker thread, and skipped if the update throws.
            listener?.onFinished()
        }
    }

    fun update(receiptId: String, canBeDeleted: Boolean, listener: OnAsyncTaskFinished?) {
        CoroutineScope(Dispatchers.IO).launch {
            val values = ContentValues().apply { put("can_be_deleted", canBeDeleted) }
            contentResolver.update(Receipt.CONTENT_URI, values,
                    "receipt_id = ?", arrayOf(receiptId))
            listener?.onFinished()
        }
    }
}
