package com.evtenix.shopper.android.ui.orders.products.scanditscanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.experimental.belritra.BaseBelritraScannerFragment
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemId
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.orders.picking.customproduct.ProductReplaceActivity
import com.evtenix.shopper.android.ui.orders.products.scanner.model.ScannedProductModel
import com.evtenix.shopper.android.ui.orders.products.scanner.view.CustomProductDialog
import com.evtenix.shopper.android.ui.orders.products.scanner.view.ScanProductViewState
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import org.parceler.Parcels

/**
 * Product scanner on the Belritra camera. Its arguments are the host activity's extras: the order
 * ("order_id"), the product being replaced ("order_product") and the replacement options. A code
 * (scanned or typed) already in the order gets the duplicate alert; else the product found for it
 * is offered for the item fields, and a code with no product offers adding it by hand.
 */
class ProductScannerFragment : BaseBelritraScannerFragment(), ProductScannerContract.View,
    ProductScannerContract.Navigator {

    private lateinit var presenter: ProductScannerContract.Presenter
    private var customProductDialog: CustomProductDialog? = null
    private var product: OrderProduct? = null
    private var isAddingAlternative = false
    private var viewState = ScanProductViewState.DEFAULT
    private var barcodeScanned: String? = null

    override fun getLicenseKey(): String = "YOUR_BELRITRA_LICENSE_KEY"

    override fun getLayoutResource() = R.layout.fragment_product_scanner

    override fun setupBarcodeCaptureSettings(): BarcodeCaptureSettings {
        return BarcodeCaptureSettings().apply {
            enableSymbologies(
                hashSetOf(
                    Symbology.EAN13_UPCA,
                    Symbology.EAN8,
                    Symbology.UPCE,
                    Symbology.CODE39,
                    Symbology.CODE128,
                    Symbology.INTERLEAVED_TWO_OF_FIVE
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        arguments.getString(ScanProductViewState.SCANNER_MODE)?.let {
            viewState = ScanProductViewState.valueOf(it)
        }
        product = Parcels.unwrap(arguments.getParcelable("order_product"))
        isAddingAlternative = arguments.getBoolean("add_alternative", false)

        presenter = ProductScannerContract.Presenter.createPresenterFromActivity(arguments.getString("order_id")!!)
        presenter.attachView(this)
        presenter.attachNavigator(this)

        customProductDialog = CustomProductDialog(
            requireActivity(),
            arguments.getBoolean("replace_with_new_product", false)
        ) {
            resumeFrameSource()
        }
        view.findViewById<TextView>(R.id.textView_productCannotBeScanned).setSafeOnClickListener {
            showInsertBarcode()
        }
    }

    override fun onDestroyView() {
        presenter.deattachNavigator()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun handleScannedBarcode(barcode: BarcodeField) {
        presenter.logScannedBarcode(barcode)
        checkBarcode(barcode.value)
    }

    private fun checkBarcode(barcode: String) {
        barcodeScanned = barcode
        when (viewState) {
            ScanProductViewState.DEFAULT ->
                presenter.checkBarcodeScanned(product?.productDetails?.id ?: 0, barcode, isAddingAlternative)
            ScanProductViewState.READ_ONLY -> presenter.checkBarcodeScanned(barcode)
        }
    }

    private fun showInsertBarcode() {
        barcodeCapture?.isEnabled = false
        customProductDialog?.show()
        customProductDialog?.setOnSearchListener { checkBarcode(it) }
        customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.SEARCH_BARCODE)
    }

    override fun onInvalidBarcode() {
        DialogUtils.showGenericDialog(requireContext(), null, getString(R.string.INVALID_BARCODE_MESSAGE)) {
            resumeFrameSource()
        }
    }

    override fun onValidBarcode(scannedBarcode: String) {
        requireActivity().run {
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("scanned_barcode", scannedBarcode)
                    .putExtra("order_currency_code", intent.getStringExtra("order_currency_code"))
            )
            finish()
        }
    }

    override fun showLoading() {
        customProductDialog?.show()
        customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.LOADING)
    }

    override fun hideLoading() {
        customProductDialog?.takeIf { it.isShowing }?.hide()
    }

    override fun showAlertDuplicateProduct() {
        DialogUtils.Builder(requireContext())
            .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
            .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
            .positiveText(getString(R.string.OK))
            .positiveListener { _, _ -> resumeFrameSource() }
            .show()
    }

    override fun showMessage(message: String) {
        DialogUtils.showGenericDialog(requireContext(), getString(R.string.SCAN_CODE), message) {
            resumeFrameSource()
        }
    }

    override fun showProductInfo(scannedBarcode: String, scannedProductModel: ScannedProductModel?) {
        customProductDialog?.show()
        if (scannedProductModel != null) {
            customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.PRODUCT_FOUND)
            customProductDialog?.showProductModel(scannedBarcode, scannedProductModel) {
                customProductDialog?.dismiss()
                presenter.onProcessProductReplacement(itemViewParams(scannedProductModel))
            }
        } else {
            customProductDialog?.changeState(CustomProductDialog.CustomProductDialogState.PRODUCT_NOT_FOUND)
            customProductDialog?.showNotFoundBarcode(scannedBarcode) {
                presenter.onShowNotFoundBarcode(scannedBarcode)
            }
        }
    }

    /**
     * The scanned product as a shopper-requested custom product, not found yet; it keeps the id of
     * the product it replaces, or a negative temporary one.
     */
    private fun itemViewParams(scannedProductModel: ScannedProductModel): ItemViewParams {
        val arguments = requireArguments()
        val orderId = arguments.getString("order_id")!!
        val isAnAlternative = arguments.containsKey("picking_flow_origin")
        val temporaryId = System.currentTimeMillis() * -1
        val branchProductId = if (isAnAlternative) scannedProductModel.id else temporaryId
        val builder = ItemViewParams.Builder()
            .setId(ItemId(orderId, product?.id ?: temporaryId, branchProductId.toString()))
            .setBranchProductId(branchProductId)
        scannedProductModel.imageUrl?.let { builder.setImageUrl(it) }
        scannedProductModel.name?.let { builder.setProductName(it) }
        scannedProductModel.brand?.let { builder.setBrand(it) }
        scannedProductModel.packageDescription?.let { builder.setPackageDescription(it) }
        scannedProductModel.category?.let { builder.setCategory(it) }
        scannedProductModel.barcodeList?.let { builder.setBarcodeList(it) }
        scannedProductModel.scannedBarcode?.let { builder.setScannedBarcode(it) }
        scannedProductModel.priceAmountResponse?.let { builder.setPriceAmount(Amount.Mapper.map(it)) }
        scannedProductModel.shopperPriceAmountResponse?.let { builder.setShopperPriceAmount(Amount.Mapper.map(it)) }
        scannedProductModel.displayUserBuyUnitModel?.let { builder.setDisplayUserBuyUnitModel(it) }
        scannedProductModel.saleRestriction?.let { builder.setSaleRestriction(it) }
        (arguments.getSerializable("reason") as ReplacedReasons?)?.let { builder.setReason(it) }
        return builder
            .setUnitConversionRate(scannedProductModel.unitConversionRate)
            .setDisplayBuyUnitModel(scannedProductModel.displayBuyUnitModel)
            .setReplaceWithNewProduct(arguments.getBoolean("replace_with_new_product", false))
            .setIsAnAlternative(isAnAlternative)
            .setStatus(ProductStatuses.NOT_FOUND)
            .setReplaceable(ReplaceableTypes.REPLACEABLE)
            .setProductType(ProductTypes.ORDER_CUSTOM_PRODUCT)
            .setRequester(Requester.SHOPPER.name)
            .build()
    }

    override fun openAddProductManually(scannedBarcode: String?) {
        val intent = Intent(requireActivity(), ProductReplaceActivity::class.java)
        scannedBarcode?.let { intent.putExtra("barcode", it) }
        intent.putExtras(requireArguments())
        requireActivity().startActivityForResult(intent, 128)
    }

    override fun openProductFieldScreen(orderId: String, itemViewParams: ItemViewParams, action: PickingAction) {
        val flow = FlowStatuses.valueOf(requireArguments().getString("state", FlowStatuses.PICKING.name))
        requireActivity().startActivityForResult(
            ItemFieldsActivity.newIntent(orderId, null, itemViewParams, action, flow, requireActivity(), requireArguments()),
            128
        )
    }
}
