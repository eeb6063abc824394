package com.evtenix.shopper.android.ui.orders.picking.customproduct

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.core.app.ActivityCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityProductReplaceBinding
import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemId
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.orders.picking.BaseProductActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import org.parceler.Parcels

class ProductReplaceActivity : BaseProductActivity(), AdapterView.OnItemSelectedListener,
    ProductReplaceContract.View, ProductReplaceContract.Navigator {

    /**
     * Created in onCreate and detached in onDestroy. Every call goes through ?., so a call made
     * before the presenter exists does nothing.
     */
    private var productReplacePresenter: ProductReplaceContract.Presenter? = null
    private lateinit var binding: ActivityProductReplaceBinding

    private var searchOrderProductResponse: SearchOrderProductResponse? = null

    /**
     * Read from the "order_currency_code" extra. It is passed to the builder only when it is not
     * null.
     */
    private var defaultOrderCurrencyCode: String? = null

    /**
     * Only kept across recreation, under the IMAGE key in the saved state.
     */
    private var imageFound: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 128 is the request code used in openProductFieldScreen. When the item fields screen ends
        // with OK, the OK is passed back to this screen's caller and this screen closes. Any other
        // result leaves the form open.
        if (resultCode == Activity.RESULT_OK && requestCode == 128) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProductReplaceBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        // Add mode needs both the flag and no product. Every other case is treated as a
        // replacement, and showReplacedProduct loads the product to be replaced from the extras.
        if (isCreatingCustomProduct && product == null) {
            setUpToolbarAndTitleAndHome(getString(R.string.ADD_CUSTOM_PRODUCT_TITLE))
            hideReplaceProduct()
        } else {
            setUpToolbarAndTitleAndHome(getString(R.string.CUSTOM_PRODUCT_REPLACE_TITLE))
            showReplacedProduct()
        }

        // The binding is inflated above, before the presenter is attached, because the presenter's
        // callbacks write straight into binding views.
        productReplacePresenter = ProductReplaceContract.Presenter.createPresenter(orderId)
        productReplacePresenter?.attachView(this)
        productReplacePresenter?.attachNavigator(this)
        productReplacePresenter?.getSupportedUnits(orderId.toString())

        // Tints the unit spinner's background with the accent colour.
        binding.sellQuantityUnits.background.setColorFilter(
            ActivityCompat.getColor(this, R.color.accentColor),
            PorterDuff.Mode.SRC_ATOP
        )

        // The switch only changes what is visible. getSelectedSaleRestriction reads the switch
        // state again at save time.
        binding.scHasRestriction.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvRestrictionOptions.visibility = View.VISIBLE
                binding.acsSalesRestriction.visibility = View.VISIBLE
            } else {
                binding.tvRestrictionOptions.visibility = View.GONE
                binding.acsSalesRestriction.visibility = View.GONE
            }
        }

        binding.nameEditText.requestFocus()
        // The currency is read before onInitializeData, so it is already set by the time the
        // presenter starts its work.
        defaultOrderCurrencyCode = intent.getStringExtra("order_currency_code")
        productReplacePresenter?.onInitializeData()

        binding.buttonAddProduct.setSafeOnClickListener {
            saveCustomProduct()
        }
    }

    /**
     * A Spinner reports its first selection to its listener, so onItemSelected also sets whether
     * the size field shows for the first unit.
     */
    override fun setSupportedUnitModels(supportedUnitList: List<SupportedUnitModel>) {
        binding.sellQuantityUnits.adapter = SupportedBuyUnitAdapter(this, supportedUnitList)
        binding.sellQuantityUnits.onItemSelectedListener = this
    }

    /**
     * Shows the restriction card and disclaimer, and fills the restriction spinner that the switch
     * reveals.
     */
    override fun displaySaleRestrictionOptions(saleRestrictionModelList: List<SaleRestrictionModel>) {
        binding.cvSaleRestriction.visibility = View.VISIBLE
        binding.tvSaleRestrictionDisclaimer.visibility = View.VISIBLE
        binding.acsSalesRestriction.adapter =
            SaleRestrictionAdapter(this@ProductReplaceActivity, saleRestrictionModelList)
    }

    override fun hideSalesRestrictionOptions() {
        binding.cvSaleRestriction.visibility = View.GONE
        binding.tvSaleRestrictionDisclaimer.visibility = View.GONE
    }

    override fun showAlcoholRestrictions() {
        DialogUtils.Builder(this)
            .title(
                getString(R.string.RESTRICTION_TITLE)
            )
            .message(getString(R.string.ALCOHOL_RESTRICTION_MESSAGE))
            .positiveText(getString(R.string.OK))
            .show()
    }

    override fun showTobaccoRestriction() {
        DialogUtils.Builder(this)
            .title(getString(R.string.RESTRICTION_TITLE))
            .message(getString(R.string.TOBACCO_RESTRICTION_MESSAGE))
            .positiveText(getString(R.string.OK))
            .show()
    }

    /**
     * The navigator and view are detached before super.onDestroy, so the presenter does not keep a
     * reference to this activity once it is destroyed.
     */
    override fun onDestroy() {
        productReplacePresenter?.deattachNavigator()
        productReplacePresenter?.detachView()
        super.onDestroy()
    }

    //PRIVATE
    private fun showReplacedProduct() {
        // Unwraps the "order_product" parcel with Parceler into the inherited product. An empty
        // name or package hides its text view instead of showing a blank line.
        val extras = intent.extras
        if (extras != null) {
            product = Parcels.unwrap(extras.getParcelable("order_product"))
            product?.let { product ->
                with(product.productDetails) {
                    ImageLoader.with(this@ProductReplaceActivity).load(imgUrl)
                        .placeholder(R.drawable.image_placeholder).fitCenter()
                        .centerInside().into(binding.imageViewReplacedProductImage)
                    if (TextUtils.isEmpty(name)) {
                        binding.textViewReplacedProductName.visibility = View.GONE
                    } else {
                        binding.textViewReplacedProductName.text = name
                    }
                    if (TextUtils.isEmpty(`package`)) {
                        binding.textViewReplacedProductFormat.visibility = View.GONE
                    } else {
                        binding.textViewReplacedProductFormat.text = `package`
                    }
                    binding.textViewReplacedProductSectionTitle.visibility = View.VISIBLE
                    binding.cardViewReplacedProduct.visibility = View.VISIBLE

                }
            }
        }
    }

    private fun hideReplaceProduct() {
        binding.textViewReplacedProductSectionTitle.visibility = View.GONE
        binding.cardViewReplacedProduct.visibility = View.GONE
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * COUNTABLE units need a size, so the size field is shown. MEASURABLE units hide it. Both
     * clear the old text, so a size typed for one unit is not sent with another. Other types leave
     * the field as it is.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        val selectedSupportedUnitModel = adapterView?.getItemAtPosition(position) as SupportedUnitModel

        when (selectedSupportedUnitModel.type) {
            UnitType.COUNTABLE -> {
                binding.sizeEditText.setText("")
                binding.sizeFieldText.visibility = View.VISIBLE
                binding.sizeEditText.visibility = View.VISIBLE
            }
            UnitType.MEASURABLE -> {
                binding.sizeEditText.setText("")
                binding.sizeFieldText.visibility = View.GONE
                binding.sizeEditText.visibility = View.GONE
            }
            else -> return
        }
    }

    /**
     * Reads the unit and restriction, stops if validation fails, then builds the item and hands it
     * to the presenter.
     */
    private fun saveCustomProduct(){

        val selectedSupportedUnitModel = unitTypeSelected()
        val selectedSaleRestriction = getSelectedSaleRestriction()

        if(validateIfFieldsAreFulfill(selectedSupportedUnitModel)) {
            var productReplacedReason: ReplacedReasons? = null
            val extras = intent.extras

            // The replacement reason is optional and is set on the builder only when the "reason"
            // extra is present.
            if (extras != null && extras.containsKey("reason")) {
                productReplacedReason =
                    extras.getSerializable("reason") as ReplacedReasons?
            }

            // Temporary ids are the current time in milliseconds made negative, for example
            // 1700000000000 becomes -1700000000000. The clock is read twice, so the two values can
            // differ by a millisecond.
            val temporary_id = System.currentTimeMillis().unaryMinus()
            val temporaryItemId = System.currentTimeMillis().unaryMinus().toString()

            val itemViewParams = ItemViewParams.Builder()
                .apply {
                    // When an existing product is being replaced, the item keeps that product's
                    // id. Otherwise it uses the product's id if there is one, else the negative
                    // temporary id. The branch product id is always the temporary one.
                    if (isCreatingCustomProduct.not() && product != null) {
                        setId(
                            ItemId(
                                this@ProductReplaceActivity.orderId,
                                productId = product!!.id,
                                alternativeId = temporaryItemId
                            )
                        )
                    } else {
                        setId(
                            ItemId(
                                this@ProductReplaceActivity.orderId,
                                productId = product?.id ?: temporary_id,
                                alternativeId = temporaryItemId
                            )
                        )
                    }
                }
                .setBranchProductId(temporary_id)
                .setProductName(binding.nameEditText.text.toString().trim())
                .setBrand(null)
                .setPackageDescription(binding.sizeEditText.text.toString().trim())
                .setDisplayBuyUnitModel(selectedSupportedUnitModel)
                .apply {
                    this@ProductReplaceActivity.defaultOrderCurrencyCode?.let {
                        setDefaultOrderCurrencyCode(it)
                    }
                    selectedSaleRestriction?.value?.let {
                        setSaleRestriction(it)
                    }

                    this@ProductReplaceActivity.scannedBarcode?.let {
                        setScannedBarcode(it)
                    }

                    // The flag is taken from the intent, and it is false when the extra is
                    // missing.
                    setReplaceWithNewProduct(intent.getBooleanExtra("replace_with_new_product", false))
                    productReplacedReason?.let {
                        setReason(it)
                    }

                    // Only whether the "picking_flow_origin" extra exists matters here, not its
                    // value.
                    setIsAnAlternative(intent.hasExtra("picking_flow_origin"))
                    // Product was not found
                    setStatus(ProductStatuses.NOT_FOUND)
                    // Replaceable status, the custom product type and the shopper requester are
                    // set the same way on every save.
                    setReplaceable(ReplaceableTypes.REPLACEABLE)
                    setProductType(ProductTypes.ORDER_CUSTOM_PRODUCT)
                    setRequester(Requester.SHOPPER.name)
                }


            // The presenter gets the built params and may answer through openProductFieldScreen.
            productReplacePresenter?.onProcessCustomProductReplacementNew(itemViewParams.build())
        }
    }

    /**
     * Returns null while the switch is off. When it is on, it returns the adapter item at the
     * current position.
     */
    private fun getSelectedSaleRestriction(): SaleRestrictionModel? {
        return if (binding.scHasRestriction.isChecked) {
            binding.acsSalesRestriction.adapter.getItem(binding.acsSalesRestriction.selectedItemPosition) as SaleRestrictionModel
        } else {
            null
        }
    }

    /**
     * A when stops at the first true branch, so only one error is shown at a time and the name is
     * checked first. For example, with a COUNTABLE unit, an empty name and an empty size, only the
     * name error appears. The size is required only for COUNTABLE units.
     */
    private fun validateIfFieldsAreFulfill(selectedSupportedUnitModel: SupportedUnitModel): Boolean {

        var isValid = true

        when{
            binding.nameEditText.text.toString().trim().isBlank() -> {
                binding.nameEditText.error = getString(R.string.NO_NAME_ERROR)
                binding.nameEditText.requestFocus()
                isValid = false
            }

            selectedSupportedUnitModel.type == UnitType.COUNTABLE && binding.sizeEditText.text.toString().trim().isBlank() -> {
                binding.sizeEditText.error = getString(R.string.NO_SIZE_ERROR)
                binding.sizeEditText.requestFocus()
                isValid = false
            }
        }

        return isValid
    }


    /**
     * Uses the adapter set in setSupportedUnitModels. The result is cast to SupportedUnitModel.
     */
    private fun unitTypeSelected() : SupportedUnitModel{
        return binding.sellQuantityUnits.adapter.getItem(binding.sellQuantityUnits.selectedItemPosition) as SupportedUnitModel
    }

    //Keep current results
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the image string and the position of the selected unit so both can be restored
        // after recreation.
        super.onSaveInstanceState(outState)
        outState.putString(IMAGE, imageFound)
        outState.putInt(UNIT_TYPE, binding.sellQuantityUnits.selectedItemPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString(IMAGE)?.let {
            imageFound = it
        }

        // The unit position is restored only when it was saved.
        if (savedInstanceState.containsKey(UNIT_TYPE)) {
            binding.sellQuantityUnits.setSelection(savedInstanceState.getInt(UNIT_TYPE))
        }

        // The bundle is cleared once its values have been read.
        savedInstanceState.clear()
    }

    private fun showAlertDuplicateProduct() {
        // The alert is skipped while the activity is finishing, so no dialog is shown on a closing
        // window.
        if (!isFinishing) {
            DialogUtils.Builder(this)
                .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
                .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
                .positiveText(getString(R.string.OK))
                .show()
        }
    }
    
    private fun showAlertInvalidBarcode() {
        if (!isFinishing) {
            DialogUtils.Builder(this)
                .title(getString(R.string.NO_BARCODE_ERROR_ALERT_TITLE))
                .message(getString(R.string.INVALID_BARCODE_MESSAGE))
                .positiveText(getString(R.string.OK))
                .show()
        }
    }

    /**
     * Reads the flow from the "state" extra and falls back to PICKING. valueOf throws if the
     * stored name is not a FlowStatuses constant. All of this screen's extras are passed on, and
     * the request code 128 is what onActivityResult checks for.
     */
    override fun openProductFieldScreen(
        orderId: String,
        itemViewParams: ItemViewParams,
        action: PickingAction
    ) {
        val extras = intent.extras
        val stateName = extras?.getString("state", FlowStatuses.PICKING.name)
            ?: FlowStatuses.PICKING.name
        val state = FlowStatuses.valueOf(stateName)
        startActivityForResult(
            ItemFieldsActivity.newIntent(
                orderId = orderId,
                itemViewParams = itemViewParams,
                action = action,
                flow = state,
                packageContext = this@ProductReplaceActivity,
                additionalExtras = intent.extras,
            ),
            128
        )
    }

    /**
     * Keys for the values written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    companion object {
        private const val IMAGE = "image"
        private const val UNIT_TYPE = "unit_type"
    }
}
