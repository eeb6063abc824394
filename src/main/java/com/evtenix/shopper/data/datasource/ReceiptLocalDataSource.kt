/*
 * Declares one suspend operation that sets a receipt's processed value and signals completion
 * through onComplete.
 */
package com.evtenix.shopper.data.datasource

interface ReceiptLocalDataSource {
    suspend fun updateReceipt(receiptId: String, processed: Int, onComplete: (Unit) -> Unit)
}
