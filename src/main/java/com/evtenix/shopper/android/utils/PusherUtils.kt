/*
 * Keeps one shared Pusher client for the app and subscribes it to private channels for each order:
 * calls, instructions, hand-off status and replacement process. Incoming JSON events are parsed
 * with Gson, mapped to app events and posted on the main thread through BusStation. The client is
 * built on first access with an HTTP authorizer that carries the current API token. When
 * authorization of a channel fails, its listener refreshes the token, builds a new client and
 * subscribes that channel again, at most MAX_RECONNECTION_RETRIES times, counted in the shared
 * retryAttempt. Every public subscribe method sets isEnabled and resets the counter before the
 * internal perform method runs, while disconnect clears isEnabled and so stops new connections and
 * subscriptions.
 */
package com.evtenix.shopper.android.utils

import android.content.Context
import android.util.Log
import com.evtenix.shopper.android.application.ShopperApp
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.entity.chat.InstructionMessageEvent
import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.InstructionType
import com.evtenix.shopper.android.events.DriverArrivedEvent
import com.evtenix.shopper.android.events.DriverAssignationEvent
import com.evtenix.shopper.android.events.DriverLocationEvent
import com.evtenix.shopper.android.events.DriverRevokedEvent
import com.evtenix.shopper.android.events.OrderStatusFinishedEvent
import com.evtenix.shopper.android.events.ReplacementProcessEvent
import com.evtenix.shopper.android.events.UpdateCallHistoryEvent
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.model.OrderInstructionTransaction
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.ui.calls.fragment.CallHistoryModel
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReplacementProcessModel
import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse
import com.evtenix.shopper.data.remote.response.checkout.ReplacementProcessResponse
import com.evtenix.shopper.data.remote.response.handoff.DriverAssignationResponse
import com.evtenix.shopper.data.remote.response.handoff.DriverLocationResponse
import com.evtenix.shopper.logic.model.CallHistory
import com.evtenix.shopper.logic.model.checkout.ReplacementProcess
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import java.net.URI

/**
 * Process-wide singleton, so the client, retry counter and handler are shared by every caller; its
 * init block runs on first access.
 */
object PusherUtils {
    private val TAG = "PusherUtils"
    /**
     * Cap on token-refresh-and-resubscribe cycles after authentication failures; it is compared
     * against retryAttempt, which each public subscribe method resets to 0.
     */
    private val MAX_RECONNECTION_RETRIES = 5

    /**
     * Current client; connectPusherWithValidToken replaces it, and the connection listener
     * compares its own client against this field to tell the current client from a replaced one.
     */
    private var pusher: Pusher? = null

    /**
     * Channel name templates whose %s is filled with the order UUID by String.format, e.g. order
     * abc gives private-order.abc.calls; these names are used for both subscribing and
     * unsubscribing.
     */
    private val CHANNEL_ORDER_CALLS = "private-order.%s.calls"
    private val CHANNEL_ORDER_INSTRUCTIONS = "private-order.%s.instructions"
    private val CHANNEL_ORDER_HANDOFF_STATUS = "private-order.%s.handoff-status"
    private val CHANNEL_WAITING_REPLACEMENT = "private-order.%s.replacement-process"

    /**
     * Event names bound on the channels; onEvent matches them with contains, so any event name
     * that includes one of these strings also matches.
     */
    private val EVENT_CALL_STATUS_UPDATE = "call_status_update"
    private val EVENT_INSTRUCTION_ADDED = "instruction_added"
    private val EVENT_DRIVER_ASSIGNATION = "driver_assignation"
    private val EVENT_DRIVER_LOCATION = "drivers_location"
    private val EVENT_DRIVER_ARRIVED = "driver_arrived"
    private val EVENT_DRIVER_REVOKED = "driver_revoked"
    private val EVENT_PICKING_FINISHED = "picking_finished"
    private val EVENT_WAITING_REPLACEMENT = "status_changed"

    /**
     * Gate for building clients, subscribing and retrying; disconnect clears it and each public
     * subscribe method sets it again.
     */
    private var isEnabled = true

    /**
     * Callback used by the hand-off subscription; checkConnectionState calls it when the current
     * client's connection goes from DISCONNECTING to DISCONNECTED.
     */
    interface ConnectionHandler {
        fun noInternetConnection()
    }

    /**
     * Set only by subscribeToOrderHandOffStatusUpdates; while it is null, checkConnectionState
     * does nothing.
     */
    private var connectionHandler: ConnectionHandler? = null
    /**
     * Authentication failures since the last public subscribe call; all four channel kinds share
     * it, so failures on one channel count toward the cap of any other.
     */
    private var retryAttempt = 0

    /**
     * Builds and connects a client on first access, while isEnabled still has its initial value of
     * true.
     */
    init {
        connectPusherWithValidToken()
    }

    /**
     * Does nothing while disabled; otherwise builds a new client, stores it in pusher, disconnects
     * the previous one and then connects. The authorization headers are read once, when the
     * options are built, so a refreshed token takes effect only through a new client; this is why
     * the auth-failure handlers call this after RestApi.refreshApiToken.
     */
    internal fun connectPusherWithValidToken() {
        if (isEnabled) {
            val previous = pusher
            val client = Pusher("YOUR_PUSHER_APP_KEY", setupPusherOptions())
            // The swap comes before the old client's disconnect, so state changes from that client
            // fail the identity check below and never reach checkConnectionState.
            pusher = client
            previous?.disconnect()

            pusher!!.connect(object : ConnectionEventListener {
                override fun onConnectionStateChange(change: ConnectionStateChange) {
                    Log.d(TAG, "onConnectionStateChange: getCurrentState = '" + change.getCurrentState() +
                            "' getPreviousState = '" + change.getPreviousState() + "'")
                    // Only the current client may report a lost connection; a replaced client
                    // going from DISCONNECTING to DISCONNECTED is logged and then ignored.
                    if (client === pusher) checkConnectionState(change.getCurrentState(), change.getPreviousState())
                }

                // Connection errors are only logged, with the exception when one is given; no
                // retry starts here.
                override fun onError(message: String, code: String?, e: Exception?) {
                    if (e != null) {
                        Log.e(TAG, "onError: $message", e)
                    } else {
                        Log.e(TAG, "onError: $message")
                    }
                }
            })
        }
    }

    /**
     * Reports a loss only for the DISCONNECTING to DISCONNECTED transition. For example, CONNECTED
     * to DISCONNECTED is ignored. A call to disconnect() on the current client also produces this
     * transition.
     */
    internal fun checkConnectionState(currentState: ConnectionState, previousState: ConnectionState) {
        if (currentState == ConnectionState.DISCONNECTED && previousState == ConnectionState.DISCONNECTING) {
            if (connectionHandler != null) connectionHandler!!.noInternetConnection()
        }
    }

    /**
     * Builds the Authorization value as tokenType, a space, then accessToken, e.g. type Bearer and
     * token abc give "Bearer abc". With no stored token the map stays empty, and authorization
     * requests go out without the header.
     */
    private fun getMapAuthorizationHeaders(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        val tokenManager = Injection.provideApiTokenManager()
        val apiToken = tokenManager.getApiToken()
        if (apiToken != null) {
            val token = apiToken.tokenType + " " + apiToken.accessToken
            headerMap["Authorization"] = token
        }
        return headerMap
    }

    /**
     *
     * To throw order instruction events
     *
     * @param orderUUID the OrderId to be notified about instructions
     */
    fun subscribeToOrderInstructionsUpdates(orderUUID: String) {
        // Re-enables after any earlier disconnect() and gives this subscription a fresh retry
        // budget.
        isEnabled = true
        retryAttempt = 0
        performSubscriptionToOrderInstructionsUpdates(orderUUID)
    }

    /**
     * Subscribes only when the current client has no such channel or it is not subscribed, so
     * repeated calls do not bind twice. With a null pusher the ?. calls make this a no-op.
     */
    internal fun performSubscriptionToOrderInstructionsUpdates(orderUUID: String) {
        if (isEnabled) {
            val channelName = String.format(CHANNEL_ORDER_INSTRUCTIONS, orderUUID)
            val channel = pusher?.getPrivateChannel(channelName)
            if (channel == null || !channel.isSubscribed()) {
                try {
                    pusher?.subscribePrivate(channelName, object : PrivateChannelEventListener {
                        override fun onEvent(event: PusherEvent) {
                            // Each payload holds one instruction; it is wrapped in a one-item list
                            // because storeOrderInstructions takes a list.
                            if (event.getEventName()
                                    .contains(EVENT_INSTRUCTION_ADDED) && event.getData() != null) {
                                val orderInstructionResponse = Gson().fromJson<OrderInstructionResponse>(
                                    event.getData(),
                                    OrderInstructionResponse::class.java
                                )
                                val instructionList: MutableList<OrderInstructionResponse> = ArrayList<OrderInstructionResponse>()
                                instructionList.add(orderInstructionResponse)

                                // The command receives an instruction id from the transaction. The
                                // chat badge update is posted for any id, while an id of 0 or less
                                // skips the message event and the product marking.
                                val orderInstructionTransaction =
                                    OrderInstructionTransaction(object : OrderInstructionTransaction.Command {
                                        override fun execute(instructionId: Int) {
                                            BusStation.postOnMain(UpdateChatBadgeEvent())
                                            if (instructionId > 0) {
                                                BusStation.postOnMain(InstructionMessageEvent(orderUUID, instructionId))
                                                // Marks an item only for product instructions with a
                                                // numeric productIdentifier, e.g. "42" becomes 42L,
                                                // while "A42" parses to null and is skipped.
                                                if (orderInstructionResponse!!.orderInstructionDetail.type ===
                                                    InstructionType.ORDER_PRODUCT_INSTRUCTION && orderInstructionResponse.orderInstructionDetail.productIdentifier != null
                                                ) {
                                                    val productId: Long? =
                                                        orderInstructionResponse.orderInstructionDetail.productIdentifier
                                                            .toLongOrNull()
                                                    if (productId != null) {
                                                        Injection.getDataModuleInjector()
                                                            .providesInstructionsRepository()
                                                            .instructionItemInserted(orderUUID, productId)
                                                    }
                                                }
                                            }
                                        }
                                    })
                                orderInstructionTransaction.storeOrderInstructions(orderUUID, instructionList)
                            }
                        }

                        // While enabled and under the cap, refreshes the token, rebuilds the
                        // client and resubscribes this channel; retryAttempt rises on every
                        // failure. With a cap of 5, failures one to five are retried and the sixth
                        // since the last reset is not.
                        override fun onAuthenticationFailure(message: String, e: Exception) {
                            if (isEnabled && retryAttempt < MAX_RECONNECTION_RETRIES) {
                                RestApi.refreshApiToken()
                                connectPusherWithValidToken()
                                performSubscriptionToOrderInstructionsUpdates(orderUUID)
                            }
                            retryAttempt++
                        }

                        override fun onSubscriptionSucceeded(channelName: String) {}
                    }, EVENT_INSTRUCTION_ADDED)
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException from subscribePrivate is recorded in Crashlytics
                    // instead of reaching the caller.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     *
     * To throw order call status events
     *
     * @param orderUUID the Order to notify
     */
    fun subscribeToOrderUUID(orderUUID: String) {
        isEnabled = true
        retryAttempt = 0
        performSubscriptionToOrderUUID(orderUUID)
    }

    internal fun performSubscriptionToOrderUUID(orderUUID: String) {
        if (isEnabled) {
            val channelName = String.format(CHANNEL_ORDER_CALLS, orderUUID)
            // Unlike the other perform methods, this one dereferences pusher with !!, so it needs
            // a client to exist; the others skip quietly through ?. instead.
            var channel: PrivateChannel? = pusher!!.getPrivateChannel(channelName)
            if (channel == null || !channel!!.isSubscribed()) {
                try {
                    pusher!!.subscribePrivate(channelName, object : PrivateChannelEventListener {
                        override fun onEvent(event: PusherEvent) {
                            if (event.getEventName()
                                    .contains(EVENT_CALL_STATUS_UPDATE) && event.getData() != null) {
                                // The payload is mapped twice, first to the CallHistory logic
                                // model and then to the UI CallHistoryModel, and is posted with
                                // the orderUUID this listener was built for.
                                val callHistoryResponse: CallHistoryResponse = Gson().fromJson(
                                    event.getData(), CallHistoryResponse::class.java
                                )
                                val callHistoryModel: CallHistory = CallHistory.Mapper.map(callHistoryResponse)
                                val callModel: CallHistoryModel = CallHistoryModel.Mapper.map(callHistoryModel)
                                BusStation.postOnMain(UpdateCallHistoryEvent(callModel, orderUUID))
                            }
                        }

                        // Same retry rule as for instructions, here resubscribing the calls
                        // channel.
                        override fun onAuthenticationFailure(message: String, e: Exception) {
                            if (isEnabled && retryAttempt < MAX_RECONNECTION_RETRIES) {
                                RestApi.refreshApiToken()
                                connectPusherWithValidToken()
                                performSubscriptionToOrderUUID(orderUUID)
                            }
                            retryAttempt++
                        }

                        override fun onSubscriptionSucceeded(channelName: String) {}
                    }, EVENT_CALL_STATUS_UPDATE)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     *
     * To get the current status of a replacement process.
     *
     * @param orderUUID the Order
     */
    fun subscriptionToReplacementProcessUpdate(orderUUID: String) {
        isEnabled = true
        retryAttempt = 0
        performSubscriptionToReplacementProcessUpdate(orderUUID)
    }

    internal fun performSubscriptionToReplacementProcessUpdate(orderUUID: String) {
        if (isEnabled) {
            val channelName = String.format(CHANNEL_WAITING_REPLACEMENT, orderUUID)
            val channel = pusher?.getPrivateChannel(channelName)
            if (channel == null || !channel.isSubscribed()) {
                try {
                    pusher?.subscribePrivate(channelName, object : PrivateChannelEventListener {
                        override fun onEvent(event: PusherEvent) {
                            if (event.getEventName()
                                    .contains(EVENT_WAITING_REPLACEMENT) && event.getData() != null) {
                                // Mapped from the response to the logic model and then to the UI
                                // model before posting.
                                val replacementProcessResponse: ReplacementProcessResponse = Gson().fromJson<ReplacementProcessResponse>(
                                    event.getData(),
                                    ReplacementProcessResponse::class.java
                                )
                                val replacementProcess: ReplacementProcess = ReplacementProcess.map(replacementProcessResponse)
                                val replacementProcessModel: ReplacementProcessModel = ReplacementProcessModel.map(replacementProcess)
                                // The event takes its order id from the payload's orderUuid, not
                                // from the orderUUID passed to the subscribe call.
                                BusStation.postOnMain(
                                    ReplacementProcessEvent(
                                        replacementProcessModel.orderUuid,
                                        replacementProcessModel
                                    )
                                )
                            }
                        }

                        // Same retry rule as the other channels, resubscribing the
                        // replacement-process channel.
                        override fun onAuthenticationFailure(message: String?, e: Exception?) {
                            if (isEnabled && retryAttempt < MAX_RECONNECTION_RETRIES) {
                                RestApi.refreshApiToken()
                                connectPusherWithValidToken()
                                performSubscriptionToReplacementProcessUpdate(orderUUID)
                            }
                            retryAttempt++
                        }

                        override fun onSubscriptionSucceeded(channelName: String?) {}
                    }, EVENT_WAITING_REPLACEMENT)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     *
     * To subscribe to the order hand-off status events
     *
     * @param orderUUID the Order
     * @param connectionHandler notified when the connection is lost
     */
    fun subscribeToOrderHandOffStatusUpdates(orderUUID: String, connectionHandler: ConnectionHandler?) {
        isEnabled = true
        retryAttempt = 0
        // Replaces any earlier handler, including with null, which turns off loss reports.
        this.connectionHandler = connectionHandler
        performSubscriptionToOrderHandOffStatusUpdates(orderUUID)
    }

    internal fun performSubscriptionToOrderHandOffStatusUpdates(orderUUID: String) {
        if (isEnabled) {
            val channelName = String.format(CHANNEL_ORDER_HANDOFF_STATUS, orderUUID)
            val channel = pusher?.getPrivateChannel(channelName)
            if (channel == null || !channel.isSubscribed()) {
                try {
                    pusher?.subscribePrivate(channelName, object : PrivateChannelEventListener {
                        // Events with null data are dropped. Names are checked in a fixed order
                        // and only the first match is handled; arrived, revoked and finished
                        // events ignore their payload, though it must still be non-null.
                        override fun onEvent(event: PusherEvent) {
                            val data = event.getData()
                            if (data != null) {
                                val isDriverAssignationEvent = event.getEventName()
                                    .contains(EVENT_DRIVER_ASSIGNATION)
                                val isDriverLocationEvent = event.getEventName().contains(EVENT_DRIVER_LOCATION)
                                val isDriverArrived = event.getEventName().contains(EVENT_DRIVER_ARRIVED)
                                val isDriverRevoked = event.getEventName().contains(EVENT_DRIVER_REVOKED)
                                val isPickingFinished = event.getEventName().contains(EVENT_PICKING_FINISHED)
                                if (isDriverAssignationEvent) {
                                    // Assignation events pass on the driver and the delivery
                                    // status, while location events below pass on only latitude
                                    // and longitude.
                                    val driverAssignationResponse: DriverAssignationResponse = Gson().fromJson(
                                        data, DriverAssignationResponse::class.java
                                    )
                                    BusStation.postOnMain(
                                        DriverAssignationEvent(
                                            driverAssignationResponse.driverResponse,
                                            driverAssignationResponse.deliveryStatus
                                        )
                                    )
                                } else if (isDriverLocationEvent) {
                                    val driverLocationResponse: DriverLocationResponse = Gson().fromJson(
                                        data, DriverLocationResponse::class.java
                                    )
                                    BusStation.postOnMain(
                                        DriverLocationEvent(
                                            driverLocationResponse.location.locationLatitude,
                                            driverLocationResponse.location.locationLongitude
                                        )
                                    )
                                } else if (isDriverArrived) {
                                    BusStation.postOnMain(DriverArrivedEvent())
                                } else if (isDriverRevoked) {
                                    BusStation.postOnMain(DriverRevokedEvent())
                                } else if (isPickingFinished) {
                                    BusStation.postOnMain(OrderStatusFinishedEvent())
                                }
                            }
                        }

                        override fun onAuthenticationFailure(message: String, e: Exception) {
                            if (isEnabled && retryAttempt < MAX_RECONNECTION_RETRIES) {
                                RestApi.refreshApiToken()
                                connectPusherWithValidToken()
                                performSubscriptionToOrderHandOffStatusUpdates(orderUUID)
                            }
                            retryAttempt++
                        }

                        override fun onSubscriptionSucceeded(channelName: String) {}
                    }, EVENT_DRIVER_ASSIGNATION, EVENT_DRIVER_LOCATION, EVENT_DRIVER_ARRIVED, EVENT_DRIVER_REVOKED,
                        EVENT_PICKING_FINISHED)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * A null id formats as "null", giving private-order.null.instructions, so the call
     * unsubscribes only a channel subscribed under that literal name.
     */
    fun unsubscribeToOrderInstructionsUpdates(orderUUID: String?) {
        val channelName = String.format(CHANNEL_ORDER_INSTRUCTIONS, orderUUID)
        unsubscribeChannel(channelName)
    }

    fun unsubscribeToOrderUUID(orderUUID: String?) {
        val channelName = String.format(CHANNEL_ORDER_CALLS, orderUUID)
        unsubscribeChannel(channelName)
    }

    fun unsubscribeToReplacementProcessUpdate(orderUUID: String) {
        val channelName = String.format(CHANNEL_WAITING_REPLACEMENT, orderUUID)
        unsubscribeChannel(channelName)
    }

    fun unsubscribeToOrderHandOffStatusUpdates(orderUUID: String) {
        val channelName = String.format(CHANNEL_ORDER_HANDOFF_STATUS, orderUUID)
        unsubscribeChannel(channelName)
    }

    /**
     * Unsubscribes only a channel that the current client knows and has subscribed; this needs
     * pusher to be non-null.
     */
    private fun unsubscribeChannel(channelName: String) {
        val privateChannel = pusher!!.getPrivateChannel(channelName)
        if (privateChannel != null && privateChannel.isSubscribed()) {
            pusher!!.unsubscribe(channelName)
        }
    }

    /**
     * Channel authorization goes to the REST host plus a fixed shopper path and carries the token
     * headers read at this moment.
     */
    private fun setupPusherOptions(): PusherOptions {
        val authorizer = HttpAuthorizer(RestApi.getHost() + "/shopper_api/v100/shopper/pusher_auth/")
        authorizer.setHeaders(getMapAuthorizationHeaders())
        val options = PusherOptions()
            .setAuthorizer(authorizer)
        // A channel service set beside the API host (ws://host:port) is used in place of the cloud's.
        val context = ShopperApp.getContext()
        // The preferences file is named after the package. When the key is absent the default host
        // is kept; when it is present, its host and port replace it and TLS is off, e.g. a value
        // with port 6001 sets ws port 6001, while a URI with no port yields -1.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(Constants.KEY_CHANNELS_ENDPOINT, null)
            ?.let { URI(it) }?.let { options.setHost(it.host).setWsPort(it.port).setUseTLS(false) }
        return options
    }

    /**
     * True with no client, no connection, or a DISCONNECTED or DISCONNECTING state; CONNECTING,
     * CONNECTED and RECONNECTING all count as connected.
     */
    private val isNotConnected: Boolean
        get() {
            return (pusher == null || pusher!!.getConnection() == null
                    || (pusher!!.getConnection()
                .getState() === ConnectionState.DISCONNECTED) || (pusher!!.getConnection()
                .getState() === ConnectionState.DISCONNECTING))
        }

    /**
     * Reconnects the existing client, so its authorizer keeps the token it was built with;
     * isEnabled is not checked.
     */
    fun reconnectPusher() {
        if (isNotConnected) {
            pusher!!.connect()
        }
    }

    /**
     * Clears isEnabled first, so retries still pending from auth failures and new perform calls
     * stop until a public subscribe method runs again. The client object is kept, so
     * reconnectPusher can reuse it.
     */
    fun disconnect() {
        isEnabled = false
        if (pusher != null) {
            pusher!!.disconnect()
        }
    }
}
