/*
 * Runs the screen a shopper sees while offline. It loads the shopper's profile, notes and
 * transportation options through DisconnectedViewModel, draws the assigned branch on a Google map,
 * and lets the shopper pick a transportation and go online. Clicks and lifecycle callbacks post
 * events to the view model, and results come back through LiveData observers that switch the
 * screen between a loading state (hideUI), a placeholder state (showPlaceholder) and the main
 * state (showUI). Going online follows a fixed chain: internet check, location permission, a
 * location fix, a pending-actions request, then a status update carrying the selected
 * transportation. The chain and the map share mutable fields such as selectedTransportation,
 * isConnecting, mLocation, hasBranch, hasSchedule and currentLocation, so each step relies on the
 * ones before it having set them.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.adapters.TransportationRecyclerAdapter
import com.evtenix.shopper.android.asynctasks.LogoutTask
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.ActivityDisconnectedBinding
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.domain.models.PendingActions
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse
import com.evtenix.shopper.android.enums.ContractTypes
import com.evtenix.shopper.android.enums.NoteTypes
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.gps.CurrentLocationListener
import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.model.entities.Transportation
import com.evtenix.shopper.android.network.responses.Note
import com.evtenix.shopper.android.network.responses.NoteSchedule
import com.evtenix.shopper.android.network.responses.OnboardingInstruction
import com.evtenix.shopper.android.receivers.LogoutReceiver
import com.evtenix.shopper.android.ui.BADGE_COUNT_DELAY_MS
import com.evtenix.shopper.android.ui.NOTIFY_NEW_MESSAGE_DELAY_MS
import com.evtenix.shopper.android.ui.disconnectedtasks.view.DisconnectedTasksActivity
import com.evtenix.shopper.android.ui.onboarding.OnBoardingActivity
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity
import com.evtenix.shopper.android.ui.shopperaccount.view.ShopperAccountActivity
import com.evtenix.shopper.android.ui.start.NoGpsActivity
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import com.evtenix.shopper.android.ui.views.ApiTokenIsNotValidErrorView
import com.evtenix.shopper.android.ui.views.TransportationItemDecoration
import com.evtenix.shopper.android.utils.AudioPlayer
import com.evtenix.shopper.android.utils.CustomBrowserChecker
import com.evtenix.shopper.android.utils.DateFormatter
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.PermissionManager
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.invisible
import com.evtenix.shopper.android.utils.isAlive
import com.evtenix.shopper.android.utils.version.ForceUpdateChecker
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.otto.Subscribe

import org.parceler.Parcels

/**
 * Implements OnMapReadyCallback so loadMap can pass the activity to getMapAsync. Implements
 * ApiTokenIsNotValidErrorView so the view model's token event ends in apiTokenIsNotValidAnymore.
 */
class DisconnectedActivity : AppCompatActivity(), OnMapReadyCallback, ApiTokenIsNotValidErrorView {

    companion object {
        /**
         * Request code shared by openOnBoardingActivity and onActivityResult. A RESULT_OK under
         * this code marks onboarding as passed.
         */
        private const val REQUEST_CODE_ONBOARDING = 200
        /**
         * Intent extra key. In onResume, its presence shows the disconnection dialog unless
         * DISCONNECTED_MANUAL is true.
         */
        const val DISCONNECTED_MESSAGE = "disconnected_message"
        const val DISCONNECTED_MANUAL = "disconnected_manual"
        /**
         * Bundle key used to keep alreadyPassOnBoarding across activity recreation.
         */
        const val ALREADY_PASS_ONBOARDING = "ALREADY_PASS_ONBOARDING"
    }

    /**
     * Built by the factory from the application. The viewModels delegate keeps the same instance
     * across configuration changes.
     */
    private val viewModel: DisconnectedViewModel by viewModels {
        DisconnectedViewModelFactory(application)
    }
    /**
     * Assigned in setInfoShopper. The error observer and startConnection call it, so they rely on
     * shopper info having loaded at least once.
     */
    lateinit var adapter: TransportationRecyclerAdapter
    val ANIMATION_DURATION = 500

    /**
     * Read by expandFab, connect and startConnection. It is cleared on a connection error, or when
     * a reloaded transportation list no longer contains it.
     */
    var selectedTransportation: Transportation? = null

    private lateinit var googleMap: GoogleMap
    /**
     * Left null until updateDistanceAndMapView copies the location service's lastKnownLocation.
     * The map is drawn only once this is non-null.
     */
    var currentLocation: Location? = null

    private lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Recomputed by processUpdateNotes and read by showUI to decide whether the branch/schedule
     * card is shown.
     */
    private var hasBranch: Boolean = false
    private var hasSchedule: Boolean = false
    /**
     * Set in goOnlineRequest() from a package check and sent with the status request.
     */
    private var hasWaze: Boolean = false

    /**
     * Fix stored by goOnlineRequest(Location). startConnection reads it with !!, so
     * startConnection must only run after a successful location lookup.
     */
    private var mLocation: Location? = null

    /**
     * Becomes true after onboarding returns RESULT_OK. While true, setInfoShopper loads the map
     * directly instead of requesting onboarding.
     */
    private var alreadyPassOnBoarding: Boolean = false
    /**
     * Read from the "comeFromLogin" extra on each resume and forwarded with
     * LoadShopperInformation.
     */
    private var isComeFromLoginScreen: Boolean = false

    /**
     * -1.0 marks "no branch". updateDistanceAndMapView draws a branch marker only when neither
     * coordinate is -1.0.
     */
    private var branchLatitude: Double = -1.0
    private var branchLongitude: Double = -1.0

    /**
     * Throttle flag for notifyNewMessages. Within one NOTIFY_NEW_MESSAGE_DELAY_MS window, only the
     * first reminder plays a sound and vibrates.
     */
    private var isVibrating: Boolean = false

    lateinit var binding: ActivityDisconnectedBinding
    /**
     * Guard that lets goOnlineRequest(Location) post GetPendingActions only once per attempt.
     * goOnlineRequest() and the error observer reset it.
     */
    private var isConnecting: Boolean = false
    /**
     * A single listener instance is handed to every adapter that setInfoShopper builds.
     */
    private val onTransportationClicked = TransportationClickListener(this)

    /**
     * Builds the views, wires the clicks, and starts the map. It leaves the screen in the loading
     * state and registers the logout receiver and the observers. The shopper data itself is
     * requested from onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisconnectedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarActionbar)
        val actionbar = supportActionBar
        actionbar?.setDisplayShowTitleEnabled(false)
        actionbar?.setDisplayHomeAsUpEnabled(false)

        val window = window
        // Clearing translucency and enabling system bar backgrounds is what lets statusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)

        binding.toolbarActionbar.title = getString(R.string.DISCONNECTED_NAVIGATION_TITLE)
        // Hands the fab to the bottom sheet layout, whose expandFab and contractFab calls appear
        // throughout this class.
        binding.bottomSheetLayout.setFab(binding.fab)
        binding.fab.setOnClickListener { expandFab() }
        binding.footerLayout.setOnClickListener { expandFab() }
        binding.connectButton.setOnClickListener { connect() }

        binding.layoutPlaceholderDisconnected.buttonPlaceholder.setOnClickListener { retry() }
        binding.viewShopperStatus.shopperAccountIcon.setOnClickListener {
            openShopperAccount()
        }
        // MapView needs onCreate before getMapAsync is used. Any failure is logged instead of
        // crashing the screen.
        safeOnCreateForMap(binding.mapDisconnected, savedInstanceState)
        // Keeps the screen in loading until shopper info, a placeholder or the map arrives.
        hideUI()

        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // The action is the package prefix joined to LogoutReceiver.TAG. The receiver is owned by
        // the view model and unregistered in onDestroy.
        val intentFiler = IntentFilter("com.evtenix.shopper.android" + LogoutReceiver.TAG)
        intentFiler.priority = 0
        localBroadcastManager.registerReceiver(viewModel.logoutReceiver, intentFiler)
        observeViewModelChanges()
    }

    /**
     * Each one-shot event is unwrapped with getContentIfNotHandled, and a null result skips the
     * action. screenState is read directly, so its current value is applied to each new observer.
     */
    private fun observeViewModelChanges() {
        viewModel.apiTokenIsNotValidAnymore.observe(this, {
            it?.getContentIfNotHandled()?.let { apiTokenIsNotValidAnymore() }
        })
        viewModel.showMessage.observe(this, {
            it?.getContentIfNotHandled()?.let { showMessage(it) }
        })
        viewModel.showAppVersionDialog.observe(this, {
            it?.getContentIfNotHandled()?.let { showAppVersionDialog(it) }
        })
        viewModel.showPendingActionsDialog.observe(this, {
            it?.getContentIfNotHandled()?.let { showPendingActionsDialog(it) }
        })
        viewModel.navigation.observe(this,{
            it?.getContentIfNotHandled()?.let { pendingAction ->
                when(pendingAction){
                    // GoToOrderActivity and GoToOpenLoginActivity both finish this screen.
                    // Onboarding is started for a result instead.
                    DisconnectNavigation.GoToOrderActivity -> goToOrderActivity()
                    DisconnectNavigation.GoToOpenLoginActivity -> openLoginActivity()
                    is DisconnectNavigation.GoToOpenOnBoardingActivity -> openOnBoardingActivity(pendingAction.instructions)
                }
            }
        })

        // On a failed connection, the connecting flag and the selection are cleared and the grid
        // is refreshed. The main UI returns before the error dialog, so the shopper can pick again
        // and retry.
        viewModel.onErrorDialog.observe(this, {
            it?.getContentIfNotHandled()?.let { e ->
                isConnecting = false
                selectedTransportation = null
                adapter.cleanSelectedTransportation()
                adapter.notifyDataSetChanged()
                showUI()
                showHandleError(e)
            }
        })
        viewModel.screenState.observe(this, { state ->
              when(state) {
                  is DisconnectedScreenState.ShowBadgeCount -> setBadgeCount(state.count)
                  is DisconnectedScreenState.SetInfoShopper -> setInfoShopper(
                      state.contractType,
                      state.transportationTypes,
                      state.shopperNotes)
                  is DisconnectedScreenState.GetBoardingResponse -> getBoardingResponse(state.message)
                  // This state carries no text, so the generic networking title and message are
                  // used.
                  DisconnectedScreenState.ErrorDefaultScreenState -> showDefaultPlaceHolderMessage()
                  is DisconnectedScreenState.ErrorScreenState -> showCustomPlaceholderMessage(state.message)
                  is DisconnectedScreenState.LoadMap -> loadMap()
              }
        })

    }

    /**
     * The map arrives asynchronously in onMapReady, which then reveals the UI. The Play Services
     * check runs alongside the request.
     */
    private fun loadMap() {
        binding.mapDisconnected.getMapAsync(this)
        Utils.checkPlayServices(this)
    }

    /**
     * Returns early when the activity is no longer alive so no views are touched. Otherwise it
     * loads the map and shows the optional message.
     */
    private fun getBoardingResponse(message: String?) {
        if (!isAlive()) {
            return
        }
        loadMap()
        showMessage(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 4311 asks to go online again, 12568 comes back from the shopper account screen
        if (resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK are ignored. A NoGpsActivity OK restarts the whole
            // go-online chain from the internet check.
            when (requestCode) {
                REQUEST_CODE_ONBOARDING -> alreadyPassOnBoarding = true
                NoGpsActivity.REQUEST_CODE -> goOnlineRequest()
                ShopperAccountActivity.LOGOUT -> openLoginActivity()
            }
        }
    }

    /**
     * Started for a result under ShopperAccountActivity.LOGOUT, so a RESULT_OK from that screen
     * sends the shopper to login.
     */
    private fun openShopperAccount() {
        val intent = Intent(this, ShopperAccountActivity::class.java)
        startActivityForResult(
            intent,
            ShopperAccountActivity.LOGOUT
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Of this menu, only menu_taskgroups is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_connected, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun safeOnCreateForMap(map: MapView, savedInstanceState: Bundle?) {
        try {
            map.onCreate(savedInstanceState)
        } catch (e: Throwable) {
            // Logs the throwable in the third slot, with no message and no exception.
            viewModel.postEvent(DisconnectedScreenEvents.LogFirebase(
                null,
                null,
                e
            ))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_taskgroups) {
            openDisconnectedTaskGroups()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saved so a recreated activity does not ask for onboarding again.
        savedInstanceState.putBoolean(ALREADY_PASS_ONBOARDING, alreadyPassOnBoarding)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        alreadyPassOnBoarding = savedInstanceState.getBoolean(ALREADY_PASS_ONBOARDING)
    }

    override fun onResume() {
        super.onResume()
        // Extras are read on every resume, because this intent stays the same while the activity
        // is paused and resumed.
        val hasExtra = intent.hasExtra(DISCONNECTED_MESSAGE)
        val comeToDisconnectedManually = intent.getBooleanExtra(DISCONNECTED_MANUAL, false)
        isComeFromLoginScreen = intent.getBooleanExtra("comeFromLogin", false)

        if (hasExtra && !comeToDisconnectedManually) {
            presentDisconnectionMessage(intent.getStringExtra(DISCONNECTED_MESSAGE))
            // Removing both extras means the disconnection dialog shows once per intent, even
            // though onResume repeats.
            intent.removeExtra(DISCONNECTED_MESSAGE)
            intent.removeExtra(DISCONNECTED_MANUAL)
        }
        // Tracking in LOCAL report mode restarts on each resume. The location service it provides
        // is used later for fixes and for the map.
        viewModel.location.startTracking(applicationContext, LocationService.ReportMode.LOCAL)
        binding.mapDisconnected.onResume()
        // Otto registration is paired with unregister in onPause, so bus events reach only a
        // resumed activity.
        BusStation.getBus().register(this)

        // Shopper info is refetched on every resume, which rebuilds the notes and the
        // transportation grid.
        getShopperInformationRequest()

        // The GPS prompt is shown on top while loading continues.
        if (!Utils.isGPSEnabled(this)) {
            showEnableGPSDialog()
        }
    }

    private fun showEnableGPSDialog() {
        if(isAlive()) {
            DialogUtils.showGpsDisabled(this)
        }
    }

    override fun onPause() {
        // The map is paused before super, mirroring onResume, where the map resumes after super.
        binding.mapDisconnected.onPause()
        super.onPause()
        ForceUpdateChecker.dismissDialog()
        BusStation.getBus().unregister(this)
    }

    @Subscribe
    fun newChatMessages(chatBadgeEvent: UpdateChatBadgeEvent) {
        // The event's contents are ignored. The view model recomputes the count and returns it as
        // ShowBadgeCount.
        viewModel.postEvent(DisconnectedScreenEvents.SetBadgeCount)
    }

    @Subscribe
    fun onFriendlyMessageReminder(friendlyMessageReminder: FriendlyMessageReminder) {
        notifyNewMessages()
    }

    /**
     * Example: reminders arrive at 0 ms and shortly after, both inside the delay window. Only the
     * first plays sound and vibrates for 120 ms, and the flag clears when the delay ends.
     */
    fun notifyNewMessages() {
        if (isVibrating) {
            return
        }
        isVibrating = true
        Handler().postDelayed({ isVibrating = false }, NOTIFY_NEW_MESSAGE_DELAY_MS)

        AudioPlayer.getInstance().playDefaultSound(applicationContext)

        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(120)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the view model to check the shopper's status as the activity is destroyed. It also
        // unregisters the receiver that onCreate registered.
        viewModel.postEvent(DisconnectedScreenEvents.CheckStatusShopper)
        localBroadcastManager.unregisterReceiver(viewModel.logoutReceiver)
    }

    /**
     * The instructions are wrapped with Parceler under "ON_BOARDING_LIST". CLEAR_TOP with
     * SINGLE_TOP reuses an existing onboarding instance if one is on the stack.
     */
    private fun openOnBoardingActivity(instructions: ArrayList<OnboardingInstruction>) {
        val intent = Intent(this, OnBoardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("ON_BOARDING_LIST", Parcels.wrap(instructions))
        startActivityForResult(
            intent,
            REQUEST_CODE_ONBOARDING
        )
    }

    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Renders the loaded profile in this order: status, map or onboarding, name, picture, schedule
     * title and notes. It then rebuilds the transportation grid, keeping the earlier selection
     * when it is still offered.
     */
    private fun setInfoShopper(
        shopper: Shopper?,
        transportationTypes: List<TransportationTypes>,
        notes: List<Note>?
    ) {
        binding.viewShopperStatus.shopperStatus.text = getString(R.string.DISCONNECTED)
        binding.viewShopperStatus.viewStatus.visibility = View.VISIBLE

        if (alreadyPassOnBoarding) {
            loadMap()
        } else {
            viewModel.postEvent(DisconnectedScreenEvents.GetOnBoarding)
        }

        if (shopper?.fullName != null) {
            displayShopperName(shopper.fullName!!)
        }
        // A null or blank URL is skipped, so the current account icon stays.
        if (shopper?.profilePictureUrl != null && !shopper.profilePictureUrl!!.isBlank()) {
            displayShopperPicture(shopper.profilePictureUrl)
        }
        // CONTRACTOR gets the outsourced title. Any other value, including a null shopper, gets
        // the normal title.
        if (shopper?.contractType == ContractTypes.CONTRACTOR) {
            binding.textViewScheduleTitle.setText(R.string.TRANSPORTATION_TITLE_OUTSOURCED)
        } else {
            binding.textViewScheduleTitle.setText(R.string.TRANSPORTATION_TITLE_NORMAL)
        }

        processUpdateNotes(notes)


        val transportationList = Transportation.createTransportationList(
            transportationTypes, selectedTransportation, this
        )
        // A new adapter is built on every reload, so the selection must be reapplied to it just
        // after.
        adapter = TransportationRecyclerAdapter(
            this, transportationList,
            onTransportationClicked
        )
        restoreTransportationSelected(transportationList)

        binding.recyclerView.setHasFixedSize(true)
        // A four-column grid.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        val divider = TransportationItemDecoration(this, GridLayoutManager.HORIZONTAL)
        divider.setDrawable(ActivityCompat.getDrawable(
            this,
            R.drawable.white_transportation_divider
        )!!)
        divider.setVerticalPadding(50)
        // This method runs on every reload while the RecyclerView keeps its decorations, so adding
        // one each time would stack dividers.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(divider)
        }
    }

    /**
     * A non-negative index re-highlights the kept selection. A negative one means the type is no
     * longer offered, so the selection is dropped and the connect button hidden.
     */
    private fun restoreTransportationSelected(transportationList: List<Transportation>) {
        selectedTransportation?.let {
            val index = Transportation.getIndexPositionForTransportationList(
                it, transportationList
            )
            if (index >= 0) {
                adapter.modify(index)
            } else {
                binding.connectButton.invisible()
                selectedTransportation = null
            }
        }
    }

    /**
     * The connect button appears only when a transportation is selected.
     */
    private fun expandFab() {
        binding.bottomSheetLayout.expandFab()
        if (selectedTransportation != null) {
            binding.connectButton.visibility = View.VISIBLE
        } else {
            binding.connectButton.invisible()
        }
    }

    private fun connect() {
        // Without a selection, a toast is shown and the sheet collapses. With one, the go-online
        // chain starts.
        if (selectedTransportation == null) {
            Toast.makeText(
                this,
                R.string.NO_TRANSPORTATION_SELECTED_MESSAGE,
                Toast.LENGTH_SHORT
            )
                .show()
            binding.bottomSheetLayout.contractFab()
            return
        }

        goOnlineRequest()
    }

    /**
     * Placeholder retry button. With internet, it swaps the placeholder for the loading view and
     * reloads shopper info.
     */
    private fun retry() {
        if (!Utils.hasActiveInternetConnection(this)) {
            Toast.makeText(
                applicationContext,
                getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            binding.layoutLoadingDisconnected.layoutLoadingDisconnected.visibility = View.VISIBLE
            updateProgressText(getString(R.string.LOADING_SHOPPER_INFO))
            binding.layoutPlaceholderDisconnected.layoutPlaceholderInstructionsContainer.visibility = View.GONE
            getShopperInformationRequest()
        }
    }

    private fun openDisconnectedTaskGroups() {
        startActivity(Intent(this, DisconnectedTasksActivity::class.java))
    }

    /**
     * Offline, this shows the no-internet placeholder instead of sending a request. Online, it
     * enters loading and asks the view model for shopper info.
     */
    private fun getShopperInformationRequest() {
        if (!Utils.hasActiveInternetConnection(this)) {
            binding.bottomSheetLayout.contractFab()
            hideLoading()
            val errorTitle = getString(R.string.NO_INTERNET_ERROR_ALERT_TITLE)
            val errorMessage = getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE)
            showPlaceholder(errorTitle, errorMessage)
        } else {

            hideUI()
            updateProgressText(getString(R.string.GETTING_SHOPPER))
            viewModel.postEvent(DisconnectedScreenEvents.LoadShopperInformation(isComeFromLoginScreen))
        }
    }

    /**
     * Loading is hidden even when the message is null, in which case no toast appears.
     */
    private fun showMessage(error: String?) {
        hideLoading()
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The server-provided text becomes the title, paired with the generic networking body.
     */
    private fun showCustomPlaceholderMessage(userMessage: String) {
        hideLoading()
        val errorMessage = getString(R.string.NETWORKING_ERROR_MESSAGE)
        showPlaceholder(userMessage, errorMessage)
    }

    private fun showDefaultPlaceHolderMessage() {
        hideLoading()
        val errorTitle = getString(R.string.NETWORKING_ERROR_TITLE)
        val errorMessage = getString(R.string.NETWORKING_ERROR_MESSAGE)
        showPlaceholder(errorTitle, errorMessage)
    }

    private fun hideLoading() {
    binding.layoutLoadingDisconnected.root.visibility = View.GONE
    }

    private fun displayShopperName(fullName: String) {
        binding.viewShopperStatus.shopperName.text = fullName
    }

    private fun goToOrderActivity() {
        val intent = Intent(this, OrdersActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Shows the auth message, then runs LogoutTask labelled "Automatic". Login opens only when
     * that task reports it has finished.
     */
    override fun apiTokenIsNotValidAnymore() {
        hideLoading()
        showMessage(getString(R.string.AUTH_ERROR_MESSAGE))
        val logoutTask = LogoutTask(this, "Automatic", object : OnAsyncTaskFinished {
            override fun onFinished() {
                openLoginActivity()
            }
        })
        logoutTask.execute()
    }

    /**
     * Hides the fab, sheet, footer, card and loading view. It puts the navigation title in the
     * name slot and fills the placeholder.
     */
    private fun showPlaceholder(title: String, message: String) {
        if (isAlive()) {
            binding.bottomSheetLayout.contractFab()
        }
        binding.fab.visibility = View.GONE

        binding.bottomSheetLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE

        binding.cardView.visibility = View.GONE
        hideLoading()

        displayShopperName(getString(R.string.DISCONNECTED_NAVIGATION_TITLE))
        binding.layoutPlaceholderDisconnected.layoutPlaceholderInstructionsContainer.visibility =
            View.VISIBLE
        binding.layoutPlaceholderDisconnected.textTitlePlaceholder.text = title
        binding.layoutPlaceholderDisconnected.textParagraphPlaceholder.text = message
    }

    /**
     * The flags are reset before the loop, so a reload without branch or schedule notes clears the
     * old state. Example: [message, schedule] sets only hasSchedule, and the card becomes visible.
     */
    private fun processUpdateNotes(notes: List<Note>?) {
        updateProgressText(getString(R.string.GETTING_MAP))
        hasBranch = false
        hasSchedule = false

        if (Utils.checkListNotEmpty(notes)) {
            for (note in notes!!) {
                // Notes with a null type are skipped instead of ending the loop.
                when (note.getType() ?: continue) {
                    NoteTypes.message -> fillMessage(note)
                    NoteTypes.branch -> {
                        hasBranch = true
                        fillBranch(note)
                    }
                    NoteTypes.schedule -> {
                        hasSchedule = true
                        fillSchedule(note)
                    }
                }
            }
            // A list holding only message notes keeps the card hidden.
            binding.cardView.visibility = if (hasBranch || hasSchedule) {
                View.VISIBLE
            } else {
                View.GONE

            }
        } else {
            binding.cardView.visibility = View.GONE
        }
    }

    private fun fillSchedule(note: Note) {
        // The extra is cast to NoteSchedule, matching the schedule type checked by the caller.
        val noteSchedule = note.getExtra() as NoteSchedule
        if (Utils.checkStringNotNullOrEmpty(noteSchedule.getRawDate())) {
            // The quoted part of the pattern is literal text. The rest produces the weekday, day,
            // month, and a 12-hour time with an AM/PM marker.
            val formatDate = DateFormatter.getCurrentDateFormatted(
                noteSchedule.getRawDate(),
                "EEEE dd MMMM', a las' hh:mm a"
            )
            binding.textViewTime.text = formatDate
            binding.textViewTime.visibility = View.VISIBLE
        }
    }

    private fun fillMessage(note: Note) {
        if (Utils.checkStringNotNullOrEmpty(note.getMessage())) {
            // fillMessage and fillSchedule share textViewTime, so the later note in the list wins.
            binding.textViewTime.text = note.getMessage()
            binding.textViewTime.visibility = View.VISIBLE
        }
    }

    private fun fillBranch(note: Note) {
        // The coordinates are read with !! and stored for the map. The map update is posted 250 ms
        // later instead of running here.
        val orderStoreBranchResponse = note.getExtra() as OrderStoreBranchResponse
        branchLatitude = orderStoreBranchResponse.getLatitude()!!
        branchLongitude = orderStoreBranchResponse.getLongitude()!!
        postDelayedUpdateDistanceAndMapView()

        binding.textViewBranch.text = orderStoreBranchResponse.getBranchName()
        binding.textViewBranch.visibility = View.VISIBLE

        if (Utils.checkStringNotNullOrEmpty(orderStoreBranchResponse.getAddress())) {
            binding.textViewBranchAddress.text = orderStoreBranchResponse.getAddress()
            binding.textViewBranchAddress.visibility = View.VISIBLE
        } else {
            binding.textViewBranchAddress.visibility = View.GONE
        }

        if (Utils.checkStringNotNullOrEmpty(orderStoreBranchResponse.getImage())) {
            binding.progressBarImage.visibility = View.VISIBLE
            binding.statusBranchIcon.visibility = View.VISIBLE
            // A spinner shows until the image callback. A failed load hides both the spinner and
            // the icon.
            ImageLoader.with(this)
                .load(orderStoreBranchResponse.getImage())
                .into(binding.statusBranchIcon, object : ImageLoader.Callback {
                    override fun onSuccess() {
                        binding.progressBarImage.visibility = View.GONE
                    }

                    override fun onError() {
                        binding.progressBarImage.visibility = View.GONE
                        binding.statusBranchIcon.visibility = View.GONE
                    }
                })
        } else {
            // Without an image, the branch name set just above is hidden as well.
            binding.textViewBranch.visibility = View.GONE
            binding.progressBarImage.visibility = View.GONE
            binding.statusBranchIcon.visibility = View.GONE
        }
    }

    /**
     * Second step of the chain, called with a location fix. The guard drops repeated fixes during
     * one attempt. The result comes back through showPendingActionsDialog.
     */
    private fun goOnlineRequest(lastLocation: Location) {
        if (isConnecting) {
            return
        }

        isConnecting = true
        updateProgressText(getString(R.string.CONNECTING))
        mLocation = lastLocation
        viewModel.postEvent(DisconnectedScreenEvents.GetPendingActions)
    }

    /**
     * Final step. It re-checks the selection, then reports AVAILABLE with the stored fix's
     * coordinates, accuracy and fix time. It also sends the current time, the transportation type
     * name and hasWaze.
     */
    private fun startConnection() {
        if (selectedTransportation == null) {
            Toast.makeText(
                this,
                R.string.NO_TRANSPORTATION_SELECTED_MESSAGE,
                Toast.LENGTH_SHORT
            )
                .show()
            binding.bottomSheetLayout.contractFab()
            adapter.cleanSelectedTransportation()
            adapter.notifyDataSetChanged()
            showUI()
            return
        }
        val shopperStatus = ShopperStatusRequest(
            ShopperStatus.AVAILABLE.toString(),
            mLocation!!.latitude,
            mLocation!!.longitude,
            System.currentTimeMillis(),
            mLocation!!.accuracy,
            mLocation!!.time,
            selectedTransportation!!.type.name,
            hasWaze
        )

        viewModel.postEvent(DisconnectedScreenEvents.UpdateShopperStatus(shopperStatus))
    }

    /**
     * Asks the location service for a fix labelled "Connecting", which has three outcomes. A found
     * fix continues the chain, a mock fix shows a warning, and a failure opens NoGpsActivity.
     */
    private fun checkLastGpsPosition() {
        val locationService = viewModel.location.getLocationService()
        if (locationService != null) {
            locationService.getCurrentLocation("Connecting", object : CurrentLocationListener {
                override fun onLocationFound(location: Location) {
                    goOnlineRequest(location)
                }

                override fun onLocationFakeFound() {
                    showUI()
                    DialogUtils.showDisabledMockLocationDialog(this@DisconnectedActivity)
                }

                override fun onLocationFailed() {
                    showUI()
                    val intent = Intent(this@DisconnectedActivity, NoGpsActivity::class.java)
                    startActivity(intent)
                }
            })
        } else {
            showUI()
            // Launched for a result, so a RESULT_OK from it re-enters goOnlineRequest through
            // onActivityResult.
            NoGpsActivity.launchWithResult(this)
        }
    }

    /**
     * Entry point of the go-online chain. Resetting isConnecting lets the new attempt pass the
     * guard in goOnlineRequest(Location).
     */
    private fun goOnlineRequest() {
        if (!Utils.hasActiveInternetConnection(this)) {
            binding.bottomSheetLayout.contractFab()
            DialogUtils.showNoConnectionDialog(this)
            return
        }

        hideUI()
        updateProgressText(getString(R.string.GETTING_LOCATION))
        // The package name is checked through the PackageManager, and the result is sent later in
        // the status request.
        hasWaze = Utils.isPackageInstalled("com.sollevel", packageManager)
        isConnecting = false

        val fairMessageTitle = getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE)
        val explanationMessage = getString(R.string.PERMISSION_REQUIRED_MESSAGE)
        val settingsMessage = getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS)

        // Request code 455 must match the one in onRequestPermissionsResult. The two lambdas
        // either restore the main UI or continue to the location lookup.
        PermissionManager.validatePermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                455,
                fairMessageTitle,
                explanationMessage,
                settingsMessage,
                {showUI()},
                {checkLastGpsPosition() }
        )
    }

    private fun updateProgressText(progressText: String) {
        binding.layoutLoadingDisconnected.textHelperLoading.text = progressText
    }

    /**
     * Loading state: everything interactive and the map frame are hidden, and only the loading
     * view shows.
     */
    fun hideUI() {
        if (isAlive()) {
            binding.bottomSheetLayout.contractFab()
        }
        binding.fab.visibility = View.GONE
        binding.bottomSheetLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE

        binding.cardView.visibility = View.GONE

        binding.layoutPlaceholderDisconnected.layoutPlaceholderInstructionsContainer.visibility =
            View.GONE
        binding.layoutLoadingDisconnected.layoutLoadingDisconnected.visibility = View.VISIBLE
        binding.frameMapContainer.visibility = View.GONE
    }

    /**
     * Main state. Card visibility depends on the flags from processUpdateNotes, so notes must have
     * been processed for the card to appear.
     */
    fun showUI() {
        if (isAlive()) {
            binding.bottomSheetLayout.contractFab()
        }
        hideLoading()
        binding.fab.visibility = View.VISIBLE
        binding.bottomSheetLayout.visibility = View.VISIBLE

        if(hasBranch || hasSchedule) {
            binding.cardView.visibility = View.VISIBLE
        }
        else{
            binding.cardView.visibility = View.GONE
        }
        binding.footerLayout.visibility = View.VISIBLE
        binding.frameMapContainer.visibility = View.VISIBLE
        binding.layoutPlaceholderDisconnected.layoutPlaceholderInstructionsContainer.visibility =
            View.GONE
    }

    private fun showHandleError(handledError: HandledError) {
        // The checks run in order: common, network, order-not-assigned, then a generic message for
        // any other subtype.
        val isCommonError = handledError is HandledError.CommonError
        val isNetworkError = handledError is HandledError.NetworkError
        val isOrderNotAssignedError = handledError is HandledError.OrderNotAssignedError

        if (isCommonError) {
            showError((handledError as HandledError.CommonError).getUserError())
        } else if (isNetworkError) {
            showNetworkErrorMessage()
        } else if (isOrderNotAssignedError) {
            showReassignedDialog(handledError as HandledError.OrderNotAssignedError)
        } else {
            showUnhandledErrorMessage()
        }
    }

    private fun showNetworkErrorMessage() {
        // Title and message are joined as one dialog text, separated by ". ".
        val message = getString(R.string.NETWORKING_ERROR_TITLE) + ". " + getString(R.string.NETWORKING_ERROR_MESSAGE)
        DialogUtils.showErrorDialog(this, message, null)
    }

    private fun showUnhandledErrorMessage() {
        DialogUtils.showErrorDialog(this, getString(R.string.UNHANDLED_ERROR_MESSAGE), null)
    }

    private fun showReassignedDialog(error: HandledError.OrderNotAssignedError) {
        // An empty server message falls back to the default string.
        val errorMessage = if (error.message.isNotEmpty()) error.message else getString(R.string.ORDER_NOT_ASSIGNED_ERROR_MESSAGE)
        DialogUtils.showGenericDialog(this, getString(R.string.ORDER_NOT_ASSIGNED_ERROR_TITLE), errorMessage, { })
    }

    /**
     * Stores the map and disables its toolbar. It attaches a my-location listener built with the
     * map and this activity, then reveals the UI and notifies the view model.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setOnMyLocationChangeListener(MapMyLocationChangeListener(map, this))
        showUI()
        viewModel.postEvent(DisconnectedScreenEvents.OnMapReady)
    }

    fun postDelayedUpdateDistanceAndMapView() {
        Handler().postDelayed(Runnable { updateDistanceAndMapView() }, 250)
    }

    /**
     * With no location yet, this only caches the service's last known location, and nothing is
     * drawn until a later call. With a branch, the result of Utils.getDistance divided by 1000
     * sets the zoom.
     */
    private fun updateDistanceAndMapView() {
        if (currentLocation != null) {
            googleMap.clear()
            val builder = LatLngBounds.Builder()

            if (branchLatitude != -1.0 && branchLongitude != -1.0) {
                val branchLatLng = LatLng(branchLatitude, branchLongitude)
                googleMap.addMarker(
                    MarkerOptions()
                        .position(branchLatLng)
                )
                builder.include(branchLatLng)

                val distanceInKilometers = Utils.getDistance(
                    branchLatitude,
                    branchLongitude,
                    currentLocation!!.latitude,
                    currentLocation!!.longitude
                ) / 1000

                val bounds = builder.build()
                val position = buildCameraPosition(bounds, distanceInKilometers)
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            } else {
                builder.include(
                    LatLng(
                        currentLocation!!.latitude,
                        currentLocation!!.longitude
                    )
                )
                val bounds = builder.build()

                // Without a branch, the bounds hold only the shopper's position. A fixed 3 is
                // passed, which gives zoom 14.
                val position = buildCameraPosition(bounds, 3f)
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            }
        } else {
            val locationService = viewModel.location.getLocationService()
            if (locationService != null) {
                currentLocation = locationService.lastKnownLocation
            }
        }
    }

    /**
     * Zoom by distance: under 4 gives 14, under 6 gives 13, otherwise 12. Example: 5 gives 13, and
     * 10 gives 12. The camera faces north with no tilt.
     */
    private fun buildCameraPosition(bounds: LatLngBounds, distanceInKilometers: Float): CameraPosition {
        var zoom = 12f
        if (distanceInKilometers < 4) {
            zoom = 14f
        } else if (distanceInKilometers < 6) {
            zoom = 13f
        }

        return CameraPosition.Builder()
            .target(bounds.center)
            .zoom(zoom)
            .bearing(0f)
            .tilt(0f)
            .build()
    }

    /**
     * Applied after BADGE_COUNT_DELAY_MS. Exactly "0" hides the badge, and any other string such
     * as "3" is shown as is.
     */
    private fun setBadgeCount(count: String) {
        Handler().postDelayed({
            if (!count.contentEquals("0")) {
                binding.viewShopperStatus.textviewBadgeicon.text = count
                binding.viewShopperStatus.textviewBadgeicon.visibility = View.VISIBLE
            } else {
                binding.viewShopperStatus.textviewBadgeicon.visibility = View.GONE
            }
        }, BADGE_COUNT_DELAY_MS)

    }

    fun showError(message: String?) {
        DialogUtils.showErrorDialog(this, message!!, null)
    }

    private fun displayShopperPicture(profilePictureUrl: String?) {
        // The same account icon is used while loading and on error.
        ImageLoader.with(this)
            .placeholder(R.drawable.ic_account_circle_white_48dp)
            .error(R.drawable.ic_account_circle_white_48dp)
            .load(profilePictureUrl)
            .into(binding.viewShopperStatus.shopperAccountIcon)
    }

    private fun presentDisconnectionMessage(message: String?) {
        DialogUtils.presentDisconnectionMessage(this, message)
    }

    /**
     * requestCode and permissions are not read. The fine-location result is handled with code 455,
     * and on success the chain continues with the location lookup.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionManager.handlePermissionResult(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                455,
                getString(R.string.RATIONALE_GENERIC_TITLE),
                getString(R.string.RATIONALE_GENERIC_MESSAGE),
                grantResults,
                { checkLastGpsPosition()})
    }

    /**
     * With no dialog, the connection starts at once. Otherwise the presence of a secondary action
     * picks the non-blocking dialog, which also receives startConnection. The blocking dialog
     * receives only the callback that opens the primary action's value in a custom tab.
     */
    private fun showPendingActionsDialog(pendingActions: PendingActions) {
        if(pendingActions.dialog == null) {
            startConnection()
            return
        }
        val dialog = pendingActions.dialog!!
        if(dialog.actions.secondary != null) {
            DialogUtils.showNonBlockerPendingActions(this, pendingActions, {CustomBrowserChecker.openTab(this, pendingActions.dialog!!.actions.primary.value!!)}, {startConnection()})
        }
        else{
            DialogUtils.showBlockerPendingActions(this, pendingActions, {CustomBrowserChecker.openTab(this, pendingActions.dialog!!.actions.primary.value!!)} )
        }
    }

    /**
     * Does nothing when no dialog is set. A secondary action selects the non-blocking variant. Any
     * exception is logged instead of being thrown.
     */
    private fun showAppVersionDialog(appVersion: AppVersion) {
        try {
            if(appVersion.dialog == null) {
                return
            }
            if(appVersion.dialog!!.actions.secondary != null) {
                DialogUtils.showNonBlockerAppVersion(this, appVersion, { CustomBrowserChecker.openTab(this, appVersion.dialog!!.actions.primary.value!!) })
            }
            else{
                DialogUtils.showBlockerAppVersion(this, appVersion, { CustomBrowserChecker.openTab(this, appVersion.dialog!!.actions.primary.value!!) })
            }
        }catch (e: Exception) {
            viewModel.postEvent(DisconnectedScreenEvents.LogFirebase("Error AppVersion showing dialog", e, null))
        }
    }
}
