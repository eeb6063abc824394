/*
 * Runs a camera barcode scanner for order products, sending each barcode, whether read by the
 * camera or typed in by hand, to the presenter for checking and showing the outcome in a reusable
 * CustomProductDialog. onCreate reads the intent extras first, because they set viewState, the
 * product and the lateinit flow state that the presenter is built with. The camera preview is
 * stopped while a bottom sheet or the dialog is up, and each close path (dismiss, cancel, back
 * key, alert OK) starts it again. Presenter callbacks either finish with the barcode as a result
 * or build replacement item parameters from a found product.
 */
package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.enums.ScannerType
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemId
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.scanner.BaseMLKitScannerActivity
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.ui.orders.products.scanner.view.CustomProductDialog
import com.evtenix.shopper.android.ui.orders.products.scanner.view.ScanProductViewState
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.PermissionManager
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.common.Amount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

import java.text.DateFormat
import java.util.Date

import org.parceler.Parcels

/**
 * Acts as the View half of ProductScannerContract; the base class owns the camera and calls
 * handleScannedBarcode for each detection.
 */
class ProductScannerActivity : BaseMLKitScannerActivity(), ProductScannerContract.View {

    /**
     * The order product being scanned, unwrapped from the "order_product" extra; it stays null
     * when none was passed, and processProductReplacement then falls back to a time-based id.
     */
    private var product: OrderProduct? = null

    /**
     * Limits detection to these seven linear formats; handleScannedBarcode maps only CODE_39,
     * CODE_128 and ITF to their own reading type.
     */
    override fun setupBarcodeDetectorOptions(): FirebaseVisionBarcodeDetectorOptions {
        return FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(
                FirebaseVisionBarcode.FORMAT_CODE_39,
                FirebaseVisionBarcode.FORMAT_CODE_128,
                FirebaseVisionBarcode.FORMAT_EAN_13,
                FirebaseVisionBarcode.FORMAT_EAN_8,
                FirebaseVisionBarcode.FORMAT_UPC_A,
                FirebaseVisionBarcode.FORMAT_UPC_E,
                FirebaseVisionBarcode.FORMAT_ITF
            )
            .build()
    }

    /**
     * Taken from the "add_alternative" extra and passed to every DEFAULT-mode barcode check.
     */
    private var isAddingAlternative = false
    private var isCreatingCustomProduct = false
    private var isProductStandBy = false
    private var orderID: String? = null
    private lateinit var state: FlowStatuses
    private lateinit var presenter: ProductScannerContract.Presenter
    private var defaultCurrencyCode: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var customProductDialog: CustomProductDialog? = null
    /**
     * Last barcode from either the camera or manual entry; showProductInfo shows this field in the
     * dialog, not its scannedBarcode argument.
     */
    private var barcodeScanned: String? = null
    /**
     * Counts manual barcode searches only; the camera path never increments it, yet every tracking
     * call reports it.
     */
    private var scanningAttempt = 0
    /**
     * Zero means not started yet; timeScannerStart sets it once per activity instance.
     */
    private var timeScannerBeforeStart: Long = 0
    /**
     * Stays empty until the first camera read, so tracking calls made after manual entry alone
     * send an empty reading type.
     */
    private var readingType = ""
    //ViewState to put, acording to this, show/hide elements
    private var viewState: ScanProductViewState = ScanProductViewState.DEFAULT

    /**
     * Whole seconds since start, wrapped at 60: for 125,000 ms elapsed, 125 % 60 gives 5.
     */
    private val scannerIntervalInSeconds: Long
        get() = (System.currentTimeMillis() - timeScannerBeforeStart) / 1000 % 60

    /**
     * Falls back to 0 when there is no product or no product details, so the presenter still gets
     * a number.
     */
    private val actualProductId: Long
        get() = product?.productDetails?.id ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is built: state is lateinit and is only assigned inside
        // handleIntentExtras.
        intent?.extras?.let { handleIntent ->
            handleIntentExtras(handleIntent)
        }
        orderID = intent?.extras?.getString("order_id")!!
        presenter =
            ProductScannerContract.Presenter.createPresenterFromActivity(
                this,
                orderID ?: throw IllegalStateException("Invalid orderId argument"),
                state
            )
        // Started before the permission check, so the interval reported later includes time spent
        // on the permission prompt.
        timeScannerStart()
        checkPermissions()
    }

    /**
     * The mode extra is read first because the when below picks the setup path from it; an absent
     * or null mode keeps DEFAULT.
     */
    private fun handleIntentExtras(bundle: Bundle) {
        bundle.let {
            if (it.containsKey(ScanProductViewState.SCANNER_MODE)) {
                it.getString(ScanProductViewState.SCANNER_MODE)?.let { mode ->
                    viewState = ScanProductViewState.valueOf(mode)
                }
            }
            when (viewState) {
                ScanProductViewState.READ_ONLY -> setupScannerReadOnlyState()
                ScanProductViewState.DEFAULT -> setupScannerDefaultState(it)
            }
            // Unwraps the product again after the DEFAULT setup did so, so READ_ONLY mode gets it
            // too.
            product = Parcels.unwrap(it.getParcelable("order_product"))
            defaultCurrencyCode = it.getString("order_currency_code")
            isAddingAlternative = it.getBoolean("add_alternative", false)

            // A missing "state" extra falls back to PICKING before valueOf converts it.
            val stateExtra = it.getString("state", FlowStatuses.PICKING.name)
            state = FlowStatuses.valueOf(stateExtra)
        }

    }

    /**
     *  Setup view with [ScanProductViewState.DEFAULT] parameters
     */

    private fun setupScannerDefaultState(extras: Bundle) {
        // An explicit extra wins over the product's own fields: "product_is_new" decides the
        // custom flag and "product_is_standby" the stand-by flag; without them, the product type
        // and status are compared by reference.
        product = Parcels.unwrap(extras.getParcelable("order_product"))
        if (product != null) {
            isCreatingCustomProduct = if (intent.hasExtra("product_is_new")) {
                extras.getBoolean("product_is_new", false)
            } else {
                product!!.productType === ProductTypes.ORDER_CUSTOM_PRODUCT
            }
            isProductStandBy = if (intent.hasExtra(
                    "product_is_standby"
                )
            ) {
                extras.getBoolean("product_is_standby", false)
            } else {
                product!!.status === ProductStatuses.STAND_BY
            }
        } else {
            // With no product at all, the scan is treated as creating a custom product.
            isCreatingCustomProduct = true
        }
        // The dialog is told to replace with a new product only when the extra is both present and
        // true.
        setupCustomProductDialog(
            intent.hasExtra("replace_with_new_product") && intent.getBooleanExtra(
                "replace_with_new_product",
                false
            )
        )
        val textViewProductCannotBeScanned: TextView =
            findViewById(R.id.textView_product_cannot_be_scanned)
        textViewProductCannotBeScanned.setSafeOnClickListener {
            showOtherOptions()
        }

    }

    /**
     * Offers the manual alternatives in a bottom sheet; the preview stops while it is open, and
     * its dismiss or cancel listeners start it again.
     */
    private fun showOtherOptions() {
        stopCameraPreview()

        val layoutShowsOtherOptions = layoutInflater.inflate(R.layout.layout_show_other_options, null)
        val insertBarcode = layoutShowsOtherOptions.findViewById<TextView>(R.id.textView_insert_barcode)
        insertBarcode.setOnClickListener {
            showInsertBarcodeLayout()
            // hide() keeps the sheet and does not dismiss it, so the restart listeners do not fire
            // here; the barcode dialog takes over the screen instead.
            bottomSheetDialog?.hide()
        }

        val showCustomProduct = layoutShowsOtherOptions.findViewById<TextView>(R.id.textView_manually_add_product)
        showCustomProduct.setOnClickListener {
            presenter.onAddProductManually()
            bottomSheetDialog?.hide()
        }

        // READ_ONLY hides the manual-add option, so only typing a barcode remains; DEFAULT shows
        // both.
        when(viewState){
            ScanProductViewState.READ_ONLY -> {
                layoutShowsOtherOptions.findViewById<TextView>(R.id.textView_manually_add_product).visibility = View.GONE
                layoutShowsOtherOptions.findViewById<TextView>(R.id.textView_insert_barcode).visibility = View.VISIBLE
            }
            ScanProductViewState.DEFAULT -> {
                layoutShowsOtherOptions.findViewById<TextView>(R.id.textView_manually_add_product).visibility = View.VISIBLE
                layoutShowsOtherOptions.findViewById<TextView>(R.id.textView_insert_barcode).visibility = View.VISIBLE
            }
        }
        // A new sheet is built on every call, replacing the earlier reference.
        bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog?.setContentView(layoutShowsOtherOptions)
        bottomSheetDialog?.setOnDismissListener { startCameraPreview() }
        bottomSheetDialog?.setOnCancelListener { startCameraPreview() }
        bottomSheetDialog?.show()
    }

    /**
     * Drops the sheet reference before the base teardown.
     */
    override fun onDestroy() {
        bottomSheetDialog = null
        super.onDestroy()
    }

    /**
     * Of the two callbacks, the first closes the scanner and the second starts the camera preview;
     * PermissionManager chooses which to run.
     */
    private fun checkPermissions() {
        PermissionManager.validatePermissions(
            this, Manifest.permission.CAMERA,
            455,
            getString(R.string.DISCLOSURE_CAMERA_PERMISSION_TITLE),
            getString(R.string.PERMISSION_REQUIRED_MESSAGE),
            getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
            {
                finish()
            },
            { startCameraPreview() }
        )
    }

    /**
     * Checks isFinishing first because this can be reached from a click after the activity has
     * begun to close.
     */
    private fun showInsertBarcodeLayout() {
        if (isFinishing) return

        customProductDialog?.show()
        stopCameraPreview()
        // The listener is set again on each call, replacing the previous one; each search counts
        // as one attempt before the presenter is asked.
        customProductDialog?.setOnSearchListener { barCode ->
            barcodeScanned = barCode
            scanningAttempt++
            when (viewState){
                ScanProductViewState.DEFAULT -> {
                    // The last argument is false here and true in handleScannedBarcode, marking a
                    // typed barcode apart from a camera read.
                    presenter.checkBarcodeScanned(
                        actualProductId,
                        barCode,
                        isAddingAlternative,
                        false
                    )
                    customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.LOADING)
                }
                ScanProductViewState.READ_ONLY -> {
                    presenter.checkBarcodeScanned(barCode)
                    customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.LOADING)
                }
            }
        }
        // Runs after the listener is set, so the dialog opens in search mode whatever state it was
        // left in.
        customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.SEARCH_BARCODE)
    }

    private fun timeScannerStart() {
        if (timeScannerBeforeStart == 0L) {
            timeScannerBeforeStart = System.currentTimeMillis()
        }
    }

    /**
     * Creates the shared dialog hidden; both READ_ONLY and DEFAULT setups call this, so later
     * show() calls reuse one instance.
     */
    private fun setupCustomProductDialog(replaceProduct: Boolean) {
        customProductDialog = CustomProductDialog(this, replaceProduct, CustomProductDialog.OnCloseListener {
            startCameraPreview()
            customProductDialog?.dismiss()
        })
        customProductDialog?.hide()
        // Handles back only on key-up, so each press acts once; it consumes the event after
        // restarting the preview, and all other keys pass through unhandled.
        customProductDialog?.setOnKeyListener { dialog, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                startCameraPreview()
                dialog.dismiss()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * In READ_ONLY mode the manual-add view opens the other-options sheet rather than adding a
     * product directly, and is forced visible.
     */
    private fun setupScannerReadOnlyState() {
        setupCustomProductDialog(false)
        findViewById<TextView>(R.id.textView_manually_add_product).setSafeOnClickListener {
            showOtherOptions()
        }
        findViewById<TextView>(R.id.textView_manually_add_product).visibility = View.VISIBLE
    }

    override fun showLoading() {
        customProductDialog?.show()
        customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.LOADING)
    }

    /**
     * Hides rather than dismisses, so the same dialog can be shown again with a new state.
     */
    override fun hideLoading() {
        customProductDialog?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    /**
     * Presenter callback after a barcode check; the capture is tracked before branching, whether a
     * product was found or not.
     */
    override fun showProductInfo(
        scannedBarcode: String,
        scannedProductModel: ScannedProductModel?
    ) {
        if (isFinishing) return

        customProductDialog?.show()

        presenter.trackUserCaptureCode(
            scannedBarcode,
            ScannerType.NATIVE.value,
            readingType,
            scanningAttempt,
            scannerIntervalInSeconds
        )
        // Found: the dialog's confirm action closes it and turns the model into replacement item
        // parameters.
        if (scannedProductModel != null) {
            customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.PRODUCT_FOUND)
            customProductDialog?.showProductModel(barcodeScanned, scannedProductModel) {
                customProductDialog?.dismiss()
                processProductReplacement(scannedProductModel)
            }
        } else {
            // Not found: records a capture error, then lets the presenter handle the not-found
            // action for the barcode.
            presenter.trackCaptureCodeError(
                scannedBarcode, ScannerType.NATIVE.value, readingType, scanningAttempt,
                "The barcode is not valid"
            )
            customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.PRODUCT_NOT_FOUND)
            customProductDialog?.showNotFoundBarcode(barcodeScanned) {
                presenter.onShowNotFoundBarcode(
                    barcodeScanned
                )
            }
        }
    }

    /**
     * Builds replacement item parameters from the scanned model and hands them to the presenter;
     * optional model fields are set only when non-null.
     */
    private fun processProductReplacement(
        scannedProductModel: ScannedProductModel
    ) {
        var reason: ReplacedReasons? = null
        val extras = intent.extras
        if (extras != null && extras.containsKey("reason")) {
            reason = extras.getSerializable("reason") as ReplacedReasons?
        }
        val builder: ItemViewParams.Builder = ItemViewParams.Builder()
        // Both ids start from the negated clock. branchProductId copies that value before
        // latinProductId may be replaced, so with product id 7, no picking-flow extra and a clock
        // of 5000, the ItemId gets 7 and "-5000".
        var latinProductId = System.currentTimeMillis() * -1
        var branchProductId = latinProductId
        // With the picking-flow extra and a model id of 42, the branch id becomes 42 whatever the
        // product is.
        if (intent.hasExtra("picking_flow_origin")) {
            branchProductId = scannedProductModel.id
        }
        if (product != null) {
            latinProductId = product!!.id
        }

        // The ItemId is only set when an order id exists.
        orderID?.let { builder.setId(ItemId(it, latinProductId, branchProductId.toString())) }
        builder.setBranchProductId(branchProductId)
        scannedProductModel.imageUrl?.let { builder.setImageUrl(it) }
        scannedProductModel.name?.let { builder.setProductName(it) }
        scannedProductModel.brand?.let { builder.setBrand(it) }
        scannedProductModel.packageDescription?.let { builder.setPackageDescription(it) }
        scannedProductModel.category?.let { builder.setCategory(it) }
        scannedProductModel.barcodeList?.let { builder.setBarcodeList(it) }
        scannedProductModel.scannedBarcode?.let { builder.setScannedBarcode(it) }
        scannedProductModel.priceAmountResponse?.let { builder.setPriceAmount(Amount.Mapper.map(it)) }
        scannedProductModel.shopperPriceAmountResponse?.let {
            builder.setShopperPriceAmount(Amount.Mapper.map(it))
        }
        scannedProductModel.displayUserBuyUnitModel?.let { builder.setDisplayUserBuyUnitModel(it) }
        scannedProductModel.saleRestriction?.let { builder.setSaleRestriction(it) }
        builder.setUnitConversionRate(scannedProductModel.unitConversionRate)
        builder.setDisplayBuyUnitModel(scannedProductModel.displayBuyUnitModel)
        builder.setReplaceWithNewProduct(intent.getBooleanExtra("replace_with_new_product", false))
        builder.setIsAnAlternative(intent.hasExtra("picking_flow_origin"))
        reason?.let { builder.setReason(it) }

        // Status, replaceability, type and requester are fixed for every replacement, whatever the
        // scanned model holds.
        builder.setStatus(ProductStatuses.NOT_FOUND)
        builder.setReplaceable(ReplaceableTypes.REPLACEABLE)
        builder.setProductType(ProductTypes.ORDER_CUSTOM_PRODUCT)

        builder.setRequester(Requester.SHOPPER.name)

        presenter.onProcessProductReplacement(builder.build())
    }

    override fun showMessage(message: String) {
        DialogUtils.showGenericDialog(
            this, getString(R.string.SCAN_CODE), message, null
        )
    }

    /**
     * OK on this alert is the only path it offers back to a running preview.
     */
    override fun showAlertDuplicateProduct() {
        if (isFinishing) return

        DialogUtils.Builder(this)
            .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
            .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveListener(DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> startCameraPreview() })
            .show()
    }

    /**
     * Returns the barcode and the order currency to the caller as an OK result and closes the
     * scanner.
     */
    override fun onValidBarcode(scannedBarcode: String) {
        val data = Intent()
        data.putExtra("scanned_barcode", scannedBarcode)
        data.putExtra("order_currency_code", defaultCurrencyCode)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The alert cannot be cancelled; OK only dismisses it, and it does not call startCameraPreview
     * itself.
     */
    override fun onInvalidBarcode() {
        if (isFinishing) return

        AlertDialog.Builder(this)
            .setMessage(getString(R.string.INVALID_BARCODE_MESSAGE))
            .setCancelable(false)
            .setNeutralButton("OK") { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            .create().show()
    }

    /**
     * Camera path: logs the field, remembers the value and reading type, then runs the check for
     * the current mode.
     */
    override fun handleScannedBarcode(barcodeField: BarcodeField, format: Int) {
        presenter.logScannedBarcodeField(barcodeField)
        barcodeScanned = barcodeField.value
        // Any other format, including EAN-13, EAN-8, UPC-A and UPC-E, is recorded as CODE39.
        readingType = when (format) {
            FirebaseVisionBarcode.FORMAT_CODE_39 -> BarcodeTypes.CODE39.toString()
            FirebaseVisionBarcode.FORMAT_CODE_128 -> BarcodeTypes.CODE128.toString()
            FirebaseVisionBarcode.FORMAT_ITF -> BarcodeTypes.ITF.toString()
            else -> BarcodeTypes.CODE39.toString()
        }
        when (viewState){
            ScanProductViewState.DEFAULT -> {
                presenter.checkBarcodeScanned(
                    actualProductId,
                    barcodeField.value,
                    isAddingAlternative,
                    true
                )
            }
            ScanProductViewState.READ_ONLY -> {
                presenter.checkBarcodeScanned(barcodeField.value)
            }
        }

    }

    /**
     * Scanner close is tracked for every returning result; only an OK result for request code 128
     * also finishes this screen with OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.trackCloseScanner(ScannerType.NATIVE.value, readingType, scanningAttempt)
        if (resultCode == RESULT_OK && requestCode == 128) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Logs a timestamped start entry through a fresh logger each time the activity becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        val nonFatalCustomCrashlyticsLogger = CustomCrashlyticsLogger()
        nonFatalCustomCrashlyticsLogger.log(
            Log.INFO,
            "mlkit_scanner",
            DateFormat.getDateTimeInstance().format(Date()) + " - Scanner start"
        )
    }

    /**
     * Logs the stop entry before super.onStop runs.
     */
    override fun onStop() {
        val nonFatalCustomCrashlyticsLogger = CustomCrashlyticsLogger()
        nonFatalCustomCrashlyticsLogger.logInmediately(
            Log.INFO,
            "mlkit_scanner",
            DateFormat.getDateTimeInstance().format(Date()) + " - Scanner stop"
        )
        super.onStop()
    }

    /**
     * Restarts the preview right after showing the dialog rather than waiting for it to close.
     */
    override fun showNoConnectionDialog() {
        DialogUtils.showNoConnectionDialog(this)
        startCameraPreview()
    }

    override fun showAlcoholAlertMessage() {
        DialogUtils.Builder(this)
            .title(getString(R.string.RESTRICTION_TITLE))
            .message(getString(R.string.ALCOHOL_RESTRICTION_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveListener(DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> startCameraPreview() })
            .show()
    }

    override fun showTobaccoAlertMessage() {
        DialogUtils.Builder(this)
            .title(getString(R.string.RESTRICTION_TITLE))
            .message(getString(R.string.TOBACCO_RESTRICTION_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveListener(DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> startCameraPreview() })
            .show()
    }

    /**
     * Records the close with the current reading type and attempt count before the default back
     * handling finishes the activity.
     */
    override fun onBackPressed() {
        presenter.trackCloseScanner(ScannerType.NATIVE.value, readingType, scanningAttempt)
        super.onBackPressed()
    }

    /**
     * Tells the base scanner activity which layout to inflate.
     */
    override fun setupContentView(): Int {
       return R.layout.activity_product_scanner
    }
}
