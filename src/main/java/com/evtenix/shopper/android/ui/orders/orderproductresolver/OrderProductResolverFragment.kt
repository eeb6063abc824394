/*
 * Shows one order's products in a two-tab pager, with products still to be resolved on one tab and
 * resolved ones on the other, and connects it to a presenter and an activity-scoped
 * SharedProductsViewModel. The presenter loads the products and reports back through the View
 * contract. Those callbacks post lists and flags into the shared view model, and observers here
 * update the tab count badges. Navigation requests placed in the view model, such as a selected
 * product or the add-new flag, are passed on to the presenter. The presenter exists from
 * onActivityCreated onward and is attached in onResume and detached in onPause.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.interfaces.FragmentChangingHandler
import com.google.android.material.tabs.TabLayout

class OrderProductResolverFragment : Fragment(), OrderProductResolverContract.View {
    private lateinit var adapter: OrderProductPagerAdapter
    private lateinit var presenter: OrderProductResolverContract.Presenter

    private lateinit var sharedViewModel: SharedProductsViewModel

    private lateinit var toBeResolvedTabView: View
    private lateinit var resolvedTabView: View

    companion object {
        private const val ORDER_ID: String = "order_id"

        /**
         * The order id travels in the arguments bundle, and onActivityCreated reads it with !!, so
         * a fragment created without this factory crashes there.
         */
        fun newInstance(orderId: String): OrderProductResolverFragment {
            val fragment = OrderProductResolverFragment()
            val args = Bundle()
            args.putString(ORDER_ID, orderId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both child list fragments are created along with this fragment and handed to the adapter,
     * which places them at its toBeResolvedIndex and resolvedIndex.
     */
    private val toBeResolvedFragment = ProductListResolverFragment.newInstance(ProductListResolverFragment.ProductToShow.TO_BE_RESOLVED)
    private val resolvedFragment = ProductListResolverFragment.newInstance(ProductListResolverFragment.ProductToShow.RESOLVED)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_product_resolver, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter has to be set on the pager before configureTabsView, because
        // setupWithViewPager builds the tabs from the adapter's pages; without them getTabAt
        // returns null and the !! throws.
        adapter = OrderProductPagerAdapter(toBeResolvedFragment, resolvedFragment, requireContext(), childFragmentManager)
        product_resolver_view_pager.adapter = adapter
        configureTabsView()

        // Scoping the view model to the activity lets other fragments of that activity reach this
        // same instance; a detached fragment with no activity throws here.
        sharedViewModel = activity?.let { ViewModelProviders.of(it).get(SharedProductsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        sharedViewModel.run {
            selectedOrderProductId.observe(viewLifecycleOwner, Observer { orderProductId -> goToProductResolverScreen(orderProductId) })
            addNewProduct.observe(viewLifecycleOwner, Observer {
                goToAddNewProductScreen()
            })
            productsToBeResolved.observe(viewLifecycleOwner, Observer { products -> updateToBeResolvedTabCount(products.size) })
            productsResolved.observe(viewLifecycleOwner, Observer { products -> updateResolvedTabCount(products.size) })
        }

        // The presenter is created only after the observers are registered, so the lists posted by
        // the first load reach the tab-count observers.
        val orderId = requireArguments().getString(ORDER_ID)!!
        presenter = OrderProductResolverContract.Presenter.createPresenter(this, orderId)
        presenter.loadProductsResolvedAndToBeResolved()
    }

    private fun configureTabsView() {
        product_resolver_tab_layout.setupWithViewPager(product_resolver_view_pager)

        toBeResolvedTabView = adapter.getToBeResolvedTabView()
        product_resolver_tab_layout.getTabAt(adapter.toBeResolvedIndex)!!.customView = toBeResolvedTabView

        resolvedTabView = adapter.getResolvedTabView()
        product_resolver_tab_layout.getTabAt(adapter.resolvedIndex)!!.customView = resolvedTabView

        product_resolver_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // This starts at 0, so the first selection calls onHideFragment on page 0.
            var currentPosition = 0
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // For an already-added page, instantiateItem returns the existing fragment, and
            // children that don't implement FragmentChangingHandler are skipped. Example: swiping
            // from page 0 to page 1 shows page 1, hides page 0, then sets currentPosition to 1.
            override fun onPageSelected(position: Int) {
                (adapter.instantiateItem(product_resolver_view_pager, position) as? FragmentChangingHandler)?.onShowFragment()

                (adapter.instantiateItem(product_resolver_view_pager, currentPosition) as? FragmentChangingHandler)?.onHideFragment()

                currentPosition = position
            }
        })
    }

    private fun updateToBeResolvedTabCount(productsToBeResolvedCount: Int) {
        toBeResolvedTabView.findViewById<TextView>(R.id.count).text = productsToBeResolvedCount.toString()
    }

    private fun updateResolvedTabCount(resolvedSuccessfullyCount: Int) {
        resolvedTabView.findViewById<TextView>(R.id.count).text = resolvedSuccessfullyCount.toString()
    }

    private fun goToAddNewProductScreen() {
        // addNewProduct works as a one-shot flag. The observer also fires for false, including the
        // false written just below, and the check ignores it, so a redelivered true can't navigate
        // twice.
        if (sharedViewModel.addNewProduct.value == true) {
            sharedViewModel.addNewProduct.value = false
            presenter.goToAddNewProductScreen()
        }
    }

    private fun goToProductResolverScreen(orderProductId: String) {
        presenter.goToProductResolverScreen(orderProductId)
    }

    override fun showResolvedProducts(products: List<ProductModel>) {
        // postValue can be called from any thread and delivers on the main thread later; if
        // several posts happen before delivery, only the last one is kept.
        sharedViewModel.productsResolved.postValue(products)
    }

    override fun showProductsToBeResolved(products: List<ProductModel>) {
        sharedViewModel.productsToBeResolved.postValue(products)
    }

    override fun showErrorMessage(userError: String) {
        DialogUtils.showErrorDialog(requireActivity(), userError, null)
    }

    fun loadProducts() {
        presenter.loadProductsResolvedAndToBeResolved()
    }

    /**
     * Checkout first runs with false; the call-required dialog below runs it again with true.
     */
    fun doCheckout() {
        presenter.onDoCheckout(false)
    }

    override fun hideLoading() {
        sharedViewModel.showLoading.postValue(false)
    }

    override fun enableClick(isAddNewProductAvailable: Boolean) {
        sharedViewModel.addNewProductButtonAvailability.postValue(isAddNewProductAvailable)
    }

    override fun showCallRequiredError(userError: String) {
        // The positive button repeats checkout with true and tracks "Go To Checkout". The negative
        // button and cancelling both only track "Cancel" and do not check out.
        DialogUtils.Builder(requireActivity())
            .title(getString(R.string.SKIP_CALL_VALIDATION_ALERT_TITLE))
            .message(userError)
            .positiveListener { _, _ ->
                presenter.onDoCheckout(true)
                presenter.trackDisplayContactReminderEvent("Go To Checkout")
            }
            .negativeListener { _, _ ->
                presenter.trackDisplayContactReminderEvent("Cancel")
            }
            .cancelListener {
                presenter.trackDisplayContactReminderEvent("Cancel")
            }
            .positiveText(getString(R.string.SKIP_CALL_VALIDATION_ALERT_SKIP_OPTION))
            .negativeText(getString(R.string.SKIP_CALL_VALIDATION_ALERT_CANCEL_OPTION))
            .show()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun notifyNewStatus(orderStatus: OrderStatuses) {
        // Sends the new status to the app's event bus on the main thread.
        BusStation.postOnMain(orderStatus)
    }

    override fun showNetworkErrorMessage() {
        // The dialog text is the title and message strings joined by ". ".
        DialogUtils.showErrorDialog(requireActivity(), getString(R.string.NETWORKING_ERROR_TITLE) + ". " + getString(R.string.NETWORKING_ERROR_MESSAGE), null)
    }

    override fun showUnhandledErrorMessage() {
        DialogUtils.showErrorDialog(requireActivity(), getString(R.string.UNHANDLED_ERROR_MESSAGE), null)
    }

    override fun showOrderRevokedMessage(orderId: String, errorMessage: String?) {
        // onOrderRevoked runs only from the dialog's callback, not right when the error is shown.
        DialogUtils.showErrorDialog(requireActivity(), errorMessage) {
            presenter.onOrderRevoked(orderId)
        }
    }

    /**
     * These getters look the view up on every access through requireView, so they work only while
     * the fragment's view exists and throw IllegalStateException at any other time.
     */
    private val product_resolver_view_pager: ViewPager
        get() = requireView().findViewById(R.id.product_resolver_view_pager)

    private val product_resolver_tab_layout: TabLayout
        get() = requireView().findViewById(R.id.product_resolver_tab_layout)
}
