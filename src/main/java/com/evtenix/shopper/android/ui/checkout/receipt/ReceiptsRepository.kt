/*
 * Creates a receipt on the server for an order, then on success stores it locally through
 * ReceiptsInsertTask and, when a callback is given, hands it on for upload. Card details are
 * normalised before the request. One idempotency key is generated up front, so the local record
 * and the upload callback get the same value. The caller's completion runs only when the insert
 * task reports that it has finished.
 */
package com.evtenix.shopper.android.ui.checkout.receipt

import com.evtenix.shopper.android.asynctasks.ReceiptsInsertTask
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.OrderCallback
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.responses.Receipt
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.android.utils.RandomIdGenerator
import com.evtenix.shopper.android.utils.ReceiptsManager
import com.evtenix.shopper.android.utils.Utils
import com.google.gson.Gson
import retrofit.client.Response

object ReceiptsRepository {

    fun createReceipt(
        orderId: String,
        total: Double,
        card: ShopperCard,
        receiptImagePath: String,
        receiptFieldsMap: Map<String, ReceiptField>,
        codeId: String?,
        view: Any?,
        completion: () -> Unit,
        callback: UploadReceiptCallback?
    ) {
        // cardType is forced non-null at the RestApi call below, so a card without a type throws
        // before any request is made.
        val cardType = card.cardType
        val cardName = if (Utils.checkStringNotNullOrEmpty(card.name)) card.name else null
        val cardId = if (Utils.checkStringNotNullOrEmpty(card.id)) card.id else null
        // The icon set is kept as a JSON string, or null when the card has none.
        val iconSet = if (card.iconSet != null) Gson().toJson(card.iconSet) else null
        val receiptFields = ReceiptsManager.generateReceiptFieldsRequest(receiptFieldsMap)
        val scanDataVO = ReceiptsManager.generateScanDataRequest(receiptFieldsMap)
        // The server call identifies the order by this UUID from OrderRepository, not by orderId.
        val uuid = OrderRepository.getInstance().getUUID(orderId)
        val idempotencyKey = RandomIdGenerator.generateIdempotencyKey()

        RestApi.createReceipt(
            uuid,
            total,
            cardType!!,
            receiptFields,
            scanDataVO,
            cardId,
            codeId,
            object : OrderCallback<Receipt>(view) {
                override fun success(receipt: Receipt, response: Response) {
                    ReceiptsInsertTask.createReceiptTask(
                        orderId,
                        receipt.receiptId,
                        uuid,
                        idempotencyKey,
                        total,
                        cardType,
                        cardName,
                        receiptImagePath,
                        cardId,
                        iconSet,
                        0,
                        receiptFieldsMap,
                        OnAsyncTaskFinished { completion.invoke() }
                    ).execute()

                    // This runs right after execute() is called, not from the finished lambda, so
                    // it does not wait for the local insert to complete.
                    if (callback != null)
                        callback.startUploadReceiptsService(
                            orderId,
                            uuid,
                            receiptImagePath,
                            idempotencyKey,
                            receipt.receiptId
                        )
                }
            }
        )
    }

    /**
     * Unlike ServiceManager, this takes five values, including the idempotency key, and the call
     * above passes that key before the receipt id.
     */
    interface UploadReceiptCallback {
        fun startUploadReceiptsService(
            orderId: String,
            orderUUID: String,
            receiptImagePath: String,
            finalIdempotencyKey: String,
            receiptId: String
        )
    }
}
