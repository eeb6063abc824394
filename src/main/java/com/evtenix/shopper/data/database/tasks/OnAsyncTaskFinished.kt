/*
 * Single-method callback that ReceiptsTasks invokes after a background update completes.
 */
package com.evtenix.shopper.data.database.tasks

interface OnAsyncTaskFinished {
    fun onFinished()
}
