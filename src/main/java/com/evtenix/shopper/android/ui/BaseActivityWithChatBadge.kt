/*
 * Base activity for order screens that keeps a chat and instruction badge in the options menu
 * current and turns bus events into notifications and dialogs. onCreate builds a
 * ChatBadgeViewModel whose messageCounter drives showBadge, which rebuilds the menu and then shows
 * or hides the badge view bound in onCreateOptionsMenu. Between onResume and onPause a listener
 * object is registered on the Otto bus; its handlers forward chat, instruction and other-order
 * events to this class. The order issue flow chains activities through request codes: issues
 * dialog, then approval screen, then resolution screen, then an optional changes dialog.
 */
package com.evtenix.shopper.android.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder
import com.evtenix.shopper.android.entity.chat.InstructionMessageEvent
import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.events.ChatFromOtherOrderEvent
import com.evtenix.shopper.android.events.NewChatMessageEvent
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.model.NewInstructionsCommand
import com.evtenix.shopper.android.model.entities.OrderInstruction
import com.evtenix.shopper.android.network.error.CustomMessageParser
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.notification.entities.NotificationGroup
import com.evtenix.shopper.android.ui.chat.ChatActivity
import com.evtenix.shopper.android.ui.checkout.somapproval.view.WaitingForSomApprovalActivity
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity
import com.evtenix.shopper.android.ui.orders.summary.InstructionsActivity
import com.evtenix.shopper.android.ui.selfamountresolution.view.SelfResolutionActivity
import com.evtenix.shopper.android.ui.views.HasNotReadInstructionErrorView
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.NotificationHelper
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.setSafeOnClickListener
import com.evtenix.shopper.commons.ScreenSource
import com.squareup.otto.Subscribe

/**
 * Subclasses supply openOrderSummary, which the badge action view calls with the current orderId.
 */
abstract class BaseActivityWithChatBadge : BaseActivity(), HasNotReadInstructionErrorView {

    companion object {
        /**
         * The two request codes differ so onActivityResult can tell the approval result from the
         * resolution result.
         */
        private const val ORDER_APPROVAL_REQUEST_CODE = 982
        private const val ORDER_RESOLUTION_REQUEST_CODE = 981
        /**
         * Public so subclasses can match the result of the instructions screen opened from
         * showInstructionErrorDialog.
         */
        const val INSTRUCTION_MODAL = 9999
    }

    /**
     * Lazy, so onResume and onPause always register and unregister the same instance, which Otto
     * needs to match the pair.
     */
    private val busEventListener by lazy { initializeBusEventListenerForSupportInheritance() }

    /**
     * Rebound every time the order summary menu is built, and stays null for screens with any
     * other menu.
     */
    protected var textBadgeIcon: TextView? = null
    /**
     * Assigned in onCreate, so any method below that touches it before onCreate throws.
     */
    private lateinit var chatBadgeViewModel: ChatBadgeViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful approval passes its order_id straight on to the self-resolution screen.
        if (requestCode == ORDER_APPROVAL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            navigateToOrderResolution(data!!.getStringExtra("order_id")!!)
        }

        if (requestCode == ORDER_RESOLUTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // After resolution, the changes dialog appears only when the result asks for checkout
            // to be sent again.
            if (data!!.getBooleanExtra("resendCheckout", false)) {
                showOrderHasChangesDialog()
            }
        }
    }

    private fun navigateToOrderResolution(currentOrderId: String) {
        val resolutionIntent = Intent(this, SelfResolutionActivity::class.java)
        resolutionIntent.putExtra("order_id", currentOrderId)
        startActivityForResult(resolutionIntent, ORDER_RESOLUTION_REQUEST_CODE)
    }

    private fun navigateToOrderApproval(currentOrderId: String) {
        val approvalIntent = Intent(this, WaitingForSomApprovalActivity::class.java)
        val bundle = Bundle(1)
        bundle.putString("order_id", currentOrderId)
        approvalIntent.putExtras(bundle)
        startActivityForResult(approvalIntent, ORDER_APPROVAL_REQUEST_CODE)
    }

    private fun showOrderHasChangesDialog() {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.ORDER_RESOLUTION_PRODUCT_CHANGES_ALERT_TITLE))
                .setMessage(getString(R.string.ORDER_RESOLUTION_PRODUCT_CHANGES_ALERT_DESCRIPTION))
                .setCancelable(false)
                .setPositiveButton(R.string.OK, null)
                .create()
                .show()
    }

    /**
     * Step one of the issue flow; the only button leads to approval, and the dialog cannot be
     * cancelled. Issues are stored under the current orderId only when the list is non-empty.
     */
    fun showOrderHasIssuesDialog(message: String?, issueList: List<GenericIssueResponse>) {
        if (!issueList.isEmpty()) {
            Repository.getInstance().persistProductIssues(orderId.toString(), issueList)
        }

        AlertDialog.Builder(this)
                .setTitle(getString(R.string.ORDER_IN_REVIEW_ALERT_TITLE))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.CONTINUE) { _, _ ->
                    navigateToOrderApproval(orderId.toString())
                }
                .create().show()
    }

    protected abstract fun openOrderSummary(orderId: String)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val superCall = super.onCreateOptionsMenu(menu)

        // Only the order summary menu carries the badge action view, so every other menu resource
        // is returned untouched.
        menuResource?.let {
            if (it == R.menu.menu_order_summary) {
                val badgeItem = menu.findItem(R.id.menu_order_summary)
                val actionView = badgeItem.actionView

                actionView.setSafeOnClickListener(1000, onSafeClick = {
                    openOrderSummary(orderId)
                })

                textBadgeIcon = actionView.findViewById(R.id.text_badge_quantity)
            }

        }

        return superCall
    }

    /**
     * The bus listener is not registered here; registration waits for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeBusEventListenerForSupportInheritance()
        checkIfFirebaseIsLoggedAndTryToReconnect()

        // The factory is used only when this activity has no ChatBadgeViewModel yet, so a
        // ViewModel kept across a configuration change retains its first orderId.
        chatBadgeViewModel = ViewModelProviders.of(this, ChatBadgeViewModelFactory(orderId.toString(),
                Injection.getContentResolverWrapper(),
                FirebaseUtils.getInstance(),
                Injection.getDataModuleInjector().provideOrderPreferencesDataSource(),
                Injection.getDomainModuleInjector().providesGetRoomUseCase(),
                ChatInjector.provideGetUnreadMessagesUseCase(),
                ChatInjector.provideSubscribeToRoomUseCase(),
                Injection.getDomainModuleInjector().providesGetOrderChatCapabilityUseCase(),
                Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                Injection.getTracker()
        )).get(ChatBadgeViewModel::class.java)
        // Observing with this activity as lifecycle owner means counter changes reach showBadge
        // only while the activity is active.
        chatBadgeViewModel.messageCounter.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                showBadge(integer!!)
            }
        })
    }

    private fun checkIfIsThereNewOrderInstructions() {
        // The stored order_type falls back to PICKING when absent; a stored string that is not an
        // OrderTypes name makes valueOf throw.
        val orderTypes = OrderTypes.valueOf(Utils.getPreferenceValue(this, "order_type", OrderTypes.PICKING.name) as String)
        NewInstructionsCommand(object : NewInstructionsCommand.Command {
            override fun execute(newInstructionsCount: Int) {
                notifyNewInstructions(newInstructionsCount)
            }
        }).checkIfIsThereOrderInstructions(orderId.toString(), orderTypes)
    }

    /**
     * Counts above one use the plural string with the number, for example 3 gives the plural text
     * with 3, while 1 or less uses the singular text. Each call also refreshes the badge and
     * records whether the app was in the foreground.
     */
    private fun notifyNewInstructions(newInstructionsCount: Int) {
        val instructionMessage: String

        if (newInstructionsCount > 1) {
            instructionMessage = getString(R.string.NEW_INSTRUCTION_MESSAGE_PLURALIZE, newInstructionsCount)
        } else {
            instructionMessage = getString(R.string.NEW_INSTRUCTION_MESSAGE)
        }

        showInstructionNotification(instructionMessage)
        chatBadgeViewModel.refreshBadge()
        chatBadgeViewModel.trackReceiveInstructionNotification(isAppInForeground())
    }

    /**
     * Instructions are checked on every resume, so ones that arrived while paused still notify,
     * because bus events are not received between onPause and onResume.
     */
    override fun onResume() {
        super.onResume()
        checkIfIsThereNewOrderInstructions()
        BusStation.getBus().register(busEventListener)
        chatBadgeViewModel.refreshChatRoom()
    }

    override fun onPause() {
        BusStation.getBus().unregister(busEventListener)
        super.onPause()
    }

    protected fun newChatMessages(chatBadgeEvent: UpdateChatBadgeEvent?) {
        chatBadgeViewModel.refreshBadge()
    }

    /**
     * Reacts only to events for this screen's uuid with at least one stored instruction, then
     * recounts against the repository's order status and notifies only if that count is positive.
     */
    protected fun receiveInstruction(event: InstructionMessageEvent) {
        val eventOrderUUID = event.orderUUID
        val orderUUID = uuid

        if (eventOrderUUID.contentEquals(orderUUID) && event.newInstructionsStored >= 1) {
            val orderStatus = OrderRepository.getInstance().getOrderStatus(event.orderUUID)
            val newInstructionsCount = OrderInstruction.existsNewInstructions(event.orderUUID, orderStatus)
            if (newInstructionsCount > 0) {
                notifyNewInstructions(newInstructionsCount)
            }
        }
    }

    /**
     * A notification is always shown. It opens the chat only when the event belongs to this order
     * and names exactly one room; with zero or several rooms, or another order, it has no tap
     * action.
     */
    protected fun receiveMessage(chatMessage: FriendlyMessageReminder) {
        val eventOrderUUID = chatMessage.orderUUID
        var chatRoomName: String? = null

        var pendingIntent: PendingIntent? = null
        if (chatMessage.chatRoomNames.size == 1) {
            chatRoomName = chatMessage.chatRoomNames.iterator().next()
        }

        val orderUUID = uuid

        // The !! throws if the event carries no order UUID.
        if (eventOrderUUID!!.contentEquals(orderUUID) && chatRoomName != null) {
            val params = Bundle()
            params.putString("order_id", orderId)
            params.putString("chat_room_name", chatRoomName)
            params.putBoolean("source_notification", true)
            val intent = Intent(this, ChatActivity::class.java).putExtras(params)
            // Request code 0 with FLAG_UPDATE_CURRENT means a later chat notification's extras
            // replace those of an earlier pending intent built for the same activity.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        }

        val messageTitle = getString(R.string.ORDER_UUID, eventOrderUUID)
        val message = getString(R.string.NEW_MESSAGES)
        if (pendingIntent != null) {
            NotificationHelper.showNotification(this, NotificationGroup.CHAT, messageTitle, message, pendingIntent)
        } else {
            NotificationHelper.showNotification(this, NotificationGroup.CHAT, messageTitle, message)
        }
    }

    private fun initializeBusEventListenerForSupportInheritance(): Any {
        return object : Any() {
            @Subscribe
            fun onUpdateChatBadgeEvent(chatBadgeEvent: UpdateChatBadgeEvent?) {
                this@BaseActivityWithChatBadge.newChatMessages(chatBadgeEvent)
            }

            @Subscribe
            fun onFriendlyMessageReminder(message: FriendlyMessageReminder) {
                this@BaseActivityWithChatBadge.receiveMessage(message)
            }

            @Subscribe
            fun onInstructionMessageEvent(instructionMessage: InstructionMessageEvent) {
                this@BaseActivityWithChatBadge.receiveInstruction(instructionMessage)
            }

            @Subscribe
            fun onNewChatMessageEvent(newMessage: NewChatMessageEvent) {
                this@BaseActivityWithChatBadge.onNewChatMessageEvent(newMessage)
            }

            @Subscribe
            fun onChatFromOtherOrderEvent(event: ChatFromOtherOrderEvent) {
                this@BaseActivityWithChatBadge.onChatFromOtherOrderEvent(event)
            }

        }
    }

    /**
     * Only the room named in the event is checked for unread messages, rather than refreshing the
     * whole badge.
     */
    private fun onNewChatMessageEvent(event: NewChatMessageEvent) {
        chatBadgeViewModel.checkUnreadMessagesOnChatRoom(event.roomId)
    }

    private fun onChatFromOtherOrderEvent(event: ChatFromOtherOrderEvent) {
        DialogUtils.Builder(this)
                .title(getString(R.string.MESSAGE_FROM_OTHER_CHAT_TITLE))
                .message(getString(R.string.MESSAGE_FROM_OTHER_CHAT_MESSAGE, event.orderUuid))
                .positiveText(getString(R.string.OK))
                .show()
    }

    /**
     * Open orderSummaryActivity depending of ScreenSource
     * @param orderId
     * @param orderType
     * @param picking
     */
    @JvmOverloads
    protected fun startOrderSummaryActivity(orderId: String, orderType: OrderTypes, picking: ScreenSource? = null) {
        // Any non-null ScreenSource selects the picking variant; its value is otherwise ignored.
        // @JvmOverloads also gives Java callers a two-argument form.
        if (picking == null) {
            OrderSummaryActivity.startForResult(this, orderId, orderType)
        } else {
            OrderSummaryActivity.startForResultFromPicking(this, orderId, orderType)
        }
    }

    /**
     * invalidateOptionsMenu leads to onCreateOptionsMenu rebinding textBadgeIcon; the delayed post
     * lets that happen first. A positive count shows the badge, zero or less hides it, and a null
     * view is skipped.
     */
    protected fun showBadge(count: Int) {
        invalidateOptionsMenu()

        Handler().postDelayed({
            if (count > 0) {
                textBadgeIcon?.visibility = View.VISIBLE
            } else {
                textBadgeIcon?.visibility = View.GONE
            }
        }, BADGE_COUNT_DELAY_MS)

    }

    /**
     * Tapping the notification opens the instructions modal for the current order.
     */
    private fun showInstructionNotification(message: String) {
        val intent = createInstructionModalIntent()
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        NotificationHelper.showNotification(this, NotificationGroup.INSTRUCTION, getString(R.string.NEW_INSTRUCTIONS), message, pendingIntent)
    }

    /**
     * modalMode true opens InstructionsActivity as a modal, and order_type is read from the
     * repository for this orderId rather than from preferences.
     */
    private fun createInstructionModalIntent(): Intent {
        val intent = Intent(this, InstructionsActivity::class.java)

        val bundle = Bundle()
        bundle.putBoolean("modalMode", true)
        bundle.putString("order_id", orderId.toString())
        bundle.putString("order_type",
                OrderRepository.getInstance().getOrderType(orderId.toString()).name)
        intent.putExtras(bundle)
        return intent
    }

    override fun showInstructionErrorDialog(userError: UserError) {
        // The dialog is built only while isAlive holds, so an error that arrives late shows
        // nothing.
        if (isAlive) {
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.INCOMPLETE_INSTRUCTIONS_TITLE))
                    .setMessage(userError.getMessage(CustomMessageParser(this)))
                    .setCancelable(false)
                    .setPositiveButton(R.string.SEE_INSTRUCTION_ACTION) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // The button dismisses the dialog first and then opens the same modal that
                        // the instruction notification uses.
                        val intent = createInstructionModalIntent()
                        startActivityForResult(intent, INSTRUCTION_MODAL)
                    }
                    .create()
                    .show()
        }
    }

    protected fun closeNotification(intent: Intent) {
        // An intent without notificationId yields -1, which is passed to cancel unchanged.
        val notificationId = intent.getIntExtra("notificationId", -1)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

}
