/*
 * Shows a product being picked along with its alternatives, and lets the shopper act on them in
 * one of two modes chosen from the "state" argument. The companion factories copy the caller's
 * extras and set that mode. onViewCreated caches the views; onActivityCreated then builds the list
 * adapter, wires either the picking or the resolution controls, and creates the presenter that
 * loads the data. From then on the presenter drives the screen through the View callbacks (product
 * details, alternatives list, loader, dialogs, confirm button state), while clicks, dialog choices
 * and activity results are forwarded back to it. An edited alternative returned from another
 * screen passes through the ViewModel's LiveData before it reaches the presenter.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.picking.itemfields.utils.getDisplayablePrice
import com.evtenix.shopper.android.ui.ProductViewComponent
import com.evtenix.shopper.android.ui.ProductViewState
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.getPackageToShowByUnitType
import com.evtenix.shopper.android.utils.getQuantityToShowByUnitType
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.android.utils.ui.SpacesItemDecoration
import com.stfalcon.frescoimageviewer.ImageViewer

class OtherOptionsFragment : Fragment(), OtherOptionsContract.View, ProductAlternativeZoomImageListener {

    /**
     * View references filled by findViews from onViewCreated. They stay null until then, so most
     * uses go through safe calls and silently do nothing without a view.
     */
    private var container_alternatives_form: LinearLayout? = null
    private var container_product: FrameLayout? = null
    private var btn_add_alternative: TextView? = null
    private var rv_alternatives: RecyclerView? = null
    private var tv_suggested_alternatives_disclaimer: TextView? = null
    private var container_alternatives_other_actions: CardView? = null
    private var btn_refund_product: ConstraintLayout? = null
    private var rbtn_refund_product: RadioButton? = null
    private var tv_refunded_selected_by_costumer: TextView? = null
    private var btn_not_products_alternatives: LinearLayout? = null
    private var rbtn_not_product_alternatives: RadioButton? = null
    private var btn_confirm: Button? = null
    private var pb_confirmation: ProgressBar? = null

    /**
     * Assigned only at the end of onActivityCreated, so any click or callback that reaches the
     * presenter before then would throw on the uninitialized lateinit.
     */
    internal lateinit var presenter: OtherOptionsContract.Presenter
    private lateinit var adapter: ProductAlternativesRecyclerAdapter
    /**
     * Mode read once from the arguments in onActivityCreated; it decides which configure method
     * wires the controls and is passed on to the presenter.
     */
    private lateinit var state: FlowStatuses
    private lateinit var viewModel: OtherOptionsViewModel

    companion object {
        const val TAG_OTHER_OPTIONS = "tag_other_options"

        /**
         * The extras are copied first and "state" is written afterwards, so a "state" key already
         * present in extras is overridden with PICKING.
         */
        fun newPickingInstance(extras: Bundle): OtherOptionsFragment {
            val fragment = OtherOptionsFragment()
            val arguments = Bundle()
            arguments.putAll(extras)
            arguments.putString("state", FlowStatuses.PICKING.name)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Same as the picking factory, but forces the RESOLUTION mode, which getScreenState would
         * also pick when no "state" key exists.
         */
        fun newResolutionInstance(extras: Bundle): OtherOptionsFragment {
            val fragment = OtherOptionsFragment()
            val arguments = Bundle()
            arguments.putAll(extras)
            arguments.putString("state", FlowStatuses.RESOLUTION.name)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Goes through the refund radio button's click so that its listener runs; that listener is set
     * only in resolution mode.
     */
    override fun markAsRefunded() {
        markRefundOptionSelected()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_other_options, container, false)
    }

    /**
     * Runs after onViewCreated, so findViews has already filled the fields that the configure
     * methods use here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val orderProductId = arguments?.getString("order_product_id") ?: ""
        val orderId = arguments?.getString("order_id") ?: ""
        // Example: a fragment from newPickingInstance carries "PICKING" and gets
        // FlowStatuses.PICKING; a fragment with no arguments gets RESOLUTION.
        state = getScreenState(arguments)

        adapter = ProductAlternativesRecyclerAdapter()
        adapter.setProductAlternativeZoomImageListener(this)
        rv_alternatives?.layoutManager = LinearLayoutManager(context)
        rv_alternatives?.adapter = adapter
        rv_alternatives?.addItemDecoration(SpacesItemDecoration(8))

        viewModel = ViewModelProvider(this).get(OtherOptionsViewModel::class.java)
        // LiveData delivers only to a started owner, so this callback cannot fire before the
        // presenter is assigned further down in this method.
        viewModel.editedAlternativeModel.observe(
                viewLifecycleOwner, Observer {
            presenter.setTemporalAlternative(it)
        }
        )

        // Any FlowStatuses value other than RESOLUTION falls back to the picking layout and
        // behaviour.
        when (state) {
            FlowStatuses.RESOLUTION -> {
                configureResolutionView()
            }

            FlowStatuses.PICKING -> {
                configurePickingView()
            }

            else -> {
                configurePickingView()
            }
        }

        // Created after the views are configured; the click lambdas only read presenter when
        // invoked, so wiring them earlier is fine.
        presenter = OtherOptionsContract.Presenter.createPresenter(this, orderProductId, orderId, state)
        presenter.loadInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
    }

    private fun findViews(view: View) {
        container_alternatives_form = view.findViewById(R.id.alternatives_form_container)
        container_product = view.findViewById(R.id.container_product)
        btn_add_alternative = view.findViewById(R.id.btn_add_alternative)
        rv_alternatives = view.findViewById(R.id.alternatives_recycler_view)
        tv_suggested_alternatives_disclaimer = view.findViewById(R.id.suggested_alternatives_disclaimer)
        container_alternatives_other_actions = view.findViewById(R.id.alternatives_other_actions_container)
        btn_refund_product = view.findViewById(R.id.refund_product_button)
        rbtn_refund_product = view.findViewById(R.id.refund_product_radio_button)
        tv_refunded_selected_by_costumer = view.findViewById(R.id.refunded_selected_by_customer)
        btn_not_products_alternatives = view.findViewById(R.id.not_product_alternatives_button)
        rbtn_not_product_alternatives = view.findViewById(R.id.not_product_alternatives_radio_button)
        btn_confirm = view.findViewById(R.id.button_done)
        pb_confirmation = view.findViewById(R.id.progress_bar)
    }

    /**
     * Defaults to RESOLUTION when there are no arguments or no "state" key. valueOf throws if the
     * stored string is not an enum constant name.
     */
    private fun getScreenState(arguments: Bundle?): FlowStatuses {
        var state = FlowStatuses.RESOLUTION
        arguments?.let { arg ->
            if (arg.containsKey("state")) {
                val stateString = arguments.getString("state", state.name)
                state = FlowStatuses.valueOf(stateString)
            }
        }
        return state
    }

    fun loadAlternativesOfProduct() {
        presenter.loadAlternativesOfProduct()
    }

    /**
     * Picking mode: the list cannot be selected or edited, only deleted from behind a
     * confirmation. The "no alternatives" option is shown, and Done closes the screen.
     */
    private fun configurePickingView() {
        adapter.setAsReadOnly(true)
        adapter.enableDeleteAction(true, ::onAlternativeSelectedToDelete)
        adapter.enableEditAction(false)
        tv_suggested_alternatives_disclaimer?.visibility = View.VISIBLE
        container_alternatives_other_actions?.visibility = View.VISIBLE
        btn_not_products_alternatives?.visibility = View.VISIBLE

        // Starts disabled; only the presenter turns it on, through enableConfirmButton.
        btn_confirm?.isEnabled = false
        btn_confirm?.text = getString(R.string.DONE)
        btn_confirm?.setSafeOnClickListener { presenter.closeScreen() }

        btn_add_alternative?.text = getString(R.string.ADD_AN_ALTERNATIVE_TITLE)
        btn_add_alternative?.setSafeOnClickListener { presenter.onAddAlternativeClick() }

        // Tapping the row clicks the radio button, so the radio's listener is the single place
        // that handles this choice.
        btn_not_products_alternatives?.setOnClickListener { rbtn_not_product_alternatives?.performClick() }
        rbtn_not_product_alternatives?.let { radioButton ->
            radioButton.setOnClickListener {
                // Clearing every option before checking this one keeps the list selection and the
                // radio buttons mutually exclusive.
                uncheckOptions()
                radioButton.isChecked = true
                presenter.markAsDontHaveAlternatives()
            }
        }
    }

    /**
     * Resolution mode: tapping an alternative selects it as the replacement, alternatives can be
     * edited, and the refund option is shown; Confirm applies the current selection.
     */
    private fun configureResolutionView() {
        adapter.setAsReadOnly(false, ::onAlternativeSelected)
        adapter.enableDeleteAction(false)
        adapter.enableEditAction(true, ::onEditAlternative)
        tv_suggested_alternatives_disclaimer?.visibility = View.GONE
        container_alternatives_other_actions?.visibility = View.VISIBLE
        btn_refund_product?.visibility = View.VISIBLE

        btn_confirm?.isEnabled = false
        btn_confirm?.text = getString(R.string.CONFIRM_ACITON)
        btn_confirm?.setOnClickListener { presenter.applySelection() }

        btn_add_alternative?.text = getString(R.string.ADD_REPLACEMENT_TITLE)
        btn_add_alternative?.setOnClickListener { presenter.onAddAlternativeClick() }

        // As in picking mode, the row forwards to its radio button so that the refund logic lives
        // in one listener.
        btn_refund_product?.setOnClickListener { rbtn_refund_product?.performClick() }
        rbtn_refund_product?.let { radioButton ->
            radioButton.setOnClickListener {
                uncheckOptions()
                radioButton.isChecked = true
                presenter.selectRefundOption()
            }
        }
    }

    private fun onEditAlternative(productAlternativeModel: ProductAlternativeModel) {
        presenter.onEditAlternative(productAlternativeModel)
    }

    override fun enableConfirmButton(enable: Boolean) {
        btn_confirm?.isEnabled = enable
    }

    override fun showNotEditionAllowedError() {
        Toast.makeText(requireActivity(), getString(R.string.ALTERNATIVE_COULD_NOT_BE_UPDATED), Toast.LENGTH_SHORT).show()
    }

    override fun displayAlternativeCouldNotBeUpdated() {
        Toast.makeText(requireActivity(), getString(R.string.ALTERNATIVE_COULD_NOT_BE_UPDATED), Toast.LENGTH_SHORT).show()
    }

    /**
     * Deletion happens only on the dialog's positive button. The alternative must carry a localId,
     * because the !! throws on null.
     */
    private fun onAlternativeSelectedToDelete(alternative: ProductAlternativeModel) {
        DialogUtils.Builder(requireContext())
                .title(getString(R.string.DELETE_ALTERNATIVE_CONFIRMATION_TITLE))
                .message(getString(R.string.DELETE_ALTERNATIVE_CONFIRMATION_MESSAGE))
                .positiveText(getString(R.string.DELETE_ALTERNATIVE_ACTION))
                .negativeText(getString(R.string.CANCEL))
                .positiveListener { _, _ ->
                    presenter.deleteAlternative(alternative.localId!!)
                }
                .show()
    }

    /**
     * Unchecking comes first, so the mark set on the adapter at the end is not cleared again.
     */
    private fun onAlternativeSelected(alternative: ProductAlternativeModel) {
        uncheckOptions()
        presenter.selectAlternativeAsReplacement(alternative)
        adapter.markAlternativeAsSelected(alternative)
    }

    /**
     * Resets all three kinds of choice (list alternatives, "no alternatives", refund) before a new
     * one is checked.
     */
    fun uncheckOptions() {
        adapter.uncheckAlternatives()
        rbtn_not_product_alternatives?.isChecked = false
        rbtn_refund_product?.isChecked = false
    }

    override fun displayProductInformation(product: ProductModel) {
        // Quantity and package text use the shopper-chosen unit when the product has one. The
        // package line is left out when the product has no package, and container_product must
        // already be found, or the !! throws.
        val displayUnit = if (product.hasUserBuyUnit()) product.displayUserBuyUnit!! else product.displayBuyUnit
        val qtyToShow = getQuantityToShowByUnitType(product.quantity, product.userQuantity, product.hasUserBuyUnit())
        ProductViewComponent(container_product!!).render(
                ProductViewState(
                        name = product.name,
                        `package` = if (product.`package`.isNullOrEmpty()) {
                            null
                        } else {
                            getPackageToShowByUnitType(requireContext(), product.`package`, qtyToShow, product.displayBuyUnit, product.displayUserBuyUnit)
                        },
                        price = getDisplayablePrice(product),
                        productImageUrl = product.imgUrl,
                        status = product.status
                )
        )
    }

    override fun showRefundedSelectedByCustomerTag() {
        tv_refunded_selected_by_costumer?.visibility = View.VISIBLE
    }

    fun markRefundOptionSelected() {
        rbtn_refund_product?.performClick()
    }

    /**
     * The list is hidden rather than left empty when there are no alternatives. The adapter is
     * refreshed in full after loading.
     */
    override fun displayAlternatives(products: List<ProductAlternativeModel>) {
        rv_alternatives?.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        adapter.loadProductAlternatives(products)
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the form while the progress bar shows; hideLoader reverses both. The container is
     * looked up again from the root view on each call.
     */
    override fun showLoader() {
        requireView().findViewById<LinearLayout>(R.id.alternatives_form_container).visibility = View.GONE
        pb_confirmation?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        requireView().findViewById<LinearLayout>(R.id.alternatives_form_container).visibility = View.VISIBLE
        pb_confirmation?.visibility = View.GONE
    }

    /**
     * Shown only while the fragment is visible. The tapped row index maps to a reason: index 0
     * gives COULD_NOT_FIND_ITEM, index 1 gives CLIENT_CHANGED_HIS_MIND, and any other index passes
     * null to the presenter.
     */
    override fun showWhyReplacingDialog() {
        if (isVisible) {
            DialogUtils.Builder(requireActivity())
                    .title(getString(R.string.REPLACE_MESSAGE))
                    .items(arrayOf(getString(R.string.COULD_NOT_FIND), getString(R.string.CUSTOMER_CHANGED_MIND)))
                    .itemsListener { _, which ->
                        val replacedReason = when (which) {
                            0 -> ReplacedReasons.COULD_NOT_FIND_ITEM
                            1 -> ReplacedReasons.CLIENT_CHANGED_HIS_MIND
                            else -> null
                        }
                        presenter.assignAlternativeAsReplacement(replacedReason)
                    }
                    .negativeText(getString(R.string.CANCEL))
                    .negativeColor(resources.getColor(R.color.dialog_negative_option))
                    .show()
        }
    }

    /**
     * The positive button does not assign anything itself; it opens the reason dialog, which makes
     * the assignment.
     */
    override fun showReplacingWithAuthDialog() {
        DialogUtils.Builder(requireContext())
                .title(getString(R.string.CONFIRM_REPLACE_PRODUCT_ALERT_TITLE))
                .message(getString(R.string.CONFIRM_REPLACE_PRODUCT_ALERT_MESSAGE))
                .positiveListener { _, _ ->
                    showWhyReplacingDialog()
                }
                .positiveText(getString(R.string.CONFIRM_REPLACE_PRODUCT_ALERT_CONFIRM))
                .negativeText(getString(R.string.CONFIRM_REPLACE_PRODUCT_ALERT_CANCEL))
                .show()
    }

    override fun showNonReplaceableProductDialog() {
        DialogUtils.Builder(requireContext())
                .title(getString(R.string.CANT_ADD_ALTERNATIVE_ALERT_TITLE))
                .message(getString(R.string.CANT_ADD_ALTERNATIVE_ALERT_MESSAGE))
                .positiveText(getString(R.string.CANT_REPLACE_PRODUCT_ALERT_CANCEL))
                .show()
    }

    fun markAsHaveAlternatives() {
        presenter.markAsHaveAlternatives()
    }

    /**
     * Both ids come from the arguments; "order_uuid" is not set by the factories, so it has to
     * arrive in the extras, and a missing id becomes an empty string.
     */
    fun assignCustomerAlternativeAsReplacement(alternativeLocalId: Long, reason: ReplacedReasons?) {
        val orderProductId = arguments?.getString("order_product_id") ?: ""
        val orderUuid = arguments?.getString("order_uuid") ?: ""
        presenter.assignAlternativeAsReplacement(reason, alternativeLocalId, orderUuid, orderProductId)
    }

    /**
     * Only request code 128 is handled; results for other request codes do nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 128: edit alternative request
        if (requestCode == 128) {
            when (resultCode) {
                // alternative was edited
                768 -> {
                    // postValue delivers on the main thread later, so the observer's
                    // setTemporalAlternative runs after the tracking and reload calls below are
                    // issued.
                    val alternative = data?.getParcelableExtra<ProductAlternativeModel>("edited_alternative")
                    viewModel.editedAlternativeModel.postValue(alternative)
                    presenter.trackEditAlternativesEvent(alternative)
                    presenter.loadInfo()
                }

                // replacement allowed without authorization
                766 -> {
                    // getLongExtra yields 0 when the key is missing; the value is null only when
                    // data itself is null, in which case nothing is assigned.
                    val alternativeLocalId = data?.getLongExtra("alternative_local_id", 0)
                    val reason = data?.getSerializableExtra("reason") as ReplacedReasons?

                    alternativeLocalId?.let {
                        assignCustomerAlternativeAsReplacement(it, reason)
                    }
                }

                else -> {
                    // Result codes other than 768 and 766 for this request go to the default
                    // Fragment handling.
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun showError(error: UserError) {
        GenericUserErrorPresenter().present(requireActivity(), error)
    }

    /**
     * Expects at least one route. Nothing is shown when the first route is null or empty, and the
     * viewer always opens on the first image.
     */
    override fun showZoomScreen(imagesRoutes: Array<String?>) {
        if (!imagesRoutes[0].isNullOrEmpty()) {
            ImageViewer.Builder(activity, imagesRoutes)
                .setStartPosition(0)
                .show()
        }
    }

    override fun showAlertDuplicateProduct() {
        DialogUtils.Builder(requireActivity())
                .title(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_TITLE))
                .message(getString(R.string.PRODUCT_ALREADY_EXISTS_ALERT_MESSAGE))
                .positiveText(getString(R.string.OK))
                .show()
    }

    /**
     * On confirm, a checked refund radio marks the product refunded; otherwise the presenter
     * continues with the replacement. The refund radio must have been found, or the !! throws.
     */
    override fun showDialogAlternativeIsNotSelectedByCustomer() {
        DialogUtils.Builder(requireActivity())
                .title(getString(R.string.ALTERNATIVE_NOT_SELECTED_BY_CUSTOMER_ALERT_TITLE))
                .message(getString(R.string.ALTERNATIVE_NOT_SELECTED_BY_CUSTOMER_ALERT_MESSAGE))
                .positiveListener { _, _ ->
                    if (rbtn_refund_product!!.isChecked)
                        presenter.markProductAsRefunded()
                    else
                        presenter.handleReplacementSelection()
                }
                .positiveText(getString(R.string.ALTERNATIVE_NOT_SELECTED_BY_CUSTOMER_ALERT_CONFIRM_ACTION))
                .negativeText(getString(R.string.CANCEL))
                .show()
    }

    /**
     * Required by the contract; this screen takes no action when no product is found.
     */
    override fun onNoProductFound() {}
}
