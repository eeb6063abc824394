/*
 * Drives a screen where a shopper checks branch products one at a time. The presenter supplies
 * each product through the ProductScanContract.View callbacks, and the activity shows it, collects
 * a barcode and report reasons, and sends them back. onCreate must run first, because it reads the
 * branch id from the "branch" extra, creates the skip set and builds the reason list that later
 * clicks rely on. A barcode comes either from a dialog's text input or from the Microblink scan
 * activity through onActivityResult, and stays in barcode until clearBarcode empties it. Skipping
 * adds the current product id to a set that grows and is sent with every next-product request.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.FlagReason
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel
import com.evtenix.shopper.android.ui.scanproducts.ProductScanContract
import com.evtenix.shopper.android.ui.scanproducts.model.BarcodeModel
import com.evtenix.shopper.android.ui.scanproducts.model.BranchProductModel
import com.evtenix.shopper.android.ui.scanproducts.presenter.ProductScanPresenter
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.commons.toCapitalize
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.microblink.activity.Pdf417ScanActivity
import com.microblink.recognizers.RecognitionResults
import com.microblink.recognizers.blinkbarcode.pdf417.Pdf417RecognizerSettings
import com.microblink.recognizers.blinkbarcode.zxing.ZXingRecognizerSettings
import com.microblink.recognizers.settings.RecognitionSettings
import com.microblink.recognizers.settings.RecognizerSettings
import com.microblink.view.recognition.RecognitionType
import com.stfalcon.frescoimageviewer.ImageViewer
import kotlinx.android.synthetic.main.activity_product_scan.*
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

open class ProductScanActivity : BaseShopperActivity(), View.OnClickListener, ProductScanContract.View {
    /**
     * Set up in fillReasons during onCreate, so any override or click that touches it must come
     * after onCreate.
     */
    private lateinit var adapter: ReasonListAdapter
    private lateinit var presenter: ProductScanContract.Presenter
    /**
     * The product now on screen, as last passed to updateProductDetails; it may be null, and then
     * reports and skips run without a product.
     */
    private var product: BranchProductModel? = null
    private var priceFormat: DecimalFormat? = null
    /**
     * Ids of skipped products, kept for the life of the activity so the presenter is not asked for
     * them again; the !! uses below rely on onCreate having set it.
     */
    private var idsToSkip: HashSet<Long>? = null
    private var branchId: Int = 0
    /**
     * Null before any barcode is entered, "" after clearBarcode; the report click treats both as
     * missing.
     */
    private var barcode: String? = null

    private val onProductScanReasonClicked = object : OnProductScanReasonClicked {
        override fun onProductScanReasonClicked(
            view: View,
            position: Int,
            barcodeRequest: BarcodeModel
        ) {
            // Marks the tapped reason in the adapter, then scrolls so the tapped row stays in
            // view.
            adapter.check(position)
            recyclerView_reasons.smoothScrollToPosition(position)
        }
    }

    override fun getNextProductToScanRequest() {
        // Sends the same skip set that the skip button fills, so products skipped earlier stay
        // excluded.
        presenter.getNextProductToScanRequest(branchId, idsToSkip!!)
    }

    override fun restoreReasons() {
        adapter.clearItems()
    }

    override fun clearBarcode() {
        // Shows the scan button again and clears the stored barcode, so a new barcode is needed
        // before the next report.
        scan_product_button.visibility = View.VISIBLE
        product_barcode.text = ""
        barcode = ""
    }

    override fun hideLoading() {
        progress_bar.visibility = View.GONE
        product_details_form.visibility = View.VISIBLE
    }

    override fun setNoProductsState() {
        no_products_to_scan.visibility = View.VISIBLE
        product_details_form.visibility = View.GONE
        // Unlike showLoading, this also hides the scroll container, leaving only the empty-state
        // view.
        product_details_scroll.visibility = View.GONE
    }

    override fun showLoading() {
        progress_bar.visibility = View.VISIBLE
        product_details_form.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_scan)

        setUpToolbarAndTitleAndHome(getString(R.string.PRODUCT))

        fillReasons()

        // A missing branch ends onCreate with an exception, so the screen cannot open without a
        // branch id.
        val closestBranch = intent.getParcelableExtra<ClosestBranchModel>("branch").closestBranch
            ?: throw IllegalStateException("A valid closest branch id must not be null")

        branchId = closestBranch.id
        idsToSkip = HashSet()
        priceFormat = getPriceFormat()

        // The activity handles all clicks in onClick, matched by view id.
        scan_product_button.setOnClickListener(this)
        input_barcode_button.setOnClickListener(this)
        skip_button.setOnClickListener(this)

        presenter = ProductScanPresenter(this)
        // Asks for the first product only after the adapter, branch id and skip set exist, since
        // the presenter's callbacks use them.
        presenter.getNextProductToScanRequest(branchId, idsToSkip!!)
    }

    private fun fillReasons() {
        // Each reason starts with an empty description and false, and is tied to one
        // ProductReportType that becomes the flag name when reported.
        val list = ArrayList<BarcodeModel>()
        list.add(
            BarcodeModel(
                getString(R.string.INCORRECT_PRICE),
                "",
                false,
                ProductReportType.WRONG_PRICE
            )
        )
        list.add(
            BarcodeModel(
                getString(R.string.INCORRECT_IMAGE),
                "",
                false,
                ProductReportType.WRONG_PHOTO
            )
        )
        list.add(
            BarcodeModel(
                getString(R.string.PRODUCT_OUT_OF_STOCK),
                "",
                false,
                ProductReportType.OUT_OF_STOCK
            )
        )
        list.add(
            BarcodeModel(
                getString(R.string.DISCONTINUED),
                "",
                false,
                ProductReportType.DISCONTINUED
            )
        )
        list.add(BarcodeModel(getString(R.string.OTHER), "", false, ProductReportType.OTHER))
        adapter = ReasonListAdapter(list, onProductScanReasonClicked)
        recyclerView_reasons.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView_reasons.layoutManager = layoutManager
        recyclerView_reasons.adapter = adapter
        recyclerView_reasons.isNestedScrollingEnabled = false
        // The last call wins, so the list is measured as not fixed in size, which suits
        // auto-measure inside the outer scroll view.
        recyclerView_reasons.setHasFixedSize(false)
    }

    override fun updateProductDetails(productModel: BranchProductModel?) {
        // Stored before the null check, so a null product clears the field while the views keep
        // showing the previous product.
        product = productModel

        if (productModel == null) {
            return
        }
        configProductImage(productModel, productModel.imgUrl)
        product_name.text = productModel.name
        if (productModel.brand != null) {
            // product_price holds the brand name here; if amount is positive it is overwritten
            // below by the price text.
            product_price.visibility = View.VISIBLE
            product_price.text = productModel.brand.name
        } else {
            product_price.visibility = View.GONE
        }
        if (productModel.format != null) {
            product_package.text = productModel.format
        }

        // The price shows only for a positive amount, e.g. an amount of 0 keeps the brand text or
        // the hidden state from above.
        if (productModel.amount.value > 0) {
            product_price.visibility = View.VISIBLE
            // Both unit types build the same text: the amount formatted for the default locale
            // plus the capitalized short unit name.
            product_price.text = when (productModel.displayBuyUnit.type) {
                UnitType.COUNTABLE -> {
                    getString(
                        R.string.PRICE_PER_X_UNIT,
                        productModel.amount.formatCurrency(Injection.getDefaultLocale()),
                        productModel.displayBuyUnit.shortName.toCapitalize()
                    )
                }
                UnitType.MEASURABLE -> {
                    getString(
                        R.string.PRICE_PER_X_UNIT,
                        productModel.amount.formatCurrency(Injection.getDefaultLocale()),
                        productModel.displayBuyUnit.shortName.toCapitalize()
                    )
                }
            }
        }
    }

    private fun configProductImage(productModel: BranchProductModel, imgUrl: String?) {
        // Loads the image into product_image, which the lines below then configure again through a
        // Drawee hierarchy and setImageURI with the same URL.
        ImageLoader.with(this)
            .load(productModel.imgUrl)
            .placeholder(R.drawable.image_placeholder)
            .resize(512, 512)
            .centerInside()
            .into(product_image)

        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
            .setPlaceholderImage(R.drawable.image_placeholder)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build()

        // The full-screen viewer is enabled only for a non-blank URL; with a blank one the slot
        // and click listener stay as they were.
        if (!productModel.imgUrl.isNullOrBlank()) {
            productImageUrls[0] = imgUrl!!
            product_image.setOnClickListener(this@ProductScanActivity)
        }

        product_image.hierarchy = hierarchy
        product_image.setImageURI(productModel.imgUrl)
    }

    /**
     * One slot that the full-screen viewer reads; configProductImage fills it.
     */
    private val productImageUrls = arrayOfNulls<String>(1)

    private fun showPicker(startPosition: Int) {
        // The viewer pages through productImageUrls, and the start index picks the first image
        // shown; only index 0 exists.
        ImageViewer.Builder(this, productImageUrls)
            .setStartPosition(startPosition)
            .show()
    }

    override fun onClick(view: View?) {
        // Every click resets this counter, which lives in the companion object and is shared by
        // all instances.
        minutesPassed = 0
        when (view?.id) {
            R.id.product_image -> {
                if (product?.imgUrl != null) {
                    // Opens the viewer only when the current product has a non-empty image URL.
                    if (product?.imgUrl!!.isNotEmpty()) {
                        showPicker(0)
                    }
                }
            }
            R.id.scan_product_button -> {
                // Dialogs open only while the activity is not finishing, because a dialog needs a
                // live window.
                if (!isFinishing) {
                    // The positive choice starts the camera scan for product barcodes; the
                    // negative choice opens a numeric input dialog instead.
                    DialogUtils.Builder(this)
                        .title(getString(R.string.SCAN_BARCODE_SECTION_TITLE))
                        .positiveText(getString(R.string.SCAN_CODE))
                        .negativeText(getString(R.string.ADD_BARCODE_MANUALLY))
                        .positiveListener { _, _ -> scanBarcode(null, true) }
                        .negativeListener { _, _ ->
                            if (!isFinishing) {
                                // Checks isFinishing again, because the first dialog may be
                                // dismissed as the activity is closing.
                                DialogUtils.Builder(this)
                                    .title(getString(R.string.ADD_BARCODE_ALERT_INPUT_TITLE))
                                    .inputType(InputType.TYPE_CLASS_NUMBER)
                                    .inputListener(object : DialogUtils.InputCallback {
                                        override fun onInput(
                                            dialog: AlertDialog,
                                            input: CharSequence
                                        ) {
                                            // The raw dialog input becomes the barcode. Empty
                                            // input leaves the report blocked by the
                                            // missing-barcode check.
                                            barcode = "$input"
                                            // Like a scan, hides the scan button and shows the
                                            // entered barcode in its place.
                                            scan_product_button.visibility = View.GONE
                                            product_barcode.text = barcode
                                        }
                                    })
                                    .negativeColor(resources.getColor(R.color.dialog_negative_option))
                                    .positiveText(getString(R.string.OK))
                                    .negativeText(getString(R.string.CANCEL))
                                    .show()
                            }
                        }.show()
                }
            }
            R.id.input_barcode_button -> {
                // Builds one FlagReason from each item adapter.getItems() returns, using its
                // report type's name and its description.
                val requestReasons = ArrayList<FlagReason>()
                for (requestReason in adapter.getItems()) {
                    requestReasons.add(
                        FlagReason(
                            requestReason.flagReason.name,
                            requestReason.description
                        )
                    )
                }
                val missingReasons = requestReasons.isEmpty()
                // Despite its name, this flag is true when the barcode is null or empty.
                val missingPrice: Boolean = barcode == null || barcode!!.isEmpty()
                if (missingPrice || missingReasons) {
                    Toast.makeText(
                        this,
                        getString(R.string.INFO_MISSING_ALERT_MESSAGE),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // Runs only when both a barcode and at least one reason exist; the current product
                // is passed even if it is null.
                presenter.scanProducAndReport(
                    product,
                    barcode!!,
                    requestReasons,
                    branchId
                )
            }
            R.id.skip_button -> {
                // With no current product nothing is added, yet the next product is still
                // requested with the unchanged set.
                if (product != null && idsToSkip != null) {
                    idsToSkip!!.add(product!!.id)
                }

                presenter.getNextProductToScanRequest(branchId, idsToSkip!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only successful results for the request code that scanBarcode used; a cancelled
        // scan leaves barcode unchanged.
        if (resultCode == RESULT_OK && requestCode == SCAN_BARCODE_REQUEST) {
            val results: RecognitionResults? = data?.getParcelableExtra("EXTRAS_RECOGNITION_RESULTS")

            // Reads only the first recognition result and stores its string form as the barcode.
            if (results?.recognitionType == RecognitionType.SUCCESSFUL && results.recognitionResults != null) {
                barcode = "${results.recognitionResults[0]}"
                scan_product_button.visibility = View.GONE
                product_barcode.text = barcode
            }
        }
    }

    private fun scanBarcode(receiptBarcodeType: BarcodeTypes?, scanProductOnly: Boolean) {
        // The scan activity gets its key, a no-dialog flag and the recognizer settings as extras,
        // and reports back to onActivityResult.
        val barcodeActivityIntent = Intent(this, Pdf417ScanActivity::class.java)
        barcodeActivityIntent.putExtra("EXTRAS_LICENSE_KEY", "YOUR_LICENSE_KEY")
        barcodeActivityIntent.putExtra("EXTRAS_SHOW_DIALOG_AFTER_SCAN", false)
        val pdf417RecognizerSettings = Pdf417RecognizerSettings()
        pdf417RecognizerSettings.setInverseScanning(false)
        pdf417RecognizerSettings.setUncertainScanning(true)
        pdf417RecognizerSettings.setNullQuietZoneAllowed(false)
        // Both recognizers start disabled, and only the branch below that matches turns one of
        // them on.
        pdf417RecognizerSettings.setEnabled(false)
        val zXingRecognizerSettings = ZXingRecognizerSettings()
        zXingRecognizerSettings.setInverseScanning(true)
        zXingRecognizerSettings.setEnabled(false)
        // A product scan enables ZXing for EAN-13, EAN-8, UPC-A and UPC-E; onClick always calls
        // with true, so this branch is taken from this screen.
        if (scanProductOnly) {
            zXingRecognizerSettings.setEnabled(true)
            zXingRecognizerSettings.setScanEAN13Code(true)
            zXingRecognizerSettings.setScanEAN8Code(true)
            zXingRecognizerSettings.setScanUPCACode(true)
            zXingRecognizerSettings.setScanUPCECode(true)
        } else if (receiptBarcodeType != null) {
            when (receiptBarcodeType) {
                BarcodeTypes.CODE39 -> {
                    zXingRecognizerSettings.setEnabled(true)
                    zXingRecognizerSettings.setScanCode39(true)
                }
                BarcodeTypes.ITF -> {
                    zXingRecognizerSettings.setEnabled(true)
                    zXingRecognizerSettings.setScanITFCode(true)
                }
                BarcodeTypes.CODE128 -> {
                    zXingRecognizerSettings.setEnabled(true)
                    zXingRecognizerSettings.setScanCode128(true)
                }
                BarcodeTypes.PDF417 -> pdf417RecognizerSettings.setEnabled(true)
                else -> {}
            }
        }

        // Both settings are always sent, disabled or not; the scanner uses the enabled ones.
        val recognizerArray = arrayOf<RecognizerSettings>(
            pdf417RecognizerSettings,
            zXingRecognizerSettings
        )
        val recognitionSettings = RecognitionSettings()
        recognitionSettings.setRecognizerSettingsArray(recognizerArray)
        barcodeActivityIntent.putExtra("EXTRAS_RECOGNITION_SETTINGS", recognitionSettings)
        startActivityForResult(barcodeActivityIntent, SCAN_BARCODE_REQUEST)
    }

    companion object {
        /**
         * Request code matched in onActivityResult to spot results from scanBarcode.
         */
        protected const val SCAN_BARCODE_REQUEST = 12569
        protected var minutesPassed = 0

        /**
         * Builds a price format from the default locale's country: Chile gets whole numbers, e.g.
         * 1234567 becomes "1.234.567", and any other country gets two decimals, e.g. 1234567.5
         * becomes "1,234,567.50".
         */
        fun getPriceFormat(): DecimalFormat {
            // The branches change these symbols after each format is made, so they take effect
            // only when assigned in the last block.
            val symbols = DecimalFormatSymbols()

            return when (Injection.getDefaultLocale().country) {
                "CL" -> DecimalFormat("0").apply {
                    isDecimalSeparatorAlwaysShown = false
                    symbols.decimalSeparator = ','
                    symbols.groupingSeparator = '.'
                }
                else -> DecimalFormat("0.00").apply {
                    isDecimalSeparatorAlwaysShown = true
                    symbols.decimalSeparator = '.'
                    symbols.groupingSeparator = ','
                }
            }.apply {
                decimalFormatSymbols = symbols
                // Grouping in threes applies to both branches and puts the thousands separators
                // into the examples above.
                isGroupingUsed = true
                groupingSize = 3
            }
        }
    }
}
