/*
 * Shows the details of one order item during picking and turns every tap, menu choice and scan
 * result into an ItemDetailsScreenEvents event for ItemDetailsViewModel. onCreate reads the intent
 * extras, wires the views, subscribes to the view model's LiveData streams and then posts the init
 * event. Screen state objects redraw the whole detail area, and the other streams trigger one-off
 * actions such as navigation, dialogs and the instructions badge. Screens opened for a result
 * report back through onActivityResult, which either finishes this screen with RESULT_OK or posts
 * another event.
 */
package com.evtenix.shopper.android.picking.itemdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityProductDetailsBinding
import com.evtenix.shopper.android.dialogs.CustomRequestProductDialog
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.barcodes.ItemBarcodeListActivity
import com.evtenix.shopper.android.picking.components.ItemConsiderationsView
import com.evtenix.shopper.android.picking.itemdetails.adapter.FeaturesAdapter
import com.evtenix.shopper.android.picking.itemdetails.adapter.HorizontalAndVerticalSpaceItemDecoration
import com.evtenix.shopper.android.picking.itemdetails.models.ItemDetailsScreenEvents
import com.evtenix.shopper.android.picking.itemdetails.models.ItemDetailsScreenState
import com.evtenix.shopper.android.picking.itemdetails.models.ProductReplacementDetailInfo
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.picking.models.ItemLabel
import com.evtenix.shopper.android.picking.models.ProductBranchConsideration
import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail
import com.evtenix.shopper.android.picking.models.ProductQuantityRequested
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.orders.picking.FlagProductActivity
import com.evtenix.shopper.android.ui.orders.picking.otheroptions.OtherOptionsActivity
import com.evtenix.shopper.android.utils.BarcodeUtils
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.Utils as AndroidUtils
import com.evtenix.shopper.android.utils.getColorFromAttr
import com.evtenix.shopper.android.utils.getCurrencyFormatter
import com.evtenix.shopper.android.utils.isNotNullAndBlank
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.microblink.activity.Pdf417ScanActivity
import com.microblink.recognizers.RecognitionResults
import com.microblink.recognizers.blinkbarcode.zxing.ZXingRecognizerSettings
import com.microblink.recognizers.settings.RecognitionSettings
import com.microblink.recognizers.settings.RecognizerSettings
import com.microblink.view.recognition.RecognitionType
import com.stfalcon.frescoimageviewer.ImageViewer

import java.util.Locale

/**
 * Keeps the values read from the launching intent (productId, state, productIsNotYetCreated) so
 * that the init event and later navigation can reuse them.
 */
class ItemDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the barcode scanner. scanBarcode passes it and onActivityResult
         * compares against it.
         */
        private const val SCAN_BARCODE_REQUEST = 12569
        const val PRODUCT_ID = "product_id"
        const val ORDER_ID = "order_id"
        /**
         * Holds the FlowStatuses enum name. manageArguments turns it back into the enum with
         * valueOf.
         */
        const val KEY_STATE = "state"
        /**
         * The boolean stored under this key is read back into productIsNotYetCreated, with true as
         * the default.
         */
        const val ITEM_CREATED = "created"

        /**
         * Builds the intent that manageArguments expects. Each value goes under the key that
         * manageArguments reads, and flow is stored by its name.
         */
        fun newIntent(
            orderId: String,
            productId: Long,
            isItemCreated: Boolean,
            flow: FlowStatuses,
            context: Context
        ): Intent {

            val itemDetailsIntent = Intent(context, ItemDetailsActivity::class.java)
            val extras = Bundle()

            extras.putString(ORDER_ID, orderId)
            extras.putLong(PRODUCT_ID, productId)
            extras.putString(KEY_STATE, flow.name)
            extras.putString(KEY_STATE, flow.name)
            extras.putBoolean(ITEM_CREATED, isItemCreated)

            // Copies every value in the bundle into the intent's extras.
            itemDetailsIntent.putExtras(extras)

            return itemDetailsIntent
        }
    }

    /**
     * The binding is inflated lazily on first use. setContentView in onCreate touches it first, so
     * every view reference after that points at the inflated layout.
     */
    private val binding by lazy { ActivityProductDetailsBinding.inflate(layoutInflater) }
    /**
     * The ViewModel comes from PickingViewModelFactory and outlives configuration changes, so
     * screen state is kept when the activity is recreated.
     */
    private val viewModel by viewModels<ItemDetailsViewModel> { PickingViewModelFactory }

    private var productId: Long? = null
    private var state = FlowStatuses.PICKING
    private var productIsNotYetCreated = true
    /**
     * The adapter is created on first access, which is in initFeaturesView. setUpProductFeatures
     * later fills it.
     */
    private val featuresAdapter by lazy { FeaturesAdapter() }

    /**
     * The order matters. Extras are read first, views and observers are set up next, and the init
     * event is posted last so that it carries the values from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        manageArguments(savedInstanceState)
        initViews()
        observeViewModelChanges()
        // productId is never null at this point, because getLongExtra returns -1 when the extra is
        // missing. The event therefore depends on what the intent gave for orderId.
        Utils.multiLet(orderId, productId) { orderId, productId ->
            viewModel.postEvent(ItemDetailsScreenEvents.OnItemDetailsInitEvent(orderId, productId,
                    state, productIsNotYetCreated))
        }
    }


    /**
     * Three separate checks route the result by request code. Each request code is started by a
     * different method below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // onOpenFoundItem uses request 128, and so does openOtherOptions when the flow is PICKING.
        // RESULT_OK is passed on to this screen's caller and closes this screen.
        if (requestCode == 128) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // This result code posts OnItemOptionsButtonClickedEvent again, so the view model
                // handles the other-options action once more.
                191428 -> {
                    viewModel.postEvent(ItemDetailsScreenEvents.OnItemOptionsButtonClickedEvent)
                }
            }
        }

        // openOtherOptions uses request 1423 for every flow except PICKING. Only RESULT_OK is
        // acted on; other results leave the screen open.
        if (requestCode == 1423 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Scan barcode
        if (requestCode == SCAN_BARCODE_REQUEST) {
            // Any result other than RESULT_OK, including cancelling, tells the view model that the
            // scanner closed.
            if (resultCode != Activity.RESULT_OK) {
                viewModel.postEvent(ItemDetailsScreenEvents.OnScannerClosedEvent)
            } else if (data != null && data.hasExtra("EXTRAS_RECOGNITION_RESULTS")) {
                val results = data.getParcelableExtra<RecognitionResults>("EXTRAS_RECOGNITION_RESULTS")!!

                // Only a successful recognition with a non-null result list reaches the barcode
                // check. Every other outcome is reported as an error with an empty string.
                if (RecognitionType.SUCCESSFUL == results.recognitionType && results.recognitionResults != null) {
                    // Only the first recognition result is used, in its toString form.
                    val result = results.recognitionResults?.get(0)?.toString()
                    // BarcodeUtils decides whether the text is accepted. If it is not, the raw
                    // text is still sent in the error event so the view model can report it. A
                    // null result is sent as "".
                    if (BarcodeUtils.isValid(result)) {
                        viewModel.postEvent(ItemDetailsScreenEvents.OnScannedBarcodeEvent(result ?: ""))
                    } else {
                        viewModel.postEvent(ItemDetailsScreenEvents.OnScannedBarcodeErrorEvent(result ?: ""))
                    }
                } else {
                    viewModel.postEvent(ItemDetailsScreenEvents.OnScannedBarcodeErrorEvent(""))
                }
            }
        }
    }

    /**
     * Reads the values that newIntent wrote. Missing extras fall back to -1 for the product,
     * PICKING for the flow and true for productIsNotYetCreated. An unknown flow name makes valueOf
     * throw IllegalArgumentException.
     */
    private fun manageArguments(savedInstanceState: Bundle?) {

        orderId = intent.getStringExtra(ORDER_ID)
        productId = intent.getLongExtra(PRODUCT_ID, -1)
        state = FlowStatuses.valueOf(intent.getStringExtra(KEY_STATE) ?: FlowStatuses.PICKING.name)
        productIsNotYetCreated = intent.getBooleanExtra(ITEM_CREATED, true)
    }

    /**
     * Sets up only the listeners and the layout managers. All shown content arrives later from
     * screenState.
     */
    private fun initViews() {
        initToolbar()
        initFoundAndOtherOptionsButton()
        initInstructionsButton()
        initFeaturesView()
        initMainImageButton()
    }

    private fun initFeaturesView() {
        binding.productFeaturesLayout.apply {
            // Feature items are laid out left to right and wrap onto new rows instead of scrolling
            // sideways.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.FLEX_START
            }
            adapter = featuresAdapter

            val horizontalAndVerticalSpace = resources.getDimensionPixelSize(R.dimen.default_margin_xs)

            // The same pixel gap, default_margin_xs, is used between items both across a row and
            // between rows.
            addItemDecoration(HorizontalAndVerticalSpaceItemDecoration(horizontalAndVerticalSpace))
        }
    }

    private fun initToolbar() = binding.toolbarActionbar.apply {
        setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setNavigationOnClickListener { onBackPressed() }
        title = getString(R.string.SUMMARY_NAVIGATION_TITLE)
        // Returns true only when onMenuItemClicked handles the item. A null item or an unknown id
        // gives false.
        setOnMenuItemClickListener { item -> item?.let { onMenuItemClicked(it) } == true }
    }

    /**
     * Menu taps only post events. The view model decides what follows, and any screen change comes
     * back through the navigation stream.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_scan_barcode -> {
            viewModel.postEvent(ItemDetailsScreenEvents.OnScanItemBarcodeClickedEvent)
            true
        }
        R.id.menu_flag_product -> {
            viewModel.postEvent(ItemDetailsScreenEvents.OnFlagButtonClickedEvent)
            true
        }
        else -> false
    }

    private fun initMainImageButton() = binding.originalProductImage.setOnClickListener {
        viewModel.postEvent(ItemDetailsScreenEvents.OnClickImageZoomEvent)
    }

    /**
     * screenState redraws the view from its latest value. Every other stream delivers a wrapper
     * whose getContentIfNotHandled value, when not null, triggers one action.
     */
    private fun observeViewModelChanges() {
        with(viewModel) {
            screenState.observe(this@ItemDetailsActivity, { state ->
                when (state) {
                    is ItemDetailsScreenState.Loading -> {
                        // While loading, the detail group is hidden so that stale values are not
                        // shown under the progress bar.
                        hideDetails()
                        showLoading()
                    }
                    is ItemDetailsScreenState.DataLoaded -> {
                        setUpLabel(state.label)
                        setUpItemDetails(state.details)
                        setUpRequestedQuantity(state.requestedQuantity)
                        setUpPrice(state.branchPriceDetail)
                        setUpReplacementProduct(state.replacedInfo)
                        setUpConsiderations(state.considerations)
                        // Passing barcodes.isEmpty() means the scan menu entry can only be enabled
                        // when the item has no barcode yet.
                        setUpToolbarMenu(state.barcodes.isEmpty(), state.isFlagable)
                        setUpProductFeatures(state.features)
                        setUpProductBarcodes(state.barcodes)
                        setUpInstructions(hasInstructions = state.hasInstructions)
                        setOtherOptionsEnabled(state.productIsNotYetCreated)

                        // The progress bar is hidden and the details shown only after every
                        // section is filled in.
                        hideLoading()
                        showDetails()
                    }
                    is ItemDetailsScreenState.Error -> Unit
                    is ItemDetailsScreenState.StandByItem -> {
                        setUpLabel(state.label)
                        setUpItemDetails(state.details)
                        // A stand-by item is drawn like loaded data, except that quantity and
                        // price show "-".
                        setUpStandByRequestedQuantity()
                        setUpStandByPrice()
                        setUpReplacementProduct(state.replacedInfo)
                        setUpConsiderations(state.considerations)
                        setUpToolbarMenu(state.barcodes.isEmpty(), state.isFlagable)
                        setUpProductFeatures(state.features)
                        setUpProductBarcodes(state.barcodes)
                        setUpInstructions(hasInstructions = state.hasInstructions)
                        setOtherOptionsEnabled(state.productIsNotYetCreated)

                        hideLoading()
                        showDetails()
                    }
                }
            })
            // Each navigation target maps to the method that opens that screen or dialog.
            navigation.observe(this@ItemDetailsActivity) {
                it?.getContentIfNotHandled()?.let { itemDetailNavigation ->
                    when (itemDetailNavigation) {
                        is ItemDetailNavigation.ToFoundItem -> onOpenFoundItem(
                                itemDetailNavigation.orderId,
                                itemDetailNavigation.itemId)
                        is ItemDetailNavigation.ToOtherItemOptions -> openOtherOptions(itemDetailNavigation.orderId,
                                itemDetailNavigation.itemId)
                        // These targets carry no data, so they are matched as objects rather than
                        // by type.
                        ItemDetailNavigation.ToBarcodeScanner -> scanBarcode()
                        ItemDetailNavigation.ToManualInputBarcode -> showBarcodeManualDialog()
                        is ItemDetailNavigation.ToFlagProduct -> openFlagScreen(itemDetailNavigation.orderId,
                                itemDetailNavigation.branchProductId)
                        is ItemDetailNavigation.ToBarCodesScreen -> openBarcodeList(
                                itemDetailNavigation.orderId,
                                itemDetailNavigation.itemId)
                        is ItemDetailNavigation.ShowProductImage -> showProductImage(itemDetailNavigation.productImageUrl)
                    }
                }
            }
            // Opens the instructions dialog for the order and branch product named in the event.
            showProductInstructionsDialog.observe(this@ItemDetailsActivity) {
                it?.getContentIfNotHandled()?.let { model ->
                    showInstructionsDialog(model.orderId, model.branchProductId)
                }
            }
            // Each counter value received redraws the instructions badge.
            productInstructionsCounter.observe(this@ItemDetailsActivity) {
                it?.getContentIfNotHandled()?.let { counter ->
                    showInstructionsCounterBadge(counter)
                }
            }
            // The dialog appears only for true; a false value is consumed without any effect.
            productAlreadyExistAlertDialog.observe(this@ItemDetailsActivity) {
                it?.getContentIfNotHandled()?.let { productAlreadyExist ->
                    if (productAlreadyExist) {
                        showProductAlreadyExistAlertDialog()
                    }
                }
            }
            // The error content is passed to showHandleError.
            onErrorDialog.observe(this@ItemDetailsActivity) { event ->
                event?.getContentIfNotHandled()?.let { showHandleError(it) }
            }
            // Asks the picker to choose between scanning and typing a barcode.
            showScanBarcodeDialog.observe(this@ItemDetailsActivity) {
                it?.getContentIfNotHandled()?.let { showScanOrManualInputDialog() }
            }
        }
    }

    /**
     * Opens a full-screen viewer holding just this one image, starting at index 0.
     */
    private fun showProductImage(productImageUrl: String) {
        ImageViewer.Builder(this, arrayListOf(productImageUrl))
            .setStartPosition(0)
            .show()
    }

    /**
     * Both buttons only post events. The view model answers through the navigation stream with the
     * screen to open.
     */
    private fun initFoundAndOtherOptionsButton() {
        binding.findProductButton.setOnClickListener {
            viewModel.postEvent(ItemDetailsScreenEvents.OnItemFoundButtonClickedEvent)
        }

        binding.replaceProductButton.setOnClickListener {
            viewModel.postEvent(ItemDetailsScreenEvents.OnItemOptionsButtonClickedEvent)
        }
    }

    private fun initInstructionsButton() = binding.instructionsButton.setOnClickListener {
        viewModel.postEvent(ItemDetailsScreenEvents.OnItemInstructionsClickedEvent)
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showDetails() {
        // productDetailsGroup switches all detail views at once, so they appear or disappear
        // together.
        binding.productDetailsGroup.visibility = View.VISIBLE
    }

    private fun hideDetails() {
        binding.productDetailsGroup.visibility = View.GONE
    }

    /**
     * A null label hides the view. Color.parseColor throws IllegalArgumentException when
     * backgroundColor is not a color string it can parse, such as "#FF0000".
     */
    private fun setUpLabel(labelItem: ItemLabel?) = binding.itemLabel.apply {
        if (labelItem != null) {
            setBackgroundColor(Color.parseColor(labelItem.backgroundColor))
            setText(labelItem.label)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * The placeholder is shown while the image loads or when details.image cannot be loaded.
     */
    private fun setUpItemDetails(details: ProductDetailInfo) = binding.apply {
        originalProductNameBrand.text = details.name
        ImageLoader.with(this@ItemDetailsActivity)
                .load(details.image)
                .placeholder(R.drawable.image_placeholder)
                .fitCenter()
                .centerInside()
                .into(originalProductImage)
        originalProductPackage.text = details.description
    }

    private fun setUpRequestedQuantity(requestedQuantity: ProductQuantityRequested) = binding.apply {
        // The number format depends on the unit type. The quantity is formatted with it and
        // passed, together with the unit short name lowercased in the default locale, into
        // R.string.X_UNITS.
        val quantityFormat = AndroidUtils.getQuantityFormatByUnitType(requestedQuantity.unitType, this@ItemDetailsActivity)

        originalProductQuantityFound.text = getString(
                R.string.X_UNITS,
                quantityFormat.format(requestedQuantity.quantity),
                requestedQuantity.unitShortName.lowercase(Locale.getDefault()))
    }

    private fun setUpStandByRequestedQuantity() = binding.apply {
        originalProductQuantityFound.text = "-"
    }

    private fun setUpPrice(priceDetail: ProductBranchPriceDetail) = binding.apply {
        // The buy unit, lowercased, fills the first argument of PRICE_PER_X_UNIT, and the second
        // argument is left empty.
        labelOriginalProductPrice.text = getString(
                R.string.PRICE_PER_X_UNIT,
                priceDetail.buyUnitShortName.lowercase(Locale.getDefault()),
                "")
        // The price is formatted with the app's default locale from Injection and the currency
        // code of the price detail.
        originalProductPrice.text = getCurrencyFormatter(Injection.getDefaultLocale(), priceDetail.currencyCode)
                .format(priceDetail.branchPrice)
    }

    private fun setUpStandByPrice() = binding.apply {
        originalProductPrice.text = "-"
    }

    /**
     * Shows the item that replaces this one, or hides the container when there is none. For a
     * formatted price P, a buy unit "KG" and the description "Fresh", info reads "P/kg • Fresh".
     * Without a description it reads "P/kg".
     */
    private fun setUpReplacementProduct(replacedInfo: ProductReplacementDetailInfo?) {
        if (replacedInfo != null) {
            binding.replacingProductContainer.visibility = View.VISIBLE
            val currencyType = replacedInfo.priceDetail.currencyCode
            val currencyFormat = getCurrencyFormatter(Injection.getDefaultLocale(), currencyType)
            val priceFormat = currencyFormat.format(replacedInfo.priceDetail.branchPrice)
            val buyUnitShortName = replacedInfo.priceDetail.buyUnitShortName.lowercase(Locale.getDefault())
            val info = StringBuilder()
                    .apply {
                        append(priceFormat)
                        append("/")
                        append(buyUnitShortName)
                        // The description is added after a bullet only through the
                        // isNotNullAndBlank callback.
                        replacedInfo.detail.description.isNotNullAndBlank({ append(" \u2022 $it") })
                    }

            val quantityFormat = AndroidUtils.getQuantityFormatByUnitType(replacedInfo.quantityRequested.unitType, this)

            binding.replacingProduct.apply {
                units = getString(
                        R.string.X_UNITS,
                        quantityFormat.format(replacedInfo.quantityRequested.quantity),
                        replacedInfo.quantityRequested.unitShortName.lowercase(Locale.getDefault()))
                name = replacedInfo.detail.name
                this.info = info.toString()
                // A null replacement image becomes an empty string.
                image = replacedInfo.detail.image ?: ""
            }

            binding.replacingProductLabel.setBackgroundColorFromRes(R.color.primaryColor)
        } else {
            binding.replacingProductContainer.visibility = View.GONE
        }
    }

    /**
     * findItem returns null when the menu lacks an entry, and that entry is then skipped. Scanning
     * is enabled only when both flags are true. Flagging depends on showFlag alone.
     */
    private fun setUpToolbarMenu(showScanner: Boolean, showFlag: Boolean) = binding.apply {
        val menu = toolbarActionbar.menu
        menu.findItem(R.id.menu_scan_barcode)?.apply {
            isEnabled = showScanner && showFlag
        }
        menu.findItem(R.id.menu_flag_product)?.apply {
            isEnabled = showFlag
        }
    }

    /**
     * The list is rebuilt on every state update. removeAllViews stops repeated DataLoaded or
     * StandByItem updates from piling up duplicate rows.
     */
    private fun setUpConsiderations(considerations: List<ProductBranchConsideration>) {
        binding.productConsiderationsLayout.apply {
            visibility = if (considerations.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            removeAllViews()
            considerations.forEach {
                addView(
                        ItemConsiderationsView(this@ItemDetailsActivity)
                                .apply {
                                    title = it.title
                                    subtitle = it.description
                                    // Each consideration row fills the width, wraps its height and
                                    // gets a bottom margin of default_margin to separate it from
                                    // the next row.
                                    layoutParams = ConstraintLayout.LayoutParams(
                                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT)
                                            .apply {
                                                setMargins(
                                                        0,
                                                        0,
                                                        0,
                                                        resources.getDimensionPixelSize(R.dimen.default_margin))
                                            }
                                })
            }
        }
    }

    private fun setUpProductFeatures(features: List<String>?) {
        featuresAdapter.submitList(features)
    }

    /**
     * Zero barcodes hides both barcode views. One barcode is shown as inline text. More than one
     * shows a button that asks the view model for the barcode list.
     */
    private fun setUpProductBarcodes(barcodes: List<String>) {
        val isEmpty = barcodes.isEmpty()
        val hasOnlyOne = barcodes.size == 1
        val hasMultiple = barcodes.size > 1
        when {
            isEmpty -> {
                binding.barcodeButton.visibility = View.GONE
                binding.singleBarcodeContainer.visibility = View.GONE
            }
            hasOnlyOne -> {
                binding.barcodeButton.visibility = View.GONE
                binding.singleBarcodeContainer.visibility = View.VISIBLE
                binding.singleBarcodeText.text = barcodes.first()
            }
            hasMultiple -> {
                binding.barcodeButton
                        .apply {
                            visibility = View.VISIBLE
                            // The listener is set again on each state update with several
                            // barcodes, replacing the one set before.
                            setOnClickListener {
                                viewModel.postEvent(ItemDetailsScreenEvents.OnItemBarCodesClickedEvent)
                            }
                        }
                binding.singleBarcodeContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Every state update hides the badge. The badge count arrives separately through
     * productInstructionsCounter.
     */
    private fun setUpInstructions(hasInstructions: Boolean) = binding.apply {
        instructionsButton.apply {
            visibility = if (hasInstructions) View.VISIBLE else View.GONE
            showBadge = false
        }
    }

    /**
     * A counter of 0 hides the whole button, even when setUpInstructions made it visible. A
     * counter of 3 shows the button with badge 3.
     */
    private fun showInstructionsCounterBadge(counter: Int) = binding.apply {
        instructionsButton.apply {
            badgeCount = counter
            showBadge = counter > 0
            visibility = if (counter > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clears the badge but leaves the button's visibility unchanged.
     */
    private fun restartProductInstructionsCounter() = binding.apply {
        instructionsButton.apply {
            badgeCount = 0
            showBadge = false
        }
    }

    /**
     * The replace button is enabled only when productIsNotYetCreated is false.
     */
    private fun setOtherOptionsEnabled(productIsNotYetCreated: Boolean) {
        binding.replaceProductButton.isEnabled = !productIsNotYetCreated
    }

    /**
     * The dialog is shown only when newInstance returns non-null. The opened event is posted
     * either way.
     */
    private fun showInstructionsDialog(orderId: String, branchProductId: Long) {
        CustomRequestProductDialog.newInstance(
                orderId,
                branchProductId.toString())?.apply {
            show(supportFragmentManager, null)
        }
        viewModel.postEvent(ItemDetailsScreenEvents.onInstructionDialogOpened)

        // The callback reacts to the first fragment in supportFragmentManager whose view is
        // destroyed. It posts the closed event, clears the badge and then unregisters itself so
        // that it runs only once. With false, fragments of child managers are not watched.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                viewModel.postEvent(ItemDetailsScreenEvents.onInstructionDialogClosed)
                restartProductInstructionsCounter()
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }

    /**
     * The positive button leads to the camera scanner and the negative button to typed input. Each
     * choice goes through the view model before anything opens.
     */
    private fun showScanOrManualInputDialog() {
        DialogUtils.Builder(this)
                .title(getString(R.string.ADD_BARCODE_ALERT_INPUT_TITLE))
                .positiveText(getString(R.string.ADD_BARCODE_SCAN_OPTION))
                .negativeText(getString(R.string.ADD_BARCODE_TEXT_OPTION))
                .positiveColor(getColorFromAttr(R.attr.colorPrimary))
                .negativeColor(ContextCompat.getColor(this, R.color.dialog_negative_option))
                .positiveListener { _, _ ->
                    viewModel.postEvent(ItemDetailsScreenEvents.OnOpenScannerButtonClickedEvent)
                }
                .negativeListener { _, _ ->
                    viewModel.postEvent(ItemDetailsScreenEvents.OnOpenManualBarcodeClickEvent)
                }
                .show()
    }

    /**
     * Only digits can be typed. The text is posted exactly as entered when the dialog calls
     * onInput. Cancelling posts nothing.
     */
    private fun showBarcodeManualDialog() {
        DialogUtils.Builder(this)
                .title(getString(R.string.ADD_BARCODE_ALERT_INPUT_TITLE))
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputListener(object : DialogUtils.InputCallback {
                    override fun onInput(dialog: AlertDialog, input: CharSequence) {
                        viewModel.postEvent(ItemDetailsScreenEvents.OnTypedBarcodeEvent(input.toString()))
                    }
                })
                .positiveColor(getColorFromAttr(R.attr.colorPrimary))
                .negativeColor(ContextCompat.getColor(this, R.color.dialog_negative_option))
                .positiveText(getString(R.string.OK))
                .negativeText(getString(R.string.CANCEL))
                .show()
    }

    /**
     * Only an OK button is offered; closing the dialog posts no event.
     */
    private fun showProductAlreadyExistAlertDialog() {
        DialogUtils.Builder(this)
                .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
                .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
                .positiveText(getString(R.string.OK))
                .positiveColor(getColorFromAttr(R.attr.colorPrimary))
                .show()
    }


    /**
     * Sets up the external scan screen to read EAN-13, EAN-8, UPC-A and UPC-E codes, with inverse
     * scanning on and no confirmation dialog after a scan. The result returns to onActivityResult
     * under SCAN_BARCODE_REQUEST.
     */
    private fun scanBarcode() {
        val intent = Intent(this, Pdf417ScanActivity::class.java)
        intent.putExtra("EXTRAS_LICENSE_KEY", "YOUR_MICROBLINK_LICENSE_KEY")
        intent.putExtra("EXTRAS_SHOW_DIALOG_AFTER_SCAN", false)

        val zxingRecognizerSettings = ZXingRecognizerSettings().apply {
            setInverseScanning(true)
            setEnabled(true)
            setScanEAN13Code(true)
            setScanEAN8Code(true)
            setScanUPCACode(true)
            setScanUPCECode(true)
        }

        val recognizerArray = arrayOf<RecognizerSettings>(zxingRecognizerSettings)
        val settings = RecognitionSettings()
        settings.setRecognizerSettingsArray(recognizerArray)

        intent.putExtra("EXTRAS_RECOGNITION_SETTINGS", settings)
        startActivityForResult(intent, SCAN_BARCODE_REQUEST)
    }

    /**
     * Opens the item fields screen with FOUND_PRODUCT and the current flow. Request 128 lets its
     * RESULT_OK close this screen as well.
     */
    private fun onOpenFoundItem(orderId: String, itemId: Long) {
        ItemFieldsActivity.newIntent(
                orderId = orderId,
                productId = itemId,
                action = PickingAction.FOUND_PRODUCT,
                flow = state,
                packageContext = this).apply {
            startActivityForResult(this, 128)
        }
    }

    /**
     * The item id is passed as a string under "order_product_id". The request code depends on the
     * flow, and onActivityResult handles each code differently.
     */
    private fun openOtherOptions(orderId: String, itemId: Long) {
        val intent = Intent(this, OtherOptionsActivity::class.java)
                .putExtra(ORDER_ID, orderId)
                .putExtra("order_product_id", itemId.toString())
                .putExtra(KEY_STATE, state.name)

        if (state == FlowStatuses.PICKING) {
            startActivityForResult(intent, 128)
        } else {
            startActivityForResult(intent, 1423)
        }
    }

    /**
     * Started without a request code, so closing the flag screen never reaches onActivityResult.
     */
    private fun openFlagScreen(orderId: String, branchProductId: Long) {
        val intent = Intent(this, FlagProductActivity::class.java)
        intent.putExtra("product_id", branchProductId)
        intent.putExtra("order_id", orderId)
        startActivity(intent)
    }

    /**
     * The item id is passed to the barcode list as a string, and that screen's result is not
     * handled here.
     */
    private fun openBarcodeList(orderId: String, itemId: Long) {
        startActivity(ItemBarcodeListActivity.newIntent(orderId, itemId.toString(), this))
    }
}
