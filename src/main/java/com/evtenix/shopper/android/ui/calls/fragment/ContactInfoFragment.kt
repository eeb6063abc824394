/*
 * Shows one order contact's profile, call history and products under review, and lets the user
 * open a chat or request a call with that contact. Fragment arguments are unpacked into fields in
 * onCreate. onCreateView builds the binding and a presenter from those fields, and
 * onActivityCreated asks the presenter to set up the screen, which it does by calling back into
 * the ContactInfoContract.View overrides here. The presenter is attached and the Otto listener
 * registered only between onResume and onPause. The hosting activity must implement CallHistory,
 * since toolbar and new-message updates cast the activity to it.
 */
package com.evtenix.shopper.android.ui.calls.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.FragmentContactInfoBinding
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.events.NewChatMessageEvent
import com.evtenix.shopper.android.events.UpdateCallHistoryEvent
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.interfaces.OnProductClicked
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.calls.CallHistoryAdapter
import com.evtenix.shopper.android.ui.calls.ProductsPendingAdapter
import com.evtenix.shopper.android.ui.chat.ChatActivity
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.chat.ChatContactInfo
import com.evtenix.shopper.android.ui.chat.ChatTopicBottomSheet
import com.evtenix.shopper.android.ui.commons.OnBottomSheetDialogItem
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.BottomSheetUtil
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.commons.ScreenSource
import com.evtenix.shopper.commons.Utils.checkStringNotNullOrEmpty
import com.squareup.otto.Subscribe

import org.parceler.Parcels

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Passive view for ContactInfoContract: it holds no business rules itself and mostly renders what
 * the presenter pushes, except for chat routing and call confirmation dialogs.
 */
class ContactInfoFragment : Fragment(),
    ContactInfoContract.View
{

    // Keys shared by the launch arguments and the saved instance state. A few arguments are read
    // under literal keys ("chat_config", "order_id", "branch_id", "customer_call_available")
    // instead, so callers must use those exact strings.
    companion object {
        const val CHAT_CONTACT_INFO = "CHAT_CONTACT_INFO"
        const val ORDER_CONTACT = "ORDER_CONTACT"
        const val IS_PICKING = "IS_PICKING"
        const val PICKING_STATUS = "PICKING_STATUS"
        const val CAN_PICKER_CALL_CLIENT = "CAN_PICKER_CALL_CLIENT"
        const val CALL_CONSIDERATION = "CALL_CONSIDERATION"
        const val HAS_ALREADY_START_SHOPPING = "HAS_ALREADY_START_SHOPPING"
        const val UPDATE_SOM = "UPDATE_SOM"
        const val ORDER_ID = "ORDER_ID"
        const val ORDER_UUID = "ORDER_UUID"
        const val SCREEN_SOURCE = "SCREEN_SOURCE"

        /**
         * Only written to and read from saved state, holding the product IDs the presenter reports
         * through getProductIds.
         */
        const val ORDER_PRODUCT_IDS = "ORDER_PRODUCT_IDS"

        @JvmStatic
        fun newInstance(bundle: Bundle?): ContactInfoFragment {
            val fragment = ContactInfoFragment()
            // Entries are copied into a fresh Bundle, so later puts or removes on the caller's
            // bundle do not reach this fragment's arguments.
            fragment.arguments = Bundle().apply { putAll(bundle) }
            return fragment
        }
    }

    // Contract the hosting activity must fulfil; the fragment reaches it through an unchecked
    // cast, so any other host fails with a ClassCastException on first use.
    interface CallHistory {

        fun setUpToolbarAndTitleAndHome(fullName: String, role: String, nothing: Void?)
        fun notifyNewMessages()
    }

    private lateinit var binding: FragmentContactInfoBinding

    private var receivedChatConfig: ChatConfig? = null

    // Assigned in onCreate from the arguments and replaced later by setupUserProfile and
    // onViewStateRestored; reading it before onCreate ran with arguments throws
    // UninitializedPropertyAccessException.
    private lateinit var orderContact: OrderContact

    private lateinit var presenter: ContactInfoContract.Presenter

    private var isPicking: Boolean = false

    // Falls back to an empty string when the key is missing, so this lateinit field is always set
    // once arguments exist.
    private lateinit var orderIdFromBundle: String

    private lateinit var orderUuidFromBundle: String

    private var pickingStatus: OrderStatuses? = null

    private var chatContactInfo : ChatContactInfo? = null

    private var progressDialog: ProgressDialog? = null

    private var productsAdapter: ProductsPendingAdapter? = null

    private var callHistoryAdapter: CallHistoryAdapter? = null

    private var canPickerCallClient: Boolean = false

    private var callConsiderations: ConsiderationResponse? = null

    private var hasAlreadyStartShopping: Boolean = false

    private var shouldUpdateOrderSom: Boolean = false

    private var screenSource: ScreenSource = ScreenSource.DEFAULT

    // Stays true unless the arguments explicitly carry "customer_call_available".
    private var customerCallEnabled = true

    // Lazy so the same listener object is registered in onResume and unregistered in onPause; Otto
    // matches registrations by instance, so a fresh object each time would not match.
    private val busEventListener by lazy { initializeEventBus() }

    private var branchId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            chatContactInfo = it.getParcelable(CHAT_CONTACT_INFO)
            val dataFromBundle = it.getParcelable<Parcelable>(ORDER_CONTACT)

            this.orderContact = Parcels.unwrap(dataFromBundle)

            isPicking = it.getBoolean(IS_PICKING)
            // Both flags default to true when absent, so a caller that omits them allows calls by
            // default.
            canPickerCallClient = it.getBoolean(CAN_PICKER_CALL_CLIENT, true)
            val callIdsFromBundle = it.getParcelable<Parcelable>(CALL_CONSIDERATION)
            callConsiderations = Parcels.unwrap(callIdsFromBundle)
            hasAlreadyStartShopping = it.getBoolean(HAS_ALREADY_START_SHOPPING, true)
            receivedChatConfig = it.getParcelable("chat_config")
            shouldUpdateOrderSom = it.getBoolean(UPDATE_SOM, false)
            orderIdFromBundle = it.getString("order_id","")
            orderUuidFromBundle = it.getString(ORDER_UUID,"")
            branchId = it.getString("branch_id")

            // Checked for null first because valueOf needs a non-null name; an unknown name still
            // throws IllegalArgumentException.
            if (it.containsKey(PICKING_STATUS) && it.getString(PICKING_STATUS) != null) {
                pickingStatus = OrderStatuses.valueOf(it.getString(PICKING_STATUS)!!)
            }

            if (it.containsKey("customer_call_available")) {
                customerCallEnabled = it.getBoolean("customer_call_available")
            }

            if (it.containsKey(SCREEN_SOURCE)) {
                // getString falls back to DEFAULT's name when the stored value is null, so valueOf
                // is never handed null here.
                screenSource = ScreenSource.valueOf(it.getString(SCREEN_SOURCE, ScreenSource.DEFAULT.name))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{

        // A new binding is made on each view creation, so views from an earlier binding must not
        // be kept past onDestroyView.
        binding = FragmentContactInfoBinding.inflate(layoutInflater)

        // The presenter is recreated with every view and captures the order IDs and contact as
        // they are at this point; onActivityCreated and the click handlers depend on it existing.
        presenter = ContactInfoContract.Presenter.createFromFragment(this,
            orderIdFromBundle, orderUuidFromBundle, orderContact)

        //subscribing to orderUuid
        PusherUtils.subscribeToOrderUUID(orderUuidFromBundle)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutOpenChat.setSafeOnClickListener {
            onOpenChatClicked()
        }

        binding.layoutRequestCall.setSafeOnClickListener {
            // The presenter weighs the contact type and these flags and answers through one of the
            // alert, warning or callBetween… view methods.
            presenter.requestCall(orderContact, isPicking, canPickerCallClient, hasAlreadyStartShopping, orderUuidFromBundle,screenSource)
        }

        binding.buttonRetryCallHistory.setSafeOnClickListener {
            // Retry UI is hidden before refetching; the presenter then shows either
            // populateCallHistory or showButtonToRetryAndError again.
            binding.buttonRetryCallHistory.visibility = View.GONE
            binding.textErrorOnCallHistory.visibility = View.GONE
            presenter.fetchCallsHistory(orderUuidFromBundle, orderContact, isPicking)
        }

        // call History Adapter
        setupCallHistoryAdapter()

        //subscribing to orderUuid
        PusherUtils.subscribeToOrderUUID(orderUuidFromBundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so presenter callbacks such as showLoader and
        // setupCustomerProfile can touch the binding safely.
        presenter.setupInitialViewState(orderIdFromBundle,
                                        orderUuidFromBundle,
                                        orderContact,
                                        isPicking,
                                         callConsiderations,
                                         shouldUpdateOrderSom)
    }

    private fun setupCallHistoryAdapter() {
        // Tapping a history row passes its call UUID to rateCallDialog.
        callHistoryAdapter = CallHistoryAdapter(CallHistoryAdapter.OnItemClicked { rateCallDialog(it) })
        binding.recyclerViewCallHistory.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewCallHistory.setHasFixedSize(false)
        binding.recyclerViewCallHistory.adapter = callHistoryAdapter
    }

    // The presenter is attached before the bus is registered and the badge refreshed, so results
    // from either path find an attached view.
    override fun onResume() {
        super.onResume()
        //Register presenter
        presenter.attachView(this)

        // Register Otto
        BusStation.getBus().register(busEventListener)

        presenter.setupChatBadge()
    }

    // Bus events are stopped before the presenter loses its view, so no handler reaches a detached
    // presenter.
    override fun onPause() {

        // Unregister Otto
        BusStation.getBus().unregister(busEventListener)

        //Remove presenter
        presenter.detachView()

        super.onPause()
    }

    // Routing example: a contact with isSom and a blank name asks the presenter to fetch it first;
    // with a name and a config holding chat topics the topic sheet is shown; otherwise the chat
    // opens directly. Customers go through the presenter, and any other contact opens chat at
    // once.
    private fun onOpenChatClicked() {
        if(orderContact.isSom) {
            if (orderContact.fullName.isNullOrBlank()) {
                presenter.requestSom(orderUuidFromBundle)
            } else {
                // Inside this branch the received config is non-null; only when no config arrived
                // does the run block fall back to a default ChatConfig().
                receivedChatConfig?.let {
                    val chatTopics = receivedChatConfig?.chatTopics
                    if (Utils.checkListNotEmpty(chatTopics)) {
                        displayTopicList()
                    } else {
                        openSomChat(receivedChatConfig ?: ChatConfig())
                    }
                } ?: run {
                    openSomChat(receivedChatConfig ?: ChatConfig())
                }
            }
        } else {
            if (orderContact.isCustomer) {
                presenter.onOpenChatWithCustomer(
                    orderUuidFromBundle,
                    orderContact.fullName,
                    branchId)
            } else {
                openSomChat(receivedChatConfig ?: ChatConfig())
            }

        }
    }

    // Also callable by the presenter. Requires both the received config and its topic list to be
    // non-null, as the force unwraps throw otherwise; the picked topic key becomes the topic of a
    // new ChatConfig that keeps the original availability.
    override fun displayTopicList() {
        activity?.let {
            ChatTopicBottomSheet.launch(it, object: OnBottomSheetDialogItem {
                override fun onClick(key: String) {
                    val chatConfig = ChatConfig(receivedChatConfig!!.chatAvailability, key)
                    openSomChat(chatConfig)
                }
            }, receivedChatConfig!!.chatTopics!!)
        }
    }

    private fun openSomChat(chatConfig: ChatConfig) {
        // The room name comes from the current orderContact, so a profile refreshed by
        // setupUserProfile changes which room opens.
        val chatRoomName = FirebaseUtils.getInstance().getChatRoomName(orderContact)

        // Tracking and launch both happen only while the fragment has an activity.
        activity?.let {
            // track Chat click on Customer info
            presenter.trackContactSOMEvent("Chat")
            ChatActivity.launchChat(it, orderIdFromBundle, chatRoomName, chatContactInfo, chatConfig)
        }
    }

    override fun showLoader() {
        binding.progressBar.visibility = View.VISIBLE
        binding.nestedScrollview.visibility = View.GONE
    }

    override fun showBannerConsideration() {
        // Uses the considerations from arguments or from restored state, whichever was set last.
        binding.layoutBannerConsideration.setupConsiderations(callConsiderations, false)
        binding.layoutBannerConsideration.setBackgroundColor("#2196F3")
        binding.layoutBannerConsideration.visibility = View.VISIBLE
    }

    override fun setupCustomerProfile(orderContact: OrderContact) {
        setupUserProfile(getString(R.string.CUSTOMER), orderContact)
    }

    // Replaces the stored contact with the presenter's copy, so later chat and call actions use
    // it, then updates the host toolbar, the collapsing toolbar and the avatar, which falls back
    // to the default avatar on load failure.
    private fun setupUserProfile(type: String, orderContact: OrderContact) {

        this.orderContact = orderContact

        setUpToolbarAndTitleAndHome(orderContact.fullName, type, null)

        binding.collapsingToolbar.title = orderContact.fullName
        binding.collapsingToolbar.subtitle = type

        ImageLoader.with(context)
            .error(R.drawable.avatar)
            .placeholder(R.drawable.avatar)
            .load(orderContact.avatarUrl)
            .into(binding.imageUserProfile)
    }

    private fun setUpToolbarAndTitleAndHome(fullName: String, role: String, nothing: Void?) {
        (activity as CallHistory).setUpToolbarAndTitleAndHome(fullName, role, nothing)
    }

    override fun disableChatWithCustomer() {
        // Disabled and dimmed together so the chat row looks and behaves inactive.
        binding.layoutOpenChat.isEnabled = false
        binding.layoutOpenChat.alpha = 0.4f
    }

    override fun setupSomProfile(orderContact: OrderContact) {
        setupUserProfile(getString(R.string.SOM), orderContact)
    }

    // The label names the other party: while picking the contact is shown as DRIVER, otherwise as
    // PICKER.
    override fun setupShopperProfile(orderContact: OrderContact) {
        if(isPicking) {
            setupUserProfile(getString(R.string.DRIVER), orderContact)
        } else {
            setupUserProfile(getString(R.string.PICKER), orderContact)
        }
    }

    override fun showEmptyCallsHistory() {
        binding.textEmptyCallHistory.visibility = View.VISIBLE
        binding.recyclerViewCallHistory.visibility = View.GONE
    }

    override fun hideLoader() {
        binding.progressBar.visibility = View.GONE
        binding.nestedScrollview.visibility = View.VISIBLE
    }

    // Replaces the adapter's whole list and swaps the empty-state text for the list.
    override fun populateCallHistory(filteredCallHistoryList: ArrayList<CallHistoryModel>) {
        callHistoryAdapter?.setCallHistoryList(filteredCallHistoryList)
        callHistoryAdapter?.notifyDataSetChanged()
        binding.textEmptyCallHistory.visibility = View.GONE
        binding.recyclerViewCallHistory.visibility = View.VISIBLE
    }

    override fun showButtonToRetryAndError(error: UserError) {
        // A null or empty error message falls back to the generic networking title.
        if(checkStringNotNullOrEmpty(error.message)){
            binding.textErrorOnCallHistory.text = error.message
        } else {
            binding.textErrorOnCallHistory.text = getString(R.string.NETWORKING_ERROR_TITLE)
        }

        binding.recyclerViewCallHistory.visibility = View.GONE
        binding.buttonRetryCallHistory.visibility = View.VISIBLE
        binding.textErrorOnCallHistory.visibility = View.VISIBLE
    }

    // An empty list hides both header and list; a non-empty one builds a new adapter on every
    // call.
    override fun populateProductsOnReview(productList: List<ProductModel>) {
        if (productList.isEmpty()) {
            binding.textProductCategory.visibility = View.GONE
            binding.recyclerViewPendingProducts.visibility = View.GONE
        } else {
            binding.textProductCategory.visibility = View.VISIBLE
            binding.recyclerViewPendingProducts.visibility = View.VISIBLE
            setupPendingProductsAdapter(productList)
        }
    }

    private fun setupPendingProductsAdapter(orderProductList: List<ProductModel>) {
        // Product taps are handed to the presenter, which decides how to show details.
        productsAdapter = ProductsPendingAdapter(OnProductClicked { presenter.startProductDetails(it) }, orderProductList)
        binding.recyclerViewPendingProducts.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewPendingProducts.setHasFixedSize(false)
        binding.recyclerViewPendingProducts.adapter = productsAdapter
    }

    override fun showAlertCantCallCustomer() {
        DialogUtils.Builder(activity)
                .title(getString(R.string.CANT_CALL_CUSTOMER_ALERT_TITLE))
                .message(getString(R.string.CANT_CALL_CUSTOMER_ALERT_MESSAGE))
                .positiveText(getString(R.string.CANT_CALL_CUSTOMER_ALERT_CANCEL))
                .show()
    }

    override fun showAlertCantCallCustomerUntilStartShopping() {
        DialogUtils.Builder(activity)
                .title(getString(R.string.CANT_CALL_CUSTOMER_UNTIL_START_ORDER_ALERT_TITLE))
                .message(getString(R.string.CANT_CALL_CUSTOMER_UNTIL_START_ORDER_ALERT_MESSAGE))
                .positiveText(getString(R.string.CANT_CALL_CUSTOMER_UNTIL_START_ORDER_ALERT_CANCEL))
                .show()
    }

    // Confirming here leads to callBetweenPickerAndCustomer, which shows a second confirmation
    // dialog before the call is requested.
    override fun displayCustomerCallWarning(title: String, description: String) {
        BottomSheetUtil.Builder(requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPrimaryButtonText(getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_CONFIRM))
            .setPrimaryListener { callBetweenPickerAndCustomer() }
            .build()
            .show()
    }

    // Each callBetween… method maps one caller/callee pair to a CallOptions value for this
    // fragment's order UUID.
    override fun callBetweenPickerAndCustomer() {
        callPhoneNumber(orderUuidFromBundle, CallOptions.PICKER_CUSTOMER,)
    }

    override fun callBetweenDriverAndCustomer() {
        callPhoneNumber(orderUuidFromBundle, CallOptions.DRIVER_CUSTOMER)
    }

    override fun callBetweenPickerAndSOM() {
        callPhoneNumber(orderUuidFromBundle, CallOptions.PICKER_CM)
    }

    override fun callBetweenDriverAndSOM() {
        callPhoneNumber(orderUuidFromBundle, CallOptions.DRIVER_CM)
    }

    override fun callBetweenPickerAndDriver() {
        callPhoneNumber(orderUuidFromBundle, CallOptions.PICKER_DRIVER)
    }

    override fun callBetweenDriverAndPicker() {
        callPhoneNumber(orderUuidFromBundle, CallOptions.DRIVER_PICKER)
    }

    // Only events whose orderUUID contains this fragment's order UUID are applied; a matching
    // event also reveals the list if the empty state was showing.
    private fun updateCallHistory(event: UpdateCallHistoryEvent) {
        callHistoryAdapter?.let {
            if (event.orderUUID.contains(orderUuidFromBundle)) {
                it.addOrUpdateCallHistory(event.callHistory)
                it.notifyDataSetChanged()
                binding.textEmptyCallHistory.visibility = View.GONE
                binding.recyclerViewCallHistory.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshBadge() {
        // Skips the presenter call while the fragment is not attached to an activity.
        if (isAdded) {
            presenter.setupChatBadge()
        }
    }

    private fun notifyNewMessage() {
        (activity as CallHistory).notifyNewMessages()
    }

    // Saves only part of the state; order IDs, branch, chat config and screen source are not
    // written here and come back from the retained arguments in onCreate.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CHAT_CONTACT_INFO, chatContactInfo)
        outState.putParcelable(ORDER_CONTACT, Parcels.wrap(orderContact))
        outState.putBoolean(IS_PICKING, isPicking)
        pickingStatus?.let{
            outState.putString(PICKING_STATUS, pickingStatus!!.name)
        }

        // Product IDs live in the presenter, which is recreated with the view, so they are saved
        // here to be handed back after restore.
        outState.putStringArrayList(ORDER_PRODUCT_IDS, presenter.getProductIds())
        outState.putBoolean(CAN_PICKER_CALL_CLIENT, canPickerCallClient)
        outState.putParcelable(CALL_CONSIDERATION, Parcels.wrap(callConsiderations))
        outState.putBoolean(HAS_ALREADY_START_SHOPPING, hasAlreadyStartShopping)

        super.onSaveInstanceState(outState)
    }


    // The ORDER_CONTACT key marks a bundle written by onSaveInstanceState; its values replace
    // those read from the arguments, and the product IDs go to the newly created presenter.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            if (it.containsKey(ORDER_CONTACT)) {
                chatContactInfo = it.getParcelable(CHAT_CONTACT_INFO)
                val dataFromBundle: Parcelable? = it.getParcelable(ORDER_CONTACT)
                orderContact = Parcels.unwrap(dataFromBundle)
                isPicking = it.getBoolean(IS_PICKING)
                it.getString(PICKING_STATUS)?.let { status ->
                    pickingStatus = OrderStatuses.valueOf(status)
                }

                val productIds: ArrayList<String>? = it.getStringArrayList(ORDER_PRODUCT_IDS)
                productIds?.let {
                    presenter.setProductIds(productIds)
                }

                // Same true defaults as in onCreate, for bundles missing these keys.
                hasAlreadyStartShopping = it.getBoolean(HAS_ALREADY_START_SHOPPING, true)
                canPickerCallClient = it.getBoolean(CAN_PICKER_CALL_CLIENT, true)
                val callIdsFromBundle: Parcelable? = it.getParcelable(CALL_CONSIDERATION)
                callConsiderations = Parcels.unwrap(callIdsFromBundle)
            }
        }
    }

    // Not cancelable, so the user waits until hideRequestCallDialog; each call makes a new dialog
    // and the field keeps only the latest.
    override fun displayRequestCallDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setMessage(getString(R.string.REQUESTING_CALL))
        progressDialog!!.show()
    }

    override fun hideRequestCallDialog() {
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismisses any progress dialog still showing before the fragment goes away.
        hideRequestCallDialog()
        presenter.detachView()
        super.onDestroy()
    }

    // A null message falls back to the generic error text.
    override fun showError(message: String?) {
        DialogUtils.Builder(context)
                .title(getString(R.string.ERROR))
                .message(message ?: getString(R.string.GENERIC_ERROR))
                .show()
    }

    override fun displayRequestedCallDialog() {
        DialogUtils.Builder(activity)
                .title(getString(R.string.CALL_REQUESTED_ALERT_TITLE))
                .message(getString(R.string.CALL_REQUESTED_ALERT_MESSAGE))
                .positiveText(getString(R.string.OK))
                .positiveListener { materialDialog, _ -> materialDialog.dismiss() }
                .show()
    }

    override fun showCallRequestFailedDialog(message: String?) {
        DialogUtils.Builder(activity)
                .title(getString(R.string.CALL_REQUEST_FAILED_ALERT_TITLE))
                .message(message)
                .positiveText(getString(R.string.OK))
                .negativeColor(ActivityCompat.getColor(requireContext(), R.color.dialog_negative_option))
                .show()
    }

    // Customer calls need an extra confirmation first; for example callBetweenDriverAndSOM passes
    // DRIVER_CM, takes the else branch and requests the call at once.
    private fun callPhoneNumber(orderUUID: String, callOption: CallOptions) {
        when(callOption){
            CallOptions.PICKER_CUSTOMER, CallOptions.DRIVER_CUSTOMER -> {
                DialogUtils.Builder(activity)
                        .title(getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_TITLE))
                        .message(getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_MESSAGE))
                        .positiveListener { _, _ ->
                            presenter.requestCall(orderUUID, callOption, branchId)
                        }
                        .positiveText(getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_CONFIRM))
                        .negativeText(getString(R.string.CUSTOMER_CALL_REQUEST_ALERT_CANCEL))
                        .negativeColor(ActivityCompat.getColor(requireContext(), R.color.dialog_negative_option))
                        .show()
            }
            else -> {
                presenter.requestCall(orderUUID, callOption, branchId)
            }
        }
    }

    // Otto finds handlers by the @Subscribe annotation on the registered object's class, so this
    // anonymous object carries them and forwards each event to the fragment.
    private fun initializeEventBus() = object {
        @Subscribe
        fun subscribeToUpdateCallHistory(event: UpdateCallHistoryEvent) {
            updateCallHistory(event)
        }

        @Subscribe
        fun newChatMessages(chatBadgeEvent: UpdateChatBadgeEvent) {
            refreshBadge()
        }

        @Subscribe
        fun receiveMessage(chatMessage: FriendlyMessageReminder) {
            notifyNewMessage()
        }

        @Subscribe
        fun onNewChatMessageEvent(event: NewChatMessageEvent) {
            this@ContactInfoFragment.onChatMessageEvent(event)
        }
    }

    // Only customer contacts trigger an unread check for the event's chat room; other contacts
    // ignore it.
    fun onChatMessageEvent(event: NewChatMessageEvent) {
        if (orderContact.isCustomer) {
            presenter.checkUnreadMessagesOnChatRoom(event.roomId)
        }
    }

    override fun displayCounter(unreadMessageOnChat: Int) {
        binding.textFirebaseCounter.text = unreadMessageOnChat.toString()
        binding.textFirebaseCounter.visibility = View.VISIBLE
    }

    override fun hideCounter() {
        // INVISIBLE keeps the counter's layout space, so surrounding views do not shift when it
        // reappears.
        binding.textFirebaseCounter.visibility = View.INVISIBLE
    }

    // On confirm the row is updated in the adapter before the request is sent; the callbacks are
    // empty, so neither success nor failure changes the UI afterwards.
    private fun rateCallDialog(callUUID: String) {

        DialogUtils.Builder(requireContext())
                .title(requireContext().getString(R.string.REPORT_CALL_ALERT_TITLE))
                .message(requireContext().getString(R.string.REPORT_CALL_ALERT_MESSAGE))
                .positiveText(requireContext().getString(R.string.REPORT_CALL_CONFIRM_OPTION))
                .negativeText(requireContext().getString(R.string.CANCEL))
                .positiveListener {_,_ ->
                    callHistoryAdapter?.updateCallListAfterRate(callUUID)
                    // The value 1 is passed to rateCall as it stands, with this call's UUID.
                    RestApi.rateCall(callUUID, 1, object : Callback<SimpleResponse> {
                        override fun success(simpleResponse: SimpleResponse?, response: Response) {}
                        override fun failure(error: RetrofitError) {}
                    }) }
                .show()
    }
}
