/*
 * Abstracts starting the receipt upload, and ContextServiceManager implements it with an Android
 * Context.
 */
package com.evtenix.shopper.android.ui.checkout.receipt

interface ServiceManager {
    fun startUploadReceiptsService(
        orderId: String,
        orderUuid: String,
        receiptImagePath: String,
        receiptId: String
    )
}
