/*
 * Shows one of two order product lists, resolved or still to be resolved, fed by a
 * SharedProductsViewModel taken from the host activity, so sibling fragments of that activity
 * share the same lists and signals. The mode comes from newInstance and is kept across recreation
 * through the KEY_STATUS bundle entry. Tapping a product or the add button posts to the shared
 * view model, and the add button is gated by an availability flag observed from it. A search
 * action filters the adapter and animates the activity's toolbar, and
 * onShowFragment/onHideFragment collapse that search state when the host switches fragments.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.FragmentProductListResolverBinding
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.interfaces.FragmentChangingHandler
import com.evtenix.shopper.android.utils.setSafeOnClickListener

class ProductListResolverFragment : Fragment(), SearchView.OnQueryTextListener, SearchView.OnCloseListener, FragmentChangingHandler {

    companion object {
        /**
         * Bundle key holding the ProductToShow enum name.
         */
        const val KEY_STATUS = "status"
        /**
         * Sets the field directly rather than through arguments, so after recreation the mode
         * survives only through onSaveInstanceState.
         */
        fun newInstance(productsToShow: ProductToShow) = ProductListResolverFragment().apply {
            this.productsToShow = productsToShow
        }
    }

    /**
     * Stays null unless set by newInstance or restored; while null, onActivityCreated observes
     * neither list, so showProducts is never called.
     */
    internal var productsToShow: ProductToShow? = null
    /**
     * The activity's toolbar, assigned in onViewCreated; every search animation reads it, so
     * calling animateSearchToolbar before that throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    private lateinit var sharedViewModel: SharedProductsViewModel
    private lateinit var adapter: ProductRecyclerAdapter
    private lateinit var binding: FragmentProductListResolverBinding
    /**
     * Assumes adding is allowed until addNewProductButtonAvailability emits its first value.
     */
    private var canAddProducts = true

    /**
     * Local record of whether the search bar is open; read by onProductSelected, onShowFragment
     * and onHideFragment.
     */
    private var searchViewExpanded = false
    private var orderSummaryMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Holds the last reveal animator so onHideFragment can end one still running.
     */
    private var createCircularReveal: Animator? = null

    enum class ProductToShow {
        RESOLVED,
        TO_BE_RESOLVED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProductListResolverBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // valueOf throws IllegalArgumentException on an unknown name; the saved value is always an
        // enum name or absent, and getString returns null when it is absent, skipping this.
        savedInstanceState?.getString(KEY_STATUS)?.let { productsToShow = ProductToShow.valueOf(it) }
        adapter = ProductRecyclerAdapter(::onProductSelected)
        binding.recyclerViewProducts.adapter = adapter
        binding.recyclerViewProducts.layoutManager = LinearLayoutManager(context)
        // Scoping to the activity makes every fragment of that activity receive the same instance;
        // with no attached activity this throws.
        sharedViewModel = activity?.run {
            ViewModelProviders.of(this).get(SharedProductsViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        binding.addCustomItemButton.setSafeOnClickListener {
            onAddProductClicked()
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
        // duplicated when it is recreated.
        sharedViewModel.addNewProductButtonAvailability.observe(viewLifecycleOwner, Observer {
            canAddProducts = it
        })

        // Only the to-be-resolved list shows the add button and its separator; each mode observes
        // its own LiveData.
        productsToShow?.let {
            when (it) {
                ProductToShow.TO_BE_RESOLVED -> {
                    binding.addCustomItemButton.visibility = View.VISIBLE
                    binding.addProductButtonSeparator.visibility = View.VISIBLE
                    sharedViewModel.productsToBeResolved.observe(viewLifecycleOwner, Observer {
                        showProducts(it)
                    })
                }
                ProductToShow.RESOLVED -> {
                    binding.addCustomItemButton.visibility = View.GONE
                    binding.addProductButtonSeparator.visibility = View.GONE
                    sharedViewModel.productsResolved.observe(viewLifecycleOwner, Observer {
                        showProducts(it)
                    })
                }
            }
        }
    }

    private fun displayProductCantBeAddedMessage() {
        DialogUtils.Builder(activity as Context)
                .title(getString(R.string.CANT_ADD_PRODUCT_ALERT_TITLE))
                .message(getString(R.string.CANT_ADD_PRODUCT_ALERT_MESSAGE))
                .positiveText(getString(R.string.CANT_ADD_PRODUCT_ALERT_CANCEL))
                .show()
    }

    private fun onAddProductClicked() {
        // When adding is blocked, a dialog explains why instead of posting.
        if (canAddProducts) {
            sharedViewModel.addNewProduct.postValue(true)
        } else {
            displayProductCantBeAddedMessage()
        }
    }

    private fun onProductSelected(productModel: ProductModel, position: Int) {
        if (searchViewExpanded) {
            // Closes an open search bar before reporting the selection; on Lollipop and later the
            // hide path also clears searchViewExpanded.
            animateSearchToolbar(1, containsOverflow = false, show = false)
        }
        // The product id is posted as a String, for whichever observer handles the selection.
        sharedViewModel.selectedOrderProductId.postValue(productModel.orderProductId.toString())
    }

    fun showProducts(products: List<ProductModel>) {
        // The first emission hides the loading indicator; each later one reloads the adapter with
        // the full list.
        binding.progressBarLoading.visibility = View.GONE
        adapter.loadProducts(products)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null mode stores a null string, which onActivityCreated and onViewStateRestored then
        // skip.
        outState.putString(KEY_STATUS, productsToShow?.name)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Re-reads the same saved value already applied in onActivityCreated, so both paths agree.
        savedInstanceState?.let { bundle ->
            val restoredValue = bundle.getString(KEY_STATUS)
            restoredValue?.let {
                productsToShow = ProductToShow.valueOf(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        toolbar = requireActivity().findViewById(R.id.toolbar_actionbar)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuId = R.menu.menu_order_details
        inflater.inflate(menuId, menu)
        orderSummaryMenuItem = menu.findItem(R.id.menu_order_summary)
        searchMenuItem = menu.findItem(R.id.action_search)
        // Safe cast: if the action view is not a SearchView, searchView stays null and typing
        // never filters.
        searchView = searchMenuItem?.actionView as? SearchView
        searchView?.setOnQueryTextListener(this)
        searchView?.queryHint = getString(R.string.PRODUCT_LIST_SEARCH_PLACEHOLDER)

        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // Opening search hides the order summary item and, in to-be-resolved mode, the add
                // button.
                animateSearchToolbar(1, containsOverflow = true, show = true)
                orderSummaryMenuItem?.isVisible = false
                productsToShow?.let {
                    if (it == ProductToShow.TO_BE_RESOLVED) {
                        binding.addCustomItemButton.visibility = View.GONE
                    }
                }
                searchViewExpanded = true
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // Only undoes the open state while the item still reports expanded, restoring the
                // summary item and add button.
                if (searchMenuItem?.isActionViewExpanded == true) {
                    animateSearchToolbar(1, containsOverflow = false, show = false)
                    orderSummaryMenuItem?.isVisible = true
                    productsToShow?.let {
                        if (it == ProductToShow.TO_BE_RESOLVED) {
                            binding.addCustomItemButton.visibility = View.VISIBLE
                        }
                    }
                    searchViewExpanded = false
                }
                return true
            }
        })
    }

    override fun onClose(): Boolean {
        // A null constraint passed to the adapter's filter on close.
        adapter.filter.filter(null)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each change.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.filter.filter(newText)
        return true
    }

    fun animateSearchToolbar(numberOfMenuIcon: Int, containsOverflow: Boolean, show: Boolean) {
        // Whitened first for both directions; the end listeners then set the final colour.
        toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))

        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                showSearchbarUsingCircularReveal(numberOfMenuIcon, containsOverflow)
            } else {
                showSearchbarUsingTranslateAnimation()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hideSearchbarUsingCircularReveal(numberOfMenuIcon, containsOverflow)
            } else {
                hideSearchbarUsingTranslateAnimation()
            }
        }
    }

    private fun showSearchbarUsingCircularReveal(numberOfMenuIcon: Int, containsOverflow: Boolean) {
        // Reveal centre sits left of the overflow and half an action button from the right.
        // Example: width 1080, overflow dimension 108, button 144, one icon gives 1080 - 108 =
        // 972, then 972 - 144 * 1 / 2 = 900.
        var width = toolbar.width - if (containsOverflow) resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) else 0
        width -= resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon / 2
        val cx = width
        val cy = toolbar.height / 2
        // The radius grows from 0 to cx, which reaches the toolbar's left edge from the centre.
        createCircularReveal = ViewAnimationUtils.createCircularReveal(toolbar, cx, cy, 0F, width.toFloat())
        createCircularReveal?.duration = 200
        createCircularReveal?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))
                toolbar.elevation = 8f
                // Once revealed, the toolbar is raised and the status bar set to grey to match the
                // white bar.
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.quantum_grey_600)
            }
        })
        createCircularReveal?.start()
    }

    private fun showSearchbarUsingTranslateAnimation() {
        // Slides the toolbar down from one toolbar height above into place, for versions without
        // circular reveal.
        val translateAnimation = TranslateAnimation(
            0f,
            0f, -toolbar.height.toFloat(), 0f
        )
        translateAnimation.duration = 220
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        toolbar.clearAnimation()
        toolbar.startAnimation(translateAnimation)
    }

    private fun hideSearchbarUsingCircularReveal(numberOfMenuIcon: Int, containsOverflow: Boolean) {
        var width = toolbar.width - if (containsOverflow) resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) else 0
        width -= resources.getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon / 2
        val cx = width
        val cy = toolbar.height / 2
        // Same centre as the show path, with the radius shrinking from width to 0.
        createCircularReveal = ViewAnimationUtils.createCircularReveal(toolbar, cx, cy, width.toFloat(), 0F)
        createCircularReveal?.duration = 200
        createCircularReveal?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // At the end the primary colours return and elevation drops to 0.
                toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryColor))
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.primaryDarkColor)
                toolbar.elevation = 0f
            }
        })
        createCircularReveal?.start()
        // Cleared at start, not when the animation ends.
        searchViewExpanded = false
    }

    private fun hideSearchbarUsingTranslateAnimation() {
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        val translateAnimation = TranslateAnimation(
            0f,
            0f, 0f, -toolbar.height.toFloat()
        )
        // The shared interpolator and the 220 ms duration set on the set apply to both the fade
        // and the upward slide.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = 220
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                toolbar.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryColor))
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        toolbar.clearAnimation()
        toolbar.startAnimation(animationSet)
    }

    /**
     * A missing SearchView counts as an empty query.
     */
    private fun validateIfSearchViewIsEmpty() = searchView?.let {
        TextUtils.isEmpty(it.query)
    } ?: true

    /**
     * A missing menu item counts as not expanded.
     */
    private fun validateIfSearchMenuItemIsExpanded() = searchMenuItem?.let {
        it.isActionViewExpanded
    } ?: false

    override fun onShowFragment() {
        // On show, the bar collapses only if searchViewExpanded is set and the query is empty or
        // the item is expanded; example: flag true, query "milk", item expanded gives true.
        val shouldCollapseToolbar = (validateIfSearchViewIsEmpty() || validateIfSearchMenuItemIsExpanded()) && searchViewExpanded
        if (shouldCollapseToolbar) {
            animateSearchToolbar(1, false, false)
            searchViewExpanded = false
            productsToShow?.let {
                if (it == ProductToShow.TO_BE_RESOLVED) {
                    binding.addCustomItemButton.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onHideFragment() {
        // On hide, an expanded item forces collapse even with searchViewExpanded false; an empty
        // query collapses only when the flag is set.
        val shouldCollapseToolbar = (validateIfSearchViewIsEmpty() && searchViewExpanded) || validateIfSearchMenuItemIsExpanded()
        if (shouldCollapseToolbar) {
            animateSearchToolbar(1, false, false)
            searchViewExpanded = false
            productsToShow?.let {
                if (it == ProductToShow.TO_BE_RESOLVED) {
                    binding.addCustomItemButton.visibility = View.VISIBLE
                }
            }
        }
        // Ending a running reveal jumps it to its final state and fires its end listener, so the
        // toolbar colours are applied at once rather than after the fragment is hidden.
        createCircularReveal?.let {
            if (it.isRunning) {
                it.end()
            }
        }
    }
}
