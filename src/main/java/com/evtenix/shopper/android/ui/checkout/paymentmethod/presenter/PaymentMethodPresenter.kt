/*
 * Drives the checkout screen where the shopper picks a payment method, and handles creating and
 * uploading a receipt for the chosen card. Refreshing stores the order id and asks OrderRepository
 * to update the order, passing this presenter as the handler. Its onFinishedUpdate callback
 * fetches and saves the shopper's payment methods and then rebuilds the item list from the order's
 * allowed payment strings. Selecting a method creates a receipt through ReceiptsRepository, whose
 * upload callback fetches upload information and starts an S3 upload worker for the receipt image.
 * onFinishedUpdate reads the stored orderId with !!, so onRefreshContainer must run before the
 * update completes.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod.presenter

import android.util.Log
import com.evtenix.shopper.android.enums.ShopperCardTypes
import com.evtenix.shopper.android.enums.UploadStrategyType
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.ShopperRepository
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.checkout.paymentmethod.PaymentMethodContract
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter.PaymentItemWrapper
import com.evtenix.shopper.android.ui.checkout.receipt.ReceiptsRepository
import com.evtenix.shopper.android.upload.UploadFileManager
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.logic.model.upload.UploadInformationModel
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperPaymentMethodsUseCase
import kotlinx.coroutines.launch

class PaymentMethodPresenter(private val fetchAndSaveShopperPaymentMethodsUseCase: FetchAndSaveShopperPaymentMethodsUseCase,
                             private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
                             private val uploadFileManager: UploadFileManager) : BasePresenter<PaymentMethodContract.View>(),
        PaymentMethodContract.Presenter,
        OrderRepository.UpdateOrderHandler {

    /**
     * Written by onRefreshContainer and read in onFinishedUpdate; it stays null until the first
     * refresh.
     */
    private var orderId: String? = null

    override fun onRefreshContainer(orderId: String) {
        this.orderId = orderId

        // The UUID lookup is forced with !!, so an order id without a UUID throws here rather than
        // skipping the update.
        Utils.multiLet(getOrderUUIDUseCase.execute(orderId)!!, view) { orderUUID, view ->
            OrderRepository.getInstance().updateOrder(orderUUID,
                    view,
                    this)
        }
    }

    /**
     * override callback method
     */
    override fun onFinishedUpdate() {
        // Runs in presenterScope, so the fetch is tied to the presenter's coroutine scope.
        presenterScope.launch {
            // The error branch only shows the handled error while a view is attached, and the
            // success branch rebuilds the list for the stored order.
            fetchAndSaveShopperPaymentMethodsUseCase.execute().fold(
                    { handlerError ->
                        if (isViewAttached()) view?.showHandlerError(handlerError.handledError)
                    },
                    { onLoadCardItems(orderId!!) }
            )
        }
    }

    override fun onLoadCardItems(orderId: String) {
        val paymentMethodWrapperList = ArrayList<PaymentItemWrapper>()
        // Items are added in the order the allowed methods are returned, and a repeated string
        // adds its items again. For example, ["personal", "store_branch"] gives separator,
        // personal, store branch, separator.
        for (allowedPayment in OrderRepository.getInstance().retrieveAllowedPaymentMethods(orderId)) {
            // Strings not listed here add nothing.
            when (allowedPayment) {
                "mimerix_others" -> addOtherShopperCardItem(paymentMethodWrapperList)
                "personal" -> addPersonalCardItem(paymentMethodWrapperList)
                "store_branch" -> addStoreBranchItem(paymentMethodWrapperList)
                "mimerix_personal" -> addShoperCardItems(paymentMethodWrapperList, orderId)
            }
        }

        // The list is built even when no view is attached, but it is only shown while one is.
        if (isViewAttached()) {
            view?.updateCardItemList(paymentMethodWrapperList)
            view?.displayCards()
        }
    }

    override fun onReceivedCardFromActivityNavigation(selectedCard: ShopperCard) {
        // A card returned from another screen is wrapped as an ITEM_MIMERIX_OTHERS entry and
        // inserted into the shown list, not into any stored list.
        val newCard = PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_MIMERIX_OTHERS, selectedCard)
        if (isViewAttached()) {
            view?.insertItemOnList(newCard)
        }
    }

    override fun onSelectPaymentMethod(orderId: String,
                                       selectedCard: ShopperCard,
                                       receiptFieldMap: HashMap<String, ReceiptField>,
                                       totalInputted: Double,
                                       imagePath: String) {
        // ReceiptsRepository calls this callback to start the image upload for the receipt it
        // created.
        val uploadReceiptCallback: ReceiptsRepository.UploadReceiptCallback = object : ReceiptsRepository.UploadReceiptCallback {
            override fun startUploadReceiptsService(orderId: String,
                                                    orderUUID: String,
                                                    receiptImagePath: String,
                                                    finalIdempotencyKey: String,
                                                    receiptId: String) {
                uploadFileManager.fetchUploadFileInformationForReceipt("image/jpeg",
                        orderUUID,
                        "receipt_snapshot",
                        UploadStrategyType.S3, {
                    // Only the first upload information entry is used.
                    uploadReceiptS3(it[0], imagePath, orderUUID, orderId = orderId, receiptId = receiptId)
                }, {
                    // A failed fetch is only logged at INFO level, and the view gets no feedback.
                    CustomCrashlyticsLogger().log(Log.INFO, "PaymentMethodPresenter",
                            it.message ?: "FetchUploadFileInformation Error")
                })
            }
        }

        // The completion lambda tells the view the task is finished, while the S3 upload continues
        // separately through the callback.
        ReceiptsRepository.createReceipt(orderId, totalInputted, selectedCard, imagePath, receiptFieldMap, null, view, {
            view?.onFinishTask()
        }, uploadReceiptCallback)
    }

    override fun uploadReceiptS3(uploadInformationModel: UploadInformationModel,
                                 imgPath: String,
                                 orderUUID: String,
                                 orderId: String,
                                 receiptId: String) {
        // The worker is launched from presenterScope, with orderId and receiptId passed by name.
        presenterScope.launch {
            uploadFileManager.launchUploadFileS3Worker(uploadInformationModel,
                    imgPath,
                    orderUUID,
                    orderId = orderId,
                    receiptId = receiptId)
        }
    }

    private fun addShoperCardItems(paymentItemWrappers: MutableList<PaymentItemWrapper>, orderId: String) {
        // Adds one ITEM_MIMERIX entry for each card stored in preferences for this order.
        for (card in ShopperRepository.getInstance().retrieveCardsFromPreferences(orderId)) {
            paymentItemWrappers.add(PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_MIMERIX, card))
        }
    }

    private fun addPersonalCardItem(paymentItemWrappers: MutableList<PaymentItemWrapper>) {
        // A placeholder card with an empty name and id; only its PERSONAL card type marks it.
        val personalCart = ShopperCard()
        personalCart.name = ""
        personalCart.id = ""
        personalCart.cardType = ShopperCardTypes.PERSONAL

        // A separator goes before the personal item, while the store branch item puts its
        // separator after itself.
        paymentItemWrappers.add(PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_SEPARATOR, null))
        paymentItemWrappers.add(PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_PERSONAL, personalCart))
    }

    private fun addOtherShopperCardItem(paymentItemWrappers: MutableList<PaymentItemWrapper>) {
        paymentItemWrappers.add(PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_ADD_OTHER_CARD, null))
    }

    private fun addStoreBranchItem(paymentItemWrappers: MutableList<PaymentItemWrapper>) {
        // A placeholder card, like the personal one, marked only by its STOREBRANCH type.
        val storeBranch = ShopperCard()
        storeBranch.name = ""
        storeBranch.id = ""
        storeBranch.cardType = ShopperCardTypes.STOREBRANCH

        paymentItemWrappers.add(PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_STOREBRANCH, storeBranch))
        paymentItemWrappers.add(PaymentItemWrapper(PaymentItemWrapper.Type.ITEM_SEPARATOR, null))
    }
}
