/*
 * Shows an order-in-review screen in a window slightly narrower than the display. onCreate
 * inflates the layout, sets up the toolbar and button, and resizes the window. It then builds the
 * presenter from the intent's order id and asks it to load options. The presenter drives the
 * screen through the contract's View methods: showSomInfo fills the avatar and name, and the two
 * state methods post a screen event to the view model and switch which views show. The button
 * hands control back to the presenter.
 */
package com.evtenix.shopper.android.ui.checkout.somapproval.view

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityWaitingSomApprovalBinding
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.checkout.model.WaitingForSomApprovalScreenEvent
import com.evtenix.shopper.android.ui.checkout.somapproval.WaitingForSomApprovalContract
import com.evtenix.shopper.android.ui.checkout.somapproval.model.SomViewModel
import com.evtenix.shopper.android.ui.checkout.viewmodel.WaitingForSomApprovalViewModel
import com.evtenix.shopper.android.ui.checkout.viewmodel.WaitingForSomApprovalViewModelFactory
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams

class WaitingForSomApprovalActivity : BaseActivity(), WaitingForSomApprovalContract.View {

    /**
     * Assigned only near the end of onCreate, after the binding exists, so the View callbacks the
     * presenter makes can already reach the views.
     */
    lateinit var presenter: WaitingForSomApprovalContract.Presenter

    /**
     * Created lazily through the factory on first access, which happens in the state methods.
     */
    private val viewModel: WaitingForSomApprovalViewModel by viewModels { WaitingForSomApprovalViewModelFactory }

    private lateinit var binding: ActivityWaitingSomApprovalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaitingSomApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        val window = window

        val layoutParams = window.attributes
        val display = windowManager.defaultDisplay
        val size = Point()

        // getSize fills the point with the display size in pixels.
        display.getSize(size)

        val width = size.x

        // Keep the window slightly narrower than the screen
        layoutParams.width = width - 80

        // Assigning the attributes back is what applies the new width. For example, a
        // 1080-pixel-wide display gives a 1000-pixel window.
        window.attributes = layoutParams

        // The !! throws NullPointerException if the launching intent lacks "order_id", so callers
        // must always supply it.
        val currentOrderId = intent.getStringExtra("order_id")!!
        presenter = WaitingForSomApprovalContract.Presenter.createPresenterFromActivity(this, currentOrderId)
        presenter.loadOptions()
    }

    private fun initViews() {
        setUpToolbarAndTitleAndHome(getString(R.string.ORDER_IN_REVIEW_TITLE))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        binding.buttonGoToOrderReview.setOnClickListener { reviewOrder() }
    }

    override fun showSomInfo(somViewModel: SomViewModel) {
        binding.textViewSomName.text = somViewModel.somName
        // Round-as-circle takes precedence over the 5-pixel corner radius, so the avatar is drawn
        // as a circle.
        val params = RoundingParams.fromCornersRadius(5f)
        params.setRoundAsCircle(true)
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
            .setRoundingParams(params)
            .setPlaceholderImage(R.drawable.avatar)
            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build()
        // Each call installs a fresh hierarchy, so the avatar shows the placeholder until the URI
        // below loads.
        binding.imageSomAvatar.hierarchy = hierarchy
        // TextUtils.isEmpty is true for both null and "", and in either case the placeholder
        // avatar stays.
        if (!TextUtils.isEmpty(somViewModel.somPictureUrl)) {
            val uri = Uri.parse(somViewModel.somPictureUrl)
            binding.imageSomAvatar.setImageURI(uri)
        }
    }

    override fun showProductReviewState() {
        viewModel.postEvent(
            WaitingForSomApprovalScreenEvent.DisplayOrderRequiresReviewNotificationEvent(
                orderId
            )
        )
        binding.apply {
            // INVISIBLE keeps the avatar's and name's layout space, while GONE on the button
            // removes its space.
            imageSomAvatar.visibility = View.INVISIBLE
            textViewSomName.visibility = View.INVISIBLE
            textViewDescription.visibility = View.VISIBLE
            textViewDescription.text = getString(R.string.ORDER_IN_REVIEW_WITH_PRODUCTS_DESCRIPTION)
            buttonGoToOrderReview.visibility = View.VISIBLE
        }
    }

    override fun showGenericState() {
        viewModel.postEvent(
            WaitingForSomApprovalScreenEvent.DisplaySOMReviewingNotificationEvent(
                orderId
            )
        )
        binding.apply {
            imageSomAvatar.visibility = View.VISIBLE
            textViewSomName.visibility = View.VISIBLE
            textViewDescription.visibility = View.VISIBLE
            textViewDescription.text = getString(R.string.ORDER_IN_REVIEW_DESCRIPTION)
            buttonGoToOrderReview.visibility = View.GONE
        }
    }

    private fun reviewOrder() {
        presenter.onReviewOrder()
    }
}
