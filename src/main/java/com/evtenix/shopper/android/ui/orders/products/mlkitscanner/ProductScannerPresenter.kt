/*
 * Runs the barcode scanner screen: it checks a scanned code's format, asks whether the code is
 * already in the order, and loads product data when online. Alcohol and tobacco products are shown
 * only after the shopper's capabilities allow them. It also routes to manual entry or the product
 * field screen and forwards tracking and log calls. The four-argument checkBarcodeScanned stores
 * isBarcodeScanned, and onProcessProductReplacement later reads it to choose the picking action,
 * so the first must run before the second. Most asynchronous callbacks touch the view only while
 * it is attached.
 */
package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.commons.InternetConnectionChecker
import com.evtenix.shopper.android.domain.usecase.CheckBarcodeExistInCurrentOrderUseCase
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction

import java.text.DateFormat
import java.util.Date

class ProductScannerPresenter(
  view: ProductScannerContract.View,
  val orderId: String,
  val state: FlowStatuses,
  val checkIsBarcodeInOrderUseCase: CheckBarcodeExistInCurrentOrderUseCase,
  val navigator: ProductScannerNavigator,
  val customLogger: CustomLogger,
  private val tracker: Tracker,
  private val getOrderCapabilitiesAndConsiderationsUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
  val ordderUUIDUseCase: GetOrderUUIDUseCase,
  private val internetConnectionChecker: InternetConnectionChecker
) : BasePresenter<ProductScannerContract.View>(view), ProductScannerContract.Presenter {

  /**
   * Set on each four-argument scan check and read when a replacement is processed. It stays false
   * until the first check, so an earlier replacement is treated as manual.
   */
  private var isBarcodeScanned = false
  /**
   * Both flags start true and are overwritten by each capability response for their restriction.
   */
  private var shopperCanBuyAlcohol = true
  private var shopperCanBuyTobacco = true

  override fun onAddProductManually() {
    navigator.openAddProductManually()
  }

  /**
   * Checks only the barcode format and does no order or network lookup. Nothing happens if the
   * view is detached.
   */
  override fun checkBarcodeScanned(scannedBarcode: String) {
    if (isViewAttached()) {
      if (BarcodeUtils.isValid(scannedBarcode)) {
        view?.onValidBarcode(scannedBarcode)
      } else {
        view?.onInvalidBarcode()
      }
    }
  }

  override fun checkBarcodeScanned(
    productId: Long,
    scannedBarcode: String,
    addingAlternative: Boolean,
    isBarcodeScanned: Boolean
  ) {
    // Loading starts before the asynchronous check. The duplicate, product, error and offline
    // paths each hide it again, but only while the view is attached.
    view?.showLoading()
    // Stored before the lookup so the later replacement step can tell a scanned barcode from a
    // manual one.
    this.isBarcodeScanned = isBarcodeScanned
    // A true result stops the flow with the duplicate alert. A false result goes on to fetch the
    // product by barcode.
    checkIsBarcodeInOrderUseCase.with(
      orderId,
      productId,
      scannedBarcode,
      addingAlternative
    ).execute(
      onComplete = { barcodeExistsInCurrentOrder ->
        if (barcodeExistsInCurrentOrder) showAlertOfDuplicatedProduct()
        else getProductInfo(orderId, scannedBarcode)
      }
    )
  }

  private fun getProductInfo(
    orderId: String,
    barcode: String
  ) {
    // When offline, no request is sent and only the no-connection dialog appears.
    if (internetConnectionChecker.isActive()) {
      // The order UUID must resolve here, because a null from the use case throws at the non-null
      // assertion.
      return ProductRepository.getProductInfo(ordderUUIDUseCase.execute(orderId)!!, barcode, view,
        object : ProductRepository.ProductHandler {
        override fun handleProductInfo(scannedProductModel: ScannedProductModel?) {
          // A null model yields a null restriction, which falls to the else branch and shows
          // product info with a null model.
          val saleRestriction = scannedProductModel?.saleRestriction
          if (isViewAttached()) {
            view?.hideLoading()
            // Restricted products need the shopper's capabilities checked before showing them
            when (saleRestriction) {
              "Alcohol" -> checkAlcoholCapabilities(
                orderId,
                barcode,
                scannedProductModel
              )
              "Tobacco" -> checkTobaccoCapabilities(
                orderId,
                barcode,
                scannedProductModel
              )
              else -> view?.showProductInfo(
                barcode,
                scannedProductModel
              )
            }
          }
        }

        // Repository errors show their message as given and end the loading state.
        override fun handleError(message: String) {
          if (isViewAttached()) {
            view?.hideLoading()
            view?.showMessage(message)
          }
        }
      })
    }else{
      if (isViewAttached()) {
        view?.hideLoading()
        view?.showNoConnectionDialog()
      }
    }
  }

  /**
   * The three tracking methods pass their arguments to the tracker unchanged.
   */
  override fun trackUserCaptureCode(
    code: String,
    type: String,
    readingType: String,
    scanningAttempt: Int,
    scanInterval: Long
  ) {
    tracker.trackUserCaptureCode(code, type, readingType, scanningAttempt, scanInterval)
  }

  override fun trackCaptureCodeError(
    code: String,
    type: String,
    readingType: String,
    scanningAttempt: Int,
    errorDescription: String
  ) {
    tracker.trackCaptureCodeError(code, type, readingType, scanningAttempt, errorDescription)
  }

  override fun trackCloseScanner(
    type: String,
    readingType: String,
    scanningAttempt: Int
  ) {
    tracker.trackCloseScanner(type, readingType, scanningAttempt)
  }

  private fun checkAlcoholCapabilities(
    orderId: String,
    barcode: String,
    product: ScannedProductModel?
  ) {
    // Capabilities are requested with the PICKING order type for this order id.
    val params = GetCapabilitiesParam(orderId, OrderTypes.PICKING)
    getOrderCapabilitiesAndConsiderationsUseCase.execute(params) {
      val (capabilities, _) = it
      // If no capabilities come back, no alert or product info is shown. Loading was already
      // hidden before this call.
      capabilities?.let { capabilities ->
        shopperCanBuyAlcohol = capabilities.canBuyAlcohol
        // Example: canBuyAlcohol false leads to the alcohol alert, and the product is never shown.
        // True shows the product info for the scanned barcode.
        if (!shopperCanBuyAlcohol) {
          shopperCanBuyAlcohol = false
          view?.showAlcoholAlertMessage()
        } else {
          view?.showProductInfo(barcode, product)
        }
      }
    }
  }

  private fun checkTobaccoCapabilities(
    orderId: String,
    barcode: String,
    product: ScannedProductModel?
  ) {
    val params = GetCapabilitiesParam(orderId, OrderTypes.PICKING)
    getOrderCapabilitiesAndConsiderationsUseCase.execute(params) {
      val (capabilities, _) = it
      capabilities?.let { capabilities ->
        shopperCanBuyTobacco = capabilities.canBuyTobacco
        // Mirrors the alcohol rule: a false canBuyTobacco shows the tobacco alert instead of the
        // product.
        if (!shopperCanBuyTobacco) {
          shopperCanBuyTobacco = false
          view?.showTobaccoAlertMessage()
        } else {
          view?.showProductInfo(barcode, product)
        }
      }
    }
  }

  /**
   * Ends loading before the alert so the spinner does not stay under it.
   */
  private fun showAlertOfDuplicatedProduct() {
    if (isViewAttached()) {
      view?.hideLoading()
      view?.showAlertDuplicateProduct()
    }
  }

  override fun onShowNotFoundBarcode(barcodeScanned: String?) {
    // The scanned value, which may be null, goes to manual entry so it can be used there.
    navigator.openAddProductManually(barcodeScanned)
  }

  override fun onProcessProductReplacement(
    params: ItemViewParams
  ) {
    val replaceWithNewProduct = params.replaceWithNewProduct
    val isAnAlternativeFromBarcode = !replaceWithNewProduct && isBarcodeScanned
    val isAnAlternativeFromManual = !replaceWithNewProduct && !isBarcodeScanned
    val isAlternativeProductAction = params.isAnAlternative && !isBarcodeScanned
    val isAlternativeProductActionFromBarcode = params.isAnAlternative && isBarcodeScanned

    // The first matching branch wins. When replaceWithNewProduct is false, one of the first two
    // branches always matches, so the alternative actions are reachable only when it is true.
    // Example: replace true, alternative true, scanned true gives
    // ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE. Replace true with alternative false gives
    // CUSTOM_PRODUCT_ACTION.
    val pickingAction = when {
      isAnAlternativeFromBarcode -> PickingAction.FOUND_PRODUCT_BY_SCANNED_BARCODE
      isAnAlternativeFromManual -> PickingAction.FOUND_PRODUCT_BY_MANUAL_BARCODE
      isAlternativeProductAction -> PickingAction.ALTERNATIVE_PRODUCT_ACTION
      isAlternativeProductActionFromBarcode -> PickingAction.ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE
      else -> PickingAction.CUSTOM_PRODUCT_ACTION
    }
    // The current flow state passes through unchanged with the chosen action.
    navigator.openProductFieldScreen(orderId, params, pickingAction, state)
  }

  /**
   * Builds a shopper-requested order entry from a scanned product. It copies prices, details,
   * units and restriction, then marks the entry NOT_FOUND, replaceable and of the order custom
   * product type.
   */
  private fun createOrderProduct(product: ScannedProductModel, isAnAlternative: Boolean): OrderProduct {
    val orderProduct = OrderProduct()
    orderProduct.branchPriceAmountResponse = product.priceAmountResponse
    orderProduct.shopperPriceAmountResponse = product.shopperPriceAmountResponse

    val productDetails = ProductDetails()
    productDetails.name = product.name
    productDetails.`package` = product.packageDescription
    productDetails.category = product.category
    productDetails.imgUrl = product.imageUrl
    orderProduct.displayBuyUnit = SupportedUnitModel.toSupportedUnitResponse(product.displayBuyUnitModel)
    // The user buy unit is converted only when present; a missing one stays null.
    orderProduct.displayUserBuyUnit =
      product.displayUserBuyUnitModel?.let { SupportedUnitModel.toSupportedUnitResponse(it) }
    orderProduct.unitConversionRate = product.unitConversionRate

    productDetails.scannedBarcode = product.scannedBarcode
    productDetails.barcodes = product.barcodeList
    orderProduct.productDetails = productDetails
    orderProduct.saleRestriction = product.saleRestriction

    orderProduct.requester = Requester.SHOPPER.name
    orderProduct.status = ProductStatuses.NOT_FOUND
    orderProduct.setReplaceable(ReplaceableTypes.REPLACEABLE)
    orderProduct.productType = ProductTypes.ORDER_CUSTOM_PRODUCT
    // Non-alternative custom products get a temporary negative id
    orderProduct.id = if (isAnAlternative) product.id else -System.currentTimeMillis()
    // The details id mirrors the order product id. For example, a non-alternative built at 1000000
    // ms gets -1000000 in both places.
    orderProduct.productDetails?.id = orderProduct.id
    return orderProduct
  }

  override fun logScannedBarcodeField(barcodeField: BarcodeField) {
    // Each entry joins the device's default date-time format with the BarcodeField's string form
    // under the mlkit_scanner tag.
    customLogger.log(
      tag = "mlkit_scanner",
      message = "time: ${
        DateFormat
          .getDateTimeInstance()
          .format(Date())
      } - scanned value: $barcodeField"
    )
  }
}
