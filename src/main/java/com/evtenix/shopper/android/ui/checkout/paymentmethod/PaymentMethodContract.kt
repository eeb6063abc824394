/*
 * Declares the MVP contract for a payment method screen. The view shows card lists, single
 * inserted items and handled errors, and is asked to upload a receipt photo. The presenter takes
 * order ids, a selected card and receipt inputs, and uploads receipts to S3 from an upload model.
 * A companion factory builds the presenter from injected dependencies.
 */
package com.evtenix.shopper.android.ui.checkout.paymentmethod

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.checkout.paymentmethod.presenter.PaymentMethodPresenter
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.adapter.PaymentItemWrapper
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.model.upload.UploadInformationModel

import java.util.HashMap

interface PaymentMethodContract {

  interface View : MvpView {

    fun updateCardItemList(paymentItemWrappers: List<PaymentItemWrapper>)

    fun insertItemOnList(paymentItemWrapper: PaymentItemWrapper)

    fun showHandlerError(error: HandledError)

    fun displayCards()

    fun onFinishTask()

    /**
     * Takes the receipt, order and idempotency identifiers with the local image path, so the view
     * can upload the photo for one receipt.
     */
    fun uploadReceiptPhoto(
        receiptId: String,
        orderUUID: String,
        imagePath: String,
        finalIdempotencyKey: String,
        orderId: String
    )
  }

  interface Presenter : MvpPresenter<View> {

    fun onLoadCardItems(orderId: String)

    fun onRefreshContainer(orderId: String)

    fun onReceivedCardFromActivityNavigation(selectedCard: ShopperCard)

    /**
     * Receives the chosen card together with the receipt inputs: fields keyed by string, the
     * entered total and the photo's path.
     */
    fun onSelectPaymentMethod(
        orderId: String,
        selectedCard: ShopperCard,
        receiptFieldMap: HashMap<String, ReceiptField>,
        totalInputted: Double,
        imagePath: String
    )

    fun uploadReceiptS3(uploadInformationModel: UploadInformationModel, imgPath:String, orderUUID:String, orderId:String, receiptId:String)

    companion object {
      // Each call builds a new PaymentMethodPresenter from two domain use cases and the upload
      // file manager, all obtained through Injection.
      fun createPresenter(): Presenter = PaymentMethodPresenter(
          Injection.getDomainModuleInjector().providesFetchAndSaveShopperPaymentMethodsUseCase(),
          Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
          Injection.getUploadFileManager(),
      )
    }
  }
}
