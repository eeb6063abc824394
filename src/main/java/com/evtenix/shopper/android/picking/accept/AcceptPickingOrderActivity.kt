/*
 * Shows a picking order offered to the shopper, who can accept it, reject it or change the branch.
 * Each button tap becomes an AcceptPickingEvents value posted to AcceptPickingViewModel. The view
 * model answers through LiveData streams that drive the loading and loaded states, dialogs,
 * navigation and finishing. The branch coordinates go into fields before the map is requested, so
 * onMapReady can center a static map on them. The activity forwards its lifecycle callbacks to the
 * embedded MapView. Modal mode comes from an intent extra, picks the theme, and is cleared on stop
 * or when the order is accepted.
 */
package com.evtenix.shopper.android.picking.accept

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityAcceptPickingOrderBinding
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.picking.accept.branch.BranchSelectorDialogFragment
import com.evtenix.shopper.android.picking.accept.branch.models.BranchDialog
import com.evtenix.shopper.android.picking.accept.branch.models.SelectedBranch
import com.evtenix.shopper.android.picking.accept.models.AcceptBranchDetails
import com.evtenix.shopper.android.picking.accept.models.AcceptPickingEvents
import com.evtenix.shopper.android.picking.accept.models.AcceptPickingNavigation
import com.evtenix.shopper.android.picking.accept.models.AcceptPickingStates
import com.evtenix.shopper.android.picking.accept.models.MultiplierDetails
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.accept.AcceptPickingNavigator
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.PermissionManager
import com.evtenix.shopper.android.utils.applySpannable
import com.evtenix.shopper.domain.commons.HandledError
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

class AcceptPickingOrderActivity : BaseActivityWithChatBadge(), OnMapReadyCallback,
    BranchSelectorDialogFragment.OnBranchSelectedListener {

    /**
     * newIntent only puts order_id and modalMode when their arguments are non-null; onCreate reads
     * a missing modalMode as false. The extras bundle is added last, so any order_id or modalMode
     * key inside it replaces the values set just above.
     */
    companion object {
        /**
         * Request code handed to PermissionManager for the fine-location request made by
         * checkPermission.
         */
        private const val REQUEST_CODE = 455
        /**
         * Camera zoom used by onMapReady to center on the branch.
         */
        private const val MAP_ZOOM = 15f
        fun newIntent(orderId: String? = null, modal: Boolean? = null, extras: Bundle? = null, context: Context): Intent {
            val intent = Intent(context, AcceptPickingOrderActivity::class.java)
            orderId?.let {
                intent.putExtra("order_id", orderId)
            }
            modal?.let {
                intent.putExtra("modalMode", modal)
            }
            extras?.let {
                intent.putExtras(extras)
            }
            return intent
        }
    }

    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in onCreate
     * after the theme is chosen.
     */
    private val binding: ActivityAcceptPickingOrderBinding by lazy { ActivityAcceptPickingOrderBinding.inflate(layoutInflater) }

    private val viewModel: AcceptPickingViewModel by viewModels { PickingViewModelFactory }
    private val navigator: AcceptPickingNavigator by lazy { AcceptPickingNavigator(this) }

    /**
     * Coordinates of the branch currently shown, written by setUpBranch and read by onMapReady;
     * the map is requested only from setUpBranch, so onMapReady sees the stored coordinates.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * True only while the activity runs as a modal launch; it picks DialogAppTheme and is reset in
     * onStop and when a modal accept completes.
     */
    private var modalMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modalMode = intent.getBooleanExtra("modalMode", false)

        // The theme is set before setContentView, and the binding is first inflated there, so the
        // views use the chosen theme.
        if (modalMode){
            setTheme(R.style.DialogAppTheme)
        }else{
            setTheme(R.style.AppTheme)
        }
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(
            getString(R.string.ACCEPT_PICKING_NAVIGATION_TITLE),
            R.menu.menu_order_summary
        )
        // Click listeners and observers are attached before InitEvent is posted, so the first
        // states from the view model reach the UI.
        initViews(savedInstanceState)
        observeViewModelChanges()
        viewModel.postEvent(AcceptPickingEvents.InitEvent(orderId = orderId, modalMode = modalMode))
        // closeNotification is called with the launch intent only in modal mode.
        if (modalMode) {
            closeNotification(intent)
        }

    }

    /**
     * MapView needs every host lifecycle callback forwarded to it; pause, resume and start follow
     * super, while stop and destroy reach the map before super.
     */
    override fun onPause() {
        super.onPause()
        binding.pickingMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.pickingMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.pickingMapView.onStart()
    }

    override fun onStop() {
        // Removing the extra changes the activity's intent, so a recreation from it reads
        // modalMode as false and uses AppTheme.
        if (modalMode) {
            intent.removeExtra("modalMode")
            modalMode = false
        }
        binding.pickingMapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        binding.pickingMapView.onDestroy()
        super.onDestroy()
    }

    private fun initViews(savedInstanceState: Bundle?) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val availableHeight = size.x - binding.toolbarActionbar.height
        // The map frame is made square at 70 percent of what is left after the footer; for
        // example, availableHeight 1000 and footer 200 give (800 * 0.70) = 560 px for width and
        // height.
        val mapSize =
            ((availableHeight - binding.footerLayout.height) * 0.70f).toInt()

        val mapLayoutParams = (binding.frameLayoutMap.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = mapSize
            height = mapSize
        }
        binding.frameLayoutMap.layoutParams = mapLayoutParams
        // Map frame and branch button start at scale 0 so that popView can grow them in once data
        // loads.
        resetAnimation()
        val arrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_drop_down_black_24dp)
        if (arrow != null) {
            DrawableCompat.setTint(arrow, Color.WHITE)
            binding.buttonChangeBranch.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
        }

        // Accept first goes through the location permission check; reject and change branch post
        // events directly and leave the decision to the view model.
        binding.acceptButton.setOnClickListener { checkPermission() }
        binding.rejectButton.setOnClickListener {
            viewModel.postEvent(
                AcceptPickingEvents.RejectOrderClickEvent
            )
        }
        binding.buttonChangeBranch.setOnClickListener {
            viewModel.postEvent(
                AcceptPickingEvents.ChangeBranchClickEvent
            )
        }
        // The map view gets its create step here, with the saved state, before onStart and
        // onResume forward the later lifecycle steps.
        safeOnCreateForMap(binding.pickingMapView, savedInstanceState)

        binding.bottomSheetLayout.setFab(binding.fab)
        // A footer tap only posts an event; the bottom sheet expands or contracts when the
        // expandFab stream emits.
        binding.footerLayout.setOnClickListener { viewModel.postEvent(AcceptPickingEvents.ExpandFabClickEvent) }
    }

    private fun observeViewModelChanges() {

        viewModel.expandFab.observe(this) { expand ->
            if (expand) {
                binding.bottomSheetLayout.expandFab()
            } else {
                binding.bottomSheetLayout.contractFab()
            }
        }

        viewModel.changeBranchDialog.observe(this) { dialog ->
            showBranchDialog(dialog)
        }

        // On DataLoaded the order is showUI, then branch and map, reject button, pop animation and
        // multiplier, so the animation runs on views that are already visible.
        viewModel.screenState.observe(this) { state ->
            when (state) {
                AcceptPickingStates.Loading -> hideUI()
                is AcceptPickingStates.DataLoaded -> {
                    showUI()
                    setUpBranch(state.branchDetail)
                    setUpRejectButton(state.isRejectable)
                    popView()
                    setUpMultiplier(state.multiplier)
                }
            }
        }
        viewModel.rejectDialog.observe(this) { show ->
            if (show) {
                showRejectDialog()
            }
        }

        // Navigation arrives wrapped, so getContentIfNotHandled lets each event act once even
        // though LiveData replays the latest value to a new observer; sendPositionToService runs
        // before every destination.
        viewModel.navigation.observe(this) {
            it?.getContentIfNotHandled()?.let { navigationEvent ->
                sendPositionToService()
                when (navigationEvent) {
                    is AcceptPickingNavigation.GoToOrderDetails -> navigator.goToOrderDetailsActivity(
                        navigationEvent.currentOrderId,
                        navigationEvent.orderUUID
                    )
                    is AcceptPickingNavigation.GoToStartOrder -> navigator.goToStartOrderActivity(
                        navigationEvent.currentOrderId,
                        navigationEvent.orderUUID,
                        navigationEvent.branchId
                    )
                    is AcceptPickingNavigation.GoToPickingReadyToGo -> navigator.goToPickingReadyToGoActivity(
                        navigationEvent.currentOrderId,
                        navigationEvent.orderUUID,
                        navigationEvent.branchId,
                        navigationEvent.latitude,
                        navigationEvent.longitude
                    )
                    is AcceptPickingNavigation.GoToNotFoundLocationActivity -> navigator.goToNotFoundLocationActivity()
                }
            }
        }

        // A modal accept clears the modal flag on the intent and closes the screen.
        viewModel.onModalModeAccepted.observe(this) { accepted ->
            if (accepted) {
                intent.removeExtra("modalMode")
                finish()
            }
        }

        viewModel.rejectSuccess.observe(this) { success ->
            if (success) {
                finish()
            }
        }

        viewModel.onErrorDialog.observe(this) {
            it?.getContentIfNotHandled()?.let { error ->
                showError(error)
            }
        }

        // Unlike onErrorDialog, this stream is not wrapped, so a replayed value shows the error
        // again after the observer is attached anew.
        viewModel.onUserErrorDialog.observe(this) { error ->
            showUI()
            showError(error)
        }

        viewModel.onLocationFake.observe(this) {
            // Acts only on unhandled true values; false or already-consumed events do nothing.
            it?.getContentIfNotHandled()?.takeIf { b -> b }?.run {
                showUI()
                showDisableMockLocationDialog()
            }
        }
    }

    /**
     * Each call stores the new coordinates and asks for the map again, so picking another branch
     * re-centers it. The spinner stays up and the logo stays invisible until the image loads;
     * onError leaves them that way.
     */
    private fun setUpBranch(branchDetail: AcceptBranchDetails) {
        latitude = branchDetail.branchLatitude
        longitude = branchDetail.branchLongitude
        binding.buttonChangeBranch.text = branchDetail.branchName
        binding.progressBarLogo.visibility = View.VISIBLE
        binding.imageViewBranch.visibility = View.INVISIBLE
        ImageLoader.with(this)
            .load(branchDetail.branchImageUrl)
            .into(
                binding.imageViewBranch, object : ImageLoader.Callback {
                    override fun onSuccess() {
                        binding.progressBarLogo.visibility = View.GONE
                        binding.imageViewBranch.visibility = View.VISIBLE
                    }

                    override fun onError() {
                    }
                })
        setUpMap()
    }

    /**
     * The label shows the multiplier value passed through applySpannable, and its visibility
     * follows multiplierDetails.show.
     */
    private fun setUpMultiplier(multiplierDetails: MultiplierDetails) {
        with(binding.textMultiplier) {
            text = getString(R.string.MULTIPLIER_LABEL).applySpannable(multiplierDetails.multiplier)
            visibility = if (multiplierDetails.show) View.VISIBLE else View.GONE
        }
    }

    override fun openOrderSummary(orderId: String) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING)
    }

    /**
     * Hides content and shows the progress bar; the multiplier label keeps its current visibility.
     */
    override fun hideUI() {
        super.hideUI()
        binding.bottomSheetLayout.contractFab()
        binding.fab.hide()
        binding.rejectButton.hide()
        binding.bottomSheetLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        binding.buttonChangeBranch.visibility = View.GONE
        binding.frameLayoutMap.visibility = View.GONE
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
        binding.textMultiplier.visibility = if (binding.textMultiplier.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * The reject button is not shown here; setUpRejectButton decides it from isRejectable.
     */
    override fun showUI() {
        super.showUI()
        binding.bottomSheetLayout.contractFab()
        binding.fab.show()
        binding.bottomSheetLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
        binding.buttonChangeBranch.visibility = View.VISIBLE
        binding.frameLayoutMap.visibility = View.VISIBLE
        binding.progressBarContainer.progressBar.visibility = View.GONE
    }

    private fun setUpMap() {
        binding.pickingMapView.getMapAsync(this)
    }

    private fun setUpRejectButton(isRejectable: Boolean) {
        if (isRejectable) {
            binding.rejectButton.show()
        } else {
            binding.rejectButton.hide()
        }
    }

    /**
     * All gestures are disabled so the map works as a fixed preview at MAP_ZOOM around the stored
     * branch coordinates.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap?.let { map ->
            map.uiSettings?.setAllGesturesEnabled(false)
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        latitude,
                        longitude
                    ), MAP_ZOOM
                )
            )
        }
    }

    /**
     * Scales the map frame and branch button from 0 to 1 over 500 ms after a 500 ms delay;
     * OvershootInterpolator(2f) makes them pass full size briefly before settling.
     */
    private fun popView() {
        val animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(
            ObjectAnimator.ofFloat(binding.frameLayoutMap, "scaleX", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(binding.frameLayoutMap, "scaleY", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(binding.buttonChangeBranch, "scaleX", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(binding.buttonChangeBranch, "scaleY", 0.0f, 1.0f)
        )
        animatorSet2.duration = 500L
        animatorSet2.startDelay = 500L
        animatorSet2.interpolator = OvershootInterpolator(2f)
        animatorSet2.start()
    }

    /**
     * A zero duration applies scale 0 at once, hiding both views without a visible animation.
     */
    private fun resetAnimation() {
        val animatorSet3 = AnimatorSet()
        animatorSet3.playTogether(
            ObjectAnimator.ofFloat(binding.frameLayoutMap, "scaleX", 0.0f),
            ObjectAnimator.ofFloat(binding.frameLayoutMap, "scaleY", 0.0f),
            ObjectAnimator.ofFloat(binding.buttonChangeBranch, "scaleX", 0.0f),
            ObjectAnimator.ofFloat(binding.buttonChangeBranch, "scaleY", 0.0f)
        )
        animatorSet3.duration = 0L
        animatorSet3.start()
    }

    /**
     * The fragment returns the user's choice through onBranchSelected.
     */
    private fun showBranchDialog(dialog: BranchDialog) {
        BranchSelectorDialogFragment.newInstance(
            dialog.orderUUID,
            dialog.selectedBranchId
        ).show(supportFragmentManager, null)
    }

    /**
     * The screen updates from the selected branch at once, then the view model receives the
     * selection.
     */
    override fun onBranchSelected(selectedBranch: SelectedBranch) {
        setUpBranch(selectedBranch.details)
        viewModel.postEvent(
            AcceptPickingEvents.OnBranchSelectedEvent(
                selectedBranch
            )
        )
    }

    /**
     * showUI runs first so the error is never shown over the loading state.
     */
    override fun showError(error: HandledError) {
        showUI()
        showHandleError(error)
    }

    /**
     * Only the positive option posts an event; the view model then reports the outcome through
     * rejectSuccess or the error streams.
     */
    private fun showRejectDialog() {
        DialogUtils.Builder(this)
            .title(getString(R.string.REJECT_ORDER_ALERT_TITLE))
            .message(getString(R.string.REJECT_ORDER_ALERT_MESSAGE))
            .positiveListener { dialog, _ ->
                viewModel.postEvent(AcceptPickingEvents.RejectDialogOkClickEvent)
            }
            .negativeColor(ContextCompat.getColor(this, R.color.dialog_negative_option))
            .positiveColor(
                ContextCompat.getColor(
                    this,
                    R.color.primaryColor
                )
            )
            .positiveText(getString(R.string.REJECT_ORDER_OPTION_OK))
            .negativeText(getString(R.string.CANCEL))
            .show()
    }

    /**
     * The trailing lambda posts AcceptOrderClickEvent; the other lambda restores the UI through
     * showUI.
     */
    private fun checkPermission() {
        val title = getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE)
        val message = getString(R.string.PERMISSION_REQUIRED_MESSAGE)
        val settingsText = getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS)
        PermissionManager.validatePermissions(
            this, Manifest.permission.ACCESS_FINE_LOCATION,
            REQUEST_CODE, title, message, settingsText, { showUI() }
        ) { viewModel.postEvent(AcceptPickingEvents.AcceptOrderClickEvent) }
    }
}
