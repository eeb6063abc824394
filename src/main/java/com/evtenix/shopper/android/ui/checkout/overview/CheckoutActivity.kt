/*
 * Runs the checkout step of order picking. A presenter calls back into this activity through
 * CheckoutContract.View, and the activity renders checkout instructions, steps and a payment
 * helper view, shows step barcodes in a bottom sheet, and routes navigation. onCreate builds and
 * attaches the presenter and posts a display event to the view model. onResume asks the presenter
 * to load and starts synchronization. Loading switches between hideUI and showUI, and the
 * hidePaymentTypeView flag keeps showUI from bringing back a payment section that was hidden. The
 * receipts and standby screens share one request code, and a RESULT_OK from either finishes this
 * activity with RESULT_OK as well.
 */
package com.evtenix.shopper.android.ui.checkout.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.adapters.StepsRecyclerAdapter
import com.evtenix.shopper.android.databinding.ActivityCheckoutBinding
import com.evtenix.shopper.android.databinding.BottomSheetImageCodesBinding
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.android.ui.checkout.ReceiptsActivity
import com.evtenix.shopper.android.ui.checkout.model.CheckoutScreenEvent
import com.evtenix.shopper.android.ui.checkout.viewmodel.CheckoutViewModel
import com.evtenix.shopper.android.ui.checkout.viewmodel.CheckoutViewModelFactory
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverActivity
import com.evtenix.shopper.android.ui.orders.picking.SynchronizationActivity
import com.evtenix.shopper.android.ui.orders.picking.standby.StandbyProductsActivity
import com.evtenix.shopper.android.utils.BarcodeEncoderHelper
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.visible
import com.evtenix.shopper.commons.SupportedCodeType
import com.evtenix.shopper.domain.model.StepsInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

class CheckoutActivity : SynchronizationActivity(), CheckoutContract.View {

    lateinit var binding: ActivityCheckoutBinding
    /**
     * Created and attached in onCreate; onResume, onDestroy and the click listeners rely on it
     * already being set.
     */
    lateinit var presenter: CheckoutContract.Presenter

    private val viewModel: CheckoutViewModel by viewModels { CheckoutViewModelFactory }

    /**
     * Request code shared by navigateToReceipts and navigateToStandByProducts, so onActivityResult
     * cannot tell which of the two screens returned.
     */
    private val CHECKOUT = 1000

    /**
     * Set only by hidePaymentTypeLayout and never reset in this class, so once the payment section
     * is hidden, every later showUI keeps it GONE.
     */
    private var hidePaymentTypeView: Boolean = false

    /**
     * Only a RESULT_OK from a CHECKOUT launch closes this screen, and it passes RESULT_OK on to
     * the caller; a cancel leaves the user on checkout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHECKOUT) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * A successful synchronization needs no action here; a canceled one finishes the activity.
     */
    override fun onSynchronizationSucceeded() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(getString(R.string.CHECKOUT_INFORMATION_TITLE), R.menu.menu_order_summary)

        presenter = CheckoutPresenter(
            orderId.toString(),
            uuid,
            AsyncTaskManager(this),
            Injection.getDomainModuleInjector().provideGetCheckoutDefinitionUseCase(),
            Injection.getDomainModuleInjector().provideGetShopperDefaultCardUseCase()
        )
        // The presenter is attached before onResume calls viewIsShown and is detached in
        // onDestroy, which keeps its callbacks within the view's lifetime.
        presenter.attachView(this)

        viewModel.postEvent(CheckoutScreenEvent.DisplayPaymentScreenEvent(orderId.toString()))

        binding.stepsBarContainer.stepsBar.hideStepsText()
        binding.stepsBarContainer.stepsBar.showGoToProductsButton()
        binding.stepsRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reloads the checkout data. The
        // retry button calls it as well.
        presenter.viewIsShown()
        performSynchronization()
    }

    override fun openOrderSummary(orderId: String) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING)
    }

    override fun onSynchronizationCanceled() {
        finish()
    }

// CheckoutContract.View methods

    override fun presentCheckoutInformation(imageUrl: String, instruction: String, steps: List<StepsInfo>) {
        with(binding) {
            titleTextView.text = instruction
            // The adapter reports (value, codeType), but displayBarcode takes the type first, so
            // the arguments are swapped here on purpose.
            stepsRecyclerView.adapter = StepsRecyclerAdapter(steps) { value, codeType ->
                displayBarcode(codeType, value)
            }

            ImageLoader
                .with(this@CheckoutActivity)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_broken_placeholder)
                .load(imageUrl)
                .into(imageView)
        }
    }

    /**
     * Each tap builds a new BottomSheetDialog. It shows either the rendered barcode or an error
     * text, and it is shown in both cases.
     */
    private fun displayBarcode(barcodeType: SupportedCodeType, barcodeValue: String) {
        val bottomSheetCtlBinding = BottomSheetImageCodesBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(bottomSheetCtlBinding.root)

        try {
            var barcodeFormat: BarcodeFormat
            // Height-to-width ratio of the bitmap. Linear codes use 9/16, and only QR switches to
            // a square. Example: a screen with widthPixels 1080 gives width 810, which is 810x455
            // for EAN13 (810 * 0.5625 = 455.625, truncated) and 810x810 for QR.
            var ratio = 9f / 16f

            when (barcodeType) {
                SupportedCodeType.EAN13 -> {
                    barcodeFormat = BarcodeFormat.EAN_13
                }
                SupportedCodeType.EAN8 -> {
                    barcodeFormat = BarcodeFormat.EAN_8
                }
                SupportedCodeType.CODE39 -> {
                    barcodeFormat = BarcodeFormat.CODE_39
                }
                SupportedCodeType.CODE128 -> {
                    barcodeFormat = BarcodeFormat.CODE_128
                }
                SupportedCodeType.UPCE -> {
                    barcodeFormat = BarcodeFormat.UPC_E
                }
                SupportedCodeType.UPCA -> {
                    barcodeFormat = BarcodeFormat.UPC_A
                }
                SupportedCodeType.ITF -> {
                    barcodeFormat = BarcodeFormat.ITF
                }
                SupportedCodeType.QR -> {
                    barcodeFormat = BarcodeFormat.QR_CODE
                    ratio = 1f
                }
                SupportedCodeType.PDF417 -> {
                    barcodeFormat = BarcodeFormat.PDF_417
                }
            }

            val multiFormatWriter = MultiFormatWriter()
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The barcode spans three quarters of the screen width in pixels, so the image scales
            // with the device.
            val width = displayMetrics.widthPixels * 0.75f
            // encode throws when the value does not fit the chosen format, for example a wrong
            // digit count for EAN13. The catch below handles this.
            val bitMatrix = multiFormatWriter.encode(
                barcodeValue, barcodeFormat,
                width.toInt(), (width * ratio).toInt()
            )
            val barcodeEncoder = BarcodeEncoderHelper()
            val btBarcode = barcodeEncoder.createBitmap(bitMatrix)

            bottomSheetCtlBinding.ivBarcodeImage.setImageBitmap(btBarcode)
            bottomSheetCtlBinding.ivBarcodeImage.visible()

        } catch (e: Exception) {
            // Any exception from choosing the format, encoding or bitmap creation lands here, and
            // the image view then stays in its layout state while the error text is made visible.
            bottomSheetCtlBinding.tvBarcodeError.text = getString(R.string.CHECKOUT_STEP_BARCODE_GENERATION_ERROR)
            bottomSheetCtlBinding.tvBarcodeError.visible()
        }

        bottomSheetDialog.show()
    }

    /**
     * Picks a layout for the payment type and inflates it into cardView. Only the card type fills
     * in data, and a card type without a card hides the section.
     */
    override fun presentHelperView(type: CheckoutHelperViewType, defaultCard: ShopperCard?) {
        val layoutId = when (type) {
            CheckoutHelperViewType.DEFAULT_PAYMENT_CARD -> {
                R.layout.view_default_card_payment_method
            }
            CheckoutHelperViewType.PAYMENT_FREE -> {
                R.layout.view_no_payment_method
            }
            CheckoutHelperViewType.PAYMENT_CODE -> {
                R.layout.view_code_payment_method
            }
            // The Mimerix payment type has no helper layout. It hides the whole payment section
            // and returns before anything is inflated.
            CheckoutHelperViewType.PAYMENT_MIMERIX -> {
                hidePaymentTypeLayout()
                return
            }
        }
        // Clearing first keeps repeated presenter calls from stacking helper layouts inside
        // cardView.
        binding.cardView.removeAllViews()
        // With a parent given, inflate attaches the layout and returns the parent, so the lookups
        // below search cardView.
        val view = LayoutInflater.from(this).inflate(layoutId, binding.cardView)

        if (type == CheckoutHelperViewType.DEFAULT_PAYMENT_CARD) {
            if (defaultCard != null) {
                view.findViewById<TextView>(R.id.detailTextView).text =
                    getString(R.string.PAYMENT_METHOD_CARD_DISPLAY_NAME, defaultCard.name)
                ImageLoader.with(this)
                    .placeholder(R.drawable.mimerix_card)
                    .error(R.drawable.mimerix_card)
                    .load(defaultCard.iconSet?.correctDensityIcon)
                    .into(view.findViewById<ImageView>(R.id.cardTypeImageView))
            } else {
                // Without a default card there is nothing to show, so the section is hidden for
                // good through the flag.
                hidePaymentTypeLayout()
            }
        }
    }

    private fun hidePaymentTypeLayout() {
        // Setting the flag matters more than the visibility change, because the next showUI would
        // otherwise make the section visible again.
        binding.paymentTypeConstraintLayout.visibility = GONE
        hidePaymentTypeView = true
    }

    override fun showDeleteUnpaidCodesError() {
        DialogUtils.Builder(this)
            .title(getString(R.string.DELETE_UNPAID_CODES_ERROR_TITLE))
            .message(getString(R.string.DELETE_UNPAID_CODES_ERROR_DESCRIPTION))
            .positiveText(getString(R.string.OK))
            .show()
    }

    override fun navigateToReceipts(orderId: String) {
        val intent = Intent(this, ReceiptsActivity::class.java)
        // The receipts, standby and product resolver screens all take the order under the
        // "order_id" extra.
        intent.putExtra("order_id", orderId)
        startActivityForResult(intent, CHECKOUT)
    }

    override fun navigateToStandByProducts(orderId: String) {
        val intent = Intent(this, StandbyProductsActivity::class.java)
        intent.putExtra("order_id", orderId)
        startActivityForResult(intent, CHECKOUT)
    }

    override fun navigateToProducts(orderId: String) {
        val intent = Intent(this@CheckoutActivity, OrderProductResolverActivity::class.java)
        intent.putExtra("order_id", orderId)
        // Unlike the other navigations, this one expects no result: checkout is finished and
        // replaced by the product resolver.
        startActivity(intent)
        finish()
    }

    /**
     * Loading reuses the hidden-UI state, and the progress bar is the only visible content.
     */
    override fun startLoading() {
        hideUI()
    }

    override fun stopLoading() {
        showUI()
    }

    /**
     * Listeners are attached here rather than in onCreate because hideUI clears the go-to-products
     * listener, so each showUI has to restore it.
     */
    override fun showUI() {
        super.showUI()
        binding.retryView.root.visibility = GONE
        binding.progressBar.visibility = GONE
        binding.stepsBarContainer.stepsBar.setBarEnabled(true)
        binding.imageView.visibility = VISIBLE
        binding.titleTextView.visibility = VISIBLE
        binding.stepsRecyclerView.visibility = VISIBLE
        // A payment section hidden by hidePaymentTypeLayout stays hidden even after loading ends.
        binding.paymentTypeConstraintLayout.visibility = if (hidePaymentTypeView) GONE else VISIBLE
        binding.stepsBarContainer.stepsBar.setOnClickListener {
            presenter.navigateForward()
        }
        binding.stepsBarContainer.buttonGoToProducts.setOnClickListener {
            // The view model is told about the back-to-products action before the presenter
            // handles navigation.
            viewModel.postEvent(CheckoutScreenEvent.BackToProductsEvent(orderId.toString()))
            presenter.navigateBackwards()
        }
    }

    override fun hideUI() {
        super.hideUI()
        binding.retryView.root.visibility = GONE
        // The steps bar is also disabled, so forward navigation cannot start while data is
        // loading.
        binding.progressBar.visibility = VISIBLE
        binding.stepsBarContainer.stepsBar.setBarEnabled(false)
        binding.imageView.visibility = GONE
        binding.titleTextView.visibility = GONE
        binding.stepsRecyclerView.visibility = GONE
        binding.paymentTypeConstraintLayout.visibility = GONE
        binding.stepsRecyclerView.setOnClickListener(null)
        binding.stepsBarContainer.buttonGoToProducts.setOnClickListener(null)
    }

    override fun showRetry() {
        // This reuses hideUI to hide all content, then swaps the progress bar for the retry view.
        hideUI()
        binding.progressBar.visibility = GONE
        binding.retryView.root.visibility = VISIBLE
        binding.retryView.buttonRetry.setOnClickListener {
            // Retrying repeats the same load that onResume triggers.
            presenter.viewIsShown()
        }
    }

    override fun showNetworkErrorMessage() {
        // The network error combines the title and message strings into one dialog text, joined by
        // a period and a space.
        showError(getString(R.string.NETWORKING_ERROR_TITLE) + ". " + getString(R.string.NETWORKING_ERROR_MESSAGE))
    }

    override fun showUnhandledErrorMessage() {
        showError(getString(R.string.UNHANDLED_ERROR_MESSAGE))
    }

    override fun showError(errorMessage: String) {
        DialogUtils.showErrorDialog(this, errorMessage, null)
    }
}
