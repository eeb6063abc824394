/*
 * Shows one product list of a picking order (pending, review or found, chosen by listToShow) and
 * lets the shopper search it, open an item or start a product scanner. Product lists reach
 * showProducts from the presenter and from the view model's LiveData; showProducts fills the
 * adapter and reports the count to the host activity. Expanding the search menu item hides the
 * add-item header and the consideration banner and animates the host activity's toolbar. The host
 * calls onShowFragment and onHideFragment to reset search state when switching lists. onCreate
 * must build the presenter from order_id before configureViews attaches to it and loads products.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.PickingProductListFragmentBinding
import com.evtenix.shopper.android.dialogs.PickingConsiderationsDialog
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ProductListState
import com.evtenix.shopper.android.fragments.NewBaseFragment
import com.evtenix.shopper.android.interfaces.OnProductsLoadedListener
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.picking.itemdetails.ItemDetailsActivity
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.products.mlkitscanner.ProductScannerActivity
import com.evtenix.shopper.android.ui.orders.products.productscanner.ParentProductScannerActivity
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.interfaces.FragmentChangingHandler
import com.evtenix.shopper.android.utils.setSafeOnClickListener

/**
 * Plays three roles: as the contract View it receives product lists, as the Navigator it opens
 * scanners, and as a FragmentChangingHandler it is told when the host shows or hides it.
 */
class ProductListPickingFragment :
    NewBaseFragment<PickingProductListFragmentBinding>(),
    ProductListPickingContract.Navigator, ProductListPickingContract.View, FragmentChangingHandler {

    companion object {
        /**
         * Log tag used by onShowFragment and onHideFragment.
         */
        val TAG: String = ProductListPickingFragment::class.java.simpleName

        /**
         * listToShow is set directly on the instance and also kept in the arguments bundle, so it
         * is restored when the system recreates the fragment.
         */
        fun newInstance(orderId: String, listToShow: ProductListState): ProductListPickingFragment =
            ProductListPickingFragment().apply {
                this.listToShow = listToShow
                val args = Bundle().apply {
                    // These keys must match the ones read in onCreate; the enum is stored by name
                    // so ProductListState.valueOf can rebuild it.
                    putString("order_id", orderId)
                    putString("list_to_show", listToShow.name)
                }
                arguments = args
            }
    }

    /**
     * Built by PickingViewModelFactory; configureViews sends it the capability check and
     * observeViewModelChanges reads its lists and screen state.
     */
    private val viewModel by viewModels<PickingProductListViewModel> {
        PickingViewModelFactory
    }

    private lateinit var orderId: String
    /**
     * Guards every show and hide of the consideration banner in the search listeners and in
     * onShowFragment; it starts false.
     */
    private var hasConsiderations: Boolean = false
    private var listToShow: ProductListState = ProductListState.PENDING
    /**
     * Stays true until the view model reports a CanProducts state, and gates both scanner
     * navigations.
     */
    private var canAddProducts: Boolean = true
    private lateinit var presenter: ProductListPickingContract.Presenter
    private var orderSummaryMenuItem: MenuItem? = null
    private var cursorFilter: String? = null
    private lateinit var adapter: PickingProductListAdapter
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var onProductsLoadedListener: OnProductsLoadedListener? = null
    /**
     * Set by the expand listener and cleared on collapse; onShowFragment and onHideFragment use it
     * to decide whether to play the hide animation.
     */
    private var searchViewExpanded: Boolean = false

    /**
     * Holds the latest reveal animator so onHideFragment can end it while it is still running.
     */
    private var createCircularReveal: Animator? = null
    /**
     * Looked up in configureViews; the animation methods dereference it with !!, so they must not
     * run before that lookup succeeds.
     */
    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overrides the PENDING default; valueOf throws IllegalArgumentException if the stored
        // name matches no constant.
        arguments?.getString("list_to_show")?.let { listToShow = ProductListState.valueOf(it) }
        // A missing order_id throws at once, so orderId and presenter are set before
        // configureViews and onResume use them.
        arguments?.getString("order_id")?.let {
            orderId = it
            presenter = ProductListPickingContract.Presenter.create(orderId)
        } ?: run { throw IllegalStateException("An order id was expected") }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The host must implement OnProductsLoadedListener; a failed cast is rethrown with a
        // message naming the host.
        onProductsLoadedListener = try {
            activity as OnProductsLoadedListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnProductsLoadedListener")
        }
    }

    /**
     * Started through the activity with request code 100, so the result goes to the activity, not
     * this fragment. The third argument is true when model.id is null or negative: id -3 gives
     * true, id 7 gives false.
     */
    private fun onPickingProductSelected(model: ProductModel, position: Int) {
        requireActivity().startActivityForResult(
            ItemDetailsActivity.newIntent(orderId, model.orderProductId, model.id?.let { it < 0 } ?: true,
                FlowStatuses.PICKING, requireActivity()),
            100
        )
    }

    /**
     * The click listener is also removed, so the hidden button cannot reach onAddCustomItem.
     */
    private fun hideAddProductHeader() {
        binding.addCustomItemButton.visibility = View.GONE
        binding.addProductButtonSeparator.visibility = View.GONE
        binding.addCustomItemButton.setOnClickListener(null)
    }

    /**
     * The separator is set to GONE here as well as in hideAddProductHeader.
     */
    private fun showAddProductHeader() {
        binding.addCustomItemButton.apply {
            visibility = View.VISIBLE
            binding.addProductButtonSeparator.visibility = View.GONE
            setSafeOnClickListener { presenter.onAddCustomItem() }
        }
    }

    private fun changeCanAddProduct(flag: Boolean) {
        canAddProducts = flag
    }

    /**
     * A non-empty list is copied into a new mutable list before submitList and its size goes to
     * the host. An empty list shows the empty view and reports 0.
     */
    override fun showProducts(productModelList: List<ProductModel>) {
        if (productModelList.isNotEmpty()) {
            adapter.submitList(productModelList.toMutableList())
            binding.productItemList.visibility = View.VISIBLE
            binding.emptyList.visibility = View.GONE
            onProductsLoadedListener?.onProductsLoaded(listToShow, productModelList.size)
        } else {
            binding.productItemList.visibility = View.GONE
            binding.emptyList.visibility = View.VISIBLE
            onProductsLoadedListener?.onProductsLoaded(listToShow, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_order_details, menu)
        orderSummaryMenuItem = menu.findItem(R.id.menu_order_summary)
        searchMenuItem = menu.findItem(R.id.action_search).apply {
            // Cast to the appcompat SearchView; a different action view type in the menu would
            // throw ClassCastException.
            searchView = MenuItemCompat.getActionView(this) as SearchView
            searchView?.apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves submit to the SearchView's default handling;
                    // filtering happens on each text change.
                    override fun onQueryTextSubmit(query: String?) = false
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // A null text is skipped, but an empty string is still sent, together with
                        // the current listToShow.
                        newText?.let { presenter.onQueryTextChange(it, listToShow) }
                        return true
                    }
                })
                queryHint = getString(R.string.PRODUCT_LIST_SEARCH_PLACEHOLDER)
            }
            MenuItemCompat.setOnActionExpandListener(this,
                object : MenuItemCompat.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        // Passes one icon with the overflow, which fixes the reveal centre (see
                        // showSearchbarUsingCircularReveal).
                        animateSearchToolbar(1, true, true)
                        orderSummaryMenuItem?.isVisible = false
                        hideAddProductHeader()
                        if (hasConsiderations) hideConsiderationBanner()
                        searchViewExpanded = true
                        return true
                    }
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        // Restores the toolbar only when the item still reports its action view as
                        // expanded at the moment this listener runs. It passes containsOverflow
                        // false, so the hide centre lies further right than the show centre.
                        if (searchMenuItem!!.isActionViewExpanded) {
                            animateSearchToolbar(1, false, false)
                            orderSummaryMenuItem?.let { it.isVisible = true }
                            showAddProductHeader()
                            if (hasConsiderations) showConsiderationBanner()
                            searchViewExpanded = false
                        }
                        return true
                    }
                }
            )
        }
    }

    /**
     * Acts only when the banner is GONE and hasConsiderations is true; a tap opens the
     * considerations dialog.
     */
    private fun showConsiderationBanner() = with(binding.layoutBannerConsideration) {
        if (visibility == View.GONE && hasConsiderations) {
            binding.layoutBannerConsideration.visibility = View.VISIBLE
            binding.layoutBannerConsideration.setOnClickListener {
                showPickingConsiderationsDialog()
            }
        }
    }

    /**
     * Only a VISIBLE banner is changed; any other visibility is left as it is.
     */
    private fun hideConsiderationBanner() = with(binding.layoutBannerConsideration) {
        if (visibility == View.VISIBLE) {
            binding.layoutBannerConsideration.visibility = View.GONE
        }
    }

    /**
     * The dialog opens only when the banner's default consideration response has items. Its window
     * height is 80% of the screen: a 2000 px screen gives 1600 px.
     */
    private fun showPickingConsiderationsDialog() {
        with(binding.layoutBannerConsideration) {
            if (Utils.checkListNotEmpty(defaultConsiderationResponse.items)) {
                val dialog = PickingConsiderationsDialog(activity,
                    binding.layoutBannerConsideration.defaultConsiderationResponse)
                dialog.window?.apply {
                    this.attributes.height = (Utils.getScreenHeight() * 0.8f).toInt()
                }
                dialog.show()
            }
        }
    }

    /**
     * Sets a white background first, in both directions. API 21 and above use a circular reveal;
     * older releases use view animations.
     */
    fun animateSearchToolbar(numberOfMenuIcon: Int, containsOverflow: Boolean, show: Boolean) {
        toolbar!!.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))

        if (show) {
            if (Build.VERSION.SDK_INT >= 21) {
                showSearchbarUsingCircularReveal(numberOfMenuIcon, containsOverflow)
            } else {
                showSearchbarUsingTranslateAnimation()
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                hideSearchbarUsingCircularReveal(numberOfMenuIcon, containsOverflow)
            } else {
                hideSearchbarUsingTranslateAnimation()
            }
        }
    }

    /**
     * Slides the toolbar down over 220 ms from one toolbar height above, for example from -168 px
     * to 0 for a 168 px toolbar.
     */
    private fun showSearchbarUsingTranslateAnimation() {
        val slideInAnimation = TranslateAnimation(
            0f, 0f, -toolbar!!.height.toFloat(), 0f
        ).apply {
            duration = 220
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    toolbar!!.setBackgroundColor(
                        ContextCompat.getColor(activity!!, android.R.color.white)
                    )
                }
            })
        }
        // Clearing first drops any animation still attached before the new one starts.
        toolbar?.clearAnimation()
        toolbar?.startAnimation(slideInAnimation)
    }

    /**
     * Fades and slides the toolbar up together over 220 ms; AnimationSet(true) makes both share
     * one interpolator.
     */
    private fun hideSearchbarUsingTranslateAnimation() {
        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        val slideOutAnimation = TranslateAnimation(
            0f, 0f, 0f, -toolbar!!.height.toFloat()
        )
        AnimationSet(true).apply {
            addAnimation(fadeOutAnimation)
            addAnimation(slideOutAnimation)
            duration = 220
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Restores the colour only if the fragment still has a context when the
                    // animation ends.
                    context?.run {
                        toolbar!!.setBackgroundColor(getThemeColor(this, R.color.primaryColor))
                    }
                }
            })
            toolbar?.clearAnimation()
            toolbar?.startAnimation(this)
        }
    }

    /**
     * Reloads on every resume, in addition to the loads in configureViews and onShowFragment.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadProducts(listToShow)
    }

    /**
     * The scanner gets order_id, new_product set to true and the order's currency code. When
     * products cannot be added, an alert is shown instead.
     */
    override fun goToProductScanner(orderId: String, currencyCode: String) {
        if (canAddProducts) {
            Bundle().apply {
                putBoolean("new_product", true)
                putString("order_currency_code", currencyCode)
            }.also {
                var productScannerActicity =
                    Intent(requireActivity(), ProductScannerActivity::class.java)
                productScannerActicity.putExtra("order_id", orderId)
                productScannerActicity.putExtras(it)
                startActivity(productScannerActicity)
            }
        } else {
            displayProductCantBeAddedMessage()
        }
    }

    /**
     * Sends the same extras as goToProductScanner but opens ParentProductScannerActivity.
     */
    override fun goToExperimentalProductScanner(orderId: String, currencyCode: String) {
        if (canAddProducts) {
            Bundle().apply {
                putBoolean("new_product", true)
                putString("order_currency_code", currencyCode)
            }.also {
                startActivity(
                    Intent(requireActivity(), ParentProductScannerActivity::class.java).apply {
                        this.putExtra("order_id", orderId)
                        this.putExtras(it)
                    }
                )
            }
        } else {
            displayProductCantBeAddedMessage()
        }
    }

    /**
     * An alert with a title, a message and a single positive button.
     */
    private fun displayProductCantBeAddedMessage() {
        DialogUtils.Builder(activity)
            .title(getString(R.string.CANT_ADD_PRODUCT_ALERT_TITLE))
            .message(getString(R.string.CANT_ADD_PRODUCT_ALERT_MESSAGE))
            .positiveText(getString(R.string.CANT_ADD_PRODUCT_ALERT_CANCEL))
            .show()
    }

    /**
     * Resets search when the query is empty or the menu item is still expanded. The hide animation
     * plays only if the expand listener set searchViewExpanded. Products are always reloaded.
     */
    override fun onShowFragment() {
        Log.d(TAG, "onShowFragment() called")
        if ((validateIfSearchViewIsEmpty()) || (validateIfSearchMenuItemIsExpanded())) {
            if (searchViewExpanded) {
                animateSearchToolbar(1, false, false)
                searchViewExpanded = false
                showAddProductHeader()
            }
            if (hasConsiderations) showConsiderationBanner()
        }
        presenter.loadProducts(listToShow)
    }

    override fun onHideFragment() {
        Log.d(TAG, "onHideFragment() called")
        // && binds before ||, so this reads (empty query and expanded flag) or menu item expanded;
        // a typed query with the item collapsed changes nothing.
        if (validateIfSearchViewIsEmpty() && searchViewExpanded || (validateIfSearchMenuItemIsExpanded())) {
            animateSearchToolbar(1, false, false)
            showAddProductHeader()
            searchViewExpanded = false
        }
        // Ending a running reveal jumps it to its end, so its end listener applies the final
        // colours at once.
        createCircularReveal?.run {
            if (isRunning) {
                end()
            }
        }
    }

    private fun validateIfSearchMenuItemIsExpanded(): Boolean {
        // Returns false before onCreateOptionsMenu has set searchMenuItem.
        searchMenuItem?.let {
            return it.isActionViewExpanded
        } ?: return false
    }

    /**
     * With no SearchView yet, the query counts as empty and the method returns true.
     */
    private fun validateIfSearchViewIsEmpty(): Boolean {
        searchView?.let {
            return TextUtils.isEmpty(it.query)
        }
        return true
    }

    /**
     * Reads the first entry, which falls back to 0 if it does not resolve, and recycles the
     * TypedArray after reading.
     */
    private fun getThemeColor(context: Context, id: Int): Int {
        val typedValue = context.theme.obtainStyledAttributes(intArrayOf(id))
        return typedValue.getColor(0, 0).also {
            typedValue.recycle()
        }
    }

    private fun showSearchbarUsingCircularReveal(numberOfMenuIcon: Int, containsOverflow: Boolean) {

        // Centre x is the toolbar width minus the overflow width minus half the button widths,
        // using integer division. With 1080 px, a 100 px overflow and one 96 px button, that is
        // 1080 - 100 - 48 = 932.
        val width = toolbar!!.width -
                (if (containsOverflow) {
                    resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
                } else {
                    0
                }) -
                (resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon) / 2

        // Animator
        createCircularReveal = ViewAnimationUtils
            .createCircularReveal(toolbar, width, toolbar!!.height / 2, 0f, width.toFloat())

        // Animation Duration
        createCircularReveal?.duration = 200

        // Add Reveal Animation Listeners
        createCircularReveal?.addListener(object : AnimatorListenerAdapter() {
            // At full reveal the toolbar turns white and is raised to elevation 8, and the status
            // bar turns grey.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                toolbar!!.setBackgroundColor(ContextCompat.getColor(activity!!, android.R.color.white))
                toolbar!!.setElevation(8f)

                val window = activity!!.window
                window.statusBarColor = ContextCompat.getColor(activity!!, R.color.quantum_grey_600)
            }
        })

        // Animation Start
        createCircularReveal?.start()
    }

    /**
     * Uses the same centre formula, but the radius shrinks from the centre x to 0. Collapse passes
     * containsOverflow false, so the earlier example gives 1080 - 0 - 48 = 1032.
     */
    private fun hideSearchbarUsingCircularReveal(numberOfMenuIcon: Int, containsOverflow: Boolean) {

        val width = toolbar!!.width -
                (if (containsOverflow) {
                    resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material)
                } else {
                    0
                }) - resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon / 2

        // Animator
        createCircularReveal = ViewAnimationUtils.createCircularReveal(toolbar, width, toolbar!!.height / 2, width.toFloat(), 0f)

        // Animation Duration
        createCircularReveal?.duration = 200

        // Add Reveal Animation Listeners
        createCircularReveal?.addListener(object : AnimatorListenerAdapter() {
            // Restores the primary colours and drops the elevation. The activity is checked first
            // because the fragment may be detached by then, for example after onHideFragment ends
            // the animator.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                activity?.run {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.primaryColor))
                }
                val window = activity?.window
                if (window != null) {
                    window.statusBarColor = ContextCompat.getColor(activity!!, R.color.primaryDarkColor)
                }
                toolbar?.elevation = 0F
            }
        })

        // Animation Start
        createCircularReveal?.start()
    }

    /**
     * The base class uses this to inflate the view binding.
     */
    override fun initBindingLayout(inflater: LayoutInflater): PickingProductListFragmentBinding =
        PickingProductListFragmentBinding.inflate(inflater)

    /**
     * The toolbar belongs to the host activity (R.id.toolbar_actionbar), so it is looked up there.
     */
    override fun configureViews() {
        // Without setHasOptionsMenu, onCreateOptionsMenu would never run, and the search item
        // would never be set up.
        setHasOptionsMenu(true)
        // Row taps go to onPickingProductSelected.
        adapter = PickingProductListAdapter(::onPickingProductSelected)
        binding.productItemList.adapter = adapter
        binding.productItemList.layoutManager = LinearLayoutManager(context)
        toolbar = activity?.findViewById(R.id.toolbar_actionbar)
        // The view and navigator are attached before loadProducts, so the presenter can call back
        // as soon as it has data.
        presenter.attachView(this)
        presenter.attachNavigator(this)
        presenter.loadProducts(listToShow)

        // The answer arrives as a CanProducts screen state and updates canAddProducts.
        viewModel.postEvent(ProductListPickingScreenEvent.OnCheckCapabilities(orderId))

    }

    /**
     * Each list state observes its own LiveData, tied to the view lifecycle. Only PENDING shows
     * the add-item header, and any other state observes no list.
     */
    override fun observeViewModelChanges() {
        when(listToShow){
            ProductListState.PENDING -> {
                showAddProductHeader()
                viewModel.onPendingProductList.observe(viewLifecycleOwner) { products -> showProducts(products)}
            }
            ProductListState.REVIEW -> {
                hideAddProductHeader()
                viewModel.onReviewProductList.observe(viewLifecycleOwner) { products -> showProducts(products)}
            }
            ProductListState.FOUND -> {
                hideAddProductHeader()
                viewModel.onFoundProductList.observe(viewLifecycleOwner) { products -> showProducts(products)}
            }
            else -> Unit
        }

        viewModel.screenState.observe(viewLifecycleOwner){
            // Other screen states are ignored here.
            if (it is ProductListPickingScreenState.CanProducts)
                changeCanAddProduct(it.flag)
        }
    }
}
