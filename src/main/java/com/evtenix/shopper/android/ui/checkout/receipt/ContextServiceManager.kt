/*
 * Starts UploadReceiptsService through the held Context, passing the order ids, the receipt id and
 * the image path as string intent extras.
 */
package com.evtenix.shopper.android.ui.checkout.receipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtenix.shopper.android.services.UploadReceiptsService

class ContextServiceManager(
    val context: Context
) : ServiceManager {

    override fun startUploadReceiptsService(
        orderId: String,
        orderUuid: String,
        receiptImagePath: String,
        receiptId: String
    ) {

        // The service can read these values back only under these exact key strings.
        val bundle = Bundle()
        bundle.putString("order_id", orderId)
        bundle.putString("order_uuid", orderUuid)
        bundle.putString("receipt_filepath", receiptImagePath)
        bundle.putString("receipt_id", receiptId)

        val intent = Intent(context, UploadReceiptsService::class.java)
            .putExtras(bundle)

        // A started-service request, so this returns without waiting for the upload.
        context.startService(intent)
    }
}
