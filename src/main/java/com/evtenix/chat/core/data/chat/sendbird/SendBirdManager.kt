/*
 * Adapts a SendBird-backed chat to the ChatManager interface. It connects with a token from
 * ChatTokenProvider, caches the user's group channels in the channels map keyed by URL, and
 * converts SDK channels and messages into ChatRoom, ChatCursor and ChatMessage values. A call to
 * connect must succeed before sendMessage works, because sendMessage checks the stored
 * sendBirdUser. A room must also be in channels, from the initial room fetch or subscribeToRoom,
 * before fetch, read, typing and send calls can find it. SDK events come in through the channel
 * and connection handlers that connect registers; each handler refreshes the cached channel and
 * notifies room listeners through eventRunner. The companion object keeps one shared instance, and
 * disconnect drops it.
 */
package com.evtenix.chat.core.data.chat.sendbird

import com.evtenix.chat.core.data.ExternalLogger
import com.evtenix.chat.core.data.chat.ChatLocalRepository
import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.ChatResources
import com.evtenix.chat.core.data.chat.sendbird.entity.SendBirdMessage
import com.evtenix.chat.core.data.chat.token.ChatTokenProvider
import com.evtenix.chat.core.data.entity.MessageContent
import com.evtenix.chat.core.data.entity.MessageElement
import com.evtenix.chat.core.data.states.RoomStatesDataSource
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.domain.model.ChatCursor
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.listener.ChatRoomListeners
import com.evtenix.chat.core.utils.GsonUtils
import com.evtenix.chat.core.utils.ThreadRunner
import com.evtenix.chat.core.utils.TimeoutTimer
import com.evtenix.chat.core.utils.Util
import com.evtenix.chat.core.utils.getTimestamp
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseChannel.GetMessagesHandler
import com.sendbird.android.BaseChannel.SendUserMessageHandler
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannel.GroupChannelGetHandler
import com.sendbird.android.GroupChannelListQuery
import com.sendbird.android.SendBird
import com.sendbird.android.SendBird.ChannelHandler
import com.sendbird.android.SendBird.ConnectHandler
import com.sendbird.android.SendBird.ConnectionHandler
import com.sendbird.android.SendBird.ConnectionState
import com.sendbird.android.SendBird.DisconnectHandler
import com.sendbird.android.SendBird.PushTokenRegistrationStatus
import com.sendbird.android.SendBird.PushTriggerOption
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.sendbird.android.UserMessage
import com.sendbird.android.UserMessageParams
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class SendBirdManager(
    private val chatLocalRepository: ChatLocalRepository,
    private val externalLogger: ExternalLogger?,
    private val eventRunner: ThreadRunner,
    private val chatTokenProvider: ChatTokenProvider,
    private val roomStatesRepository: RoomStatesDataSource,
    private val chatResources: ChatResources
) : ChatManager {

    /**
     * These fixed keys register the two handlers in connect; disconnect removes them using the
     * same keys, so the two places must stay in step.
     */
    private val CONNECTION_HANDLER_ID = "connection_handler_34344"
    private val CHANNEL_HANDLER_ID = "channel_handler_34344"
    /**
     * Delay in milliseconds after the latest startTyping before endTyping is sent on the channel.
     */
    private val STOP_TYPING_TIMEOUT_MILLIS = 1000L

    /**
     * Loaded once, on first access, from the local repository, and throws IllegalStateException if
     * no user is stored at that moment. Because Kotlin's lazy does not keep a failed result, a
     * later access tries again.
     */
    private val currentUser: ChatAuthenticatorUser by lazy {
        chatLocalRepository.getCurrentUser()
                ?: throw IllegalStateException("ChatManager user is not initialized")
    }

    /**
     * A single timer shared by all rooms, created when first needed in startTypingStatusTimer.
     */
    private var typingStatusTimer: TimeoutTimer? = null

    /**
     * Listener lists per room id, filled by addRoomListener and removed by unsubscribeFromRoom;
     * when the map becomes empty the manager disconnects.
     */
    override val chatRoomListeners = ConcurrentHashMap<String, MutableList<ChatRoomListeners>>()
    /**
     * Optimistic messages per room id that wait for a successful send.
     */
    override val cachedUnsentMessages = ConcurrentHashMap<String, MutableList<ChatMessage>>()
    /**
     * Channel cache keyed by channel URL, which serves as the room id throughout.
     * fetchAllUserRooms and subscribeToRoom fill it, and every channel event overwrites its entry.
     */
    val channels = ConcurrentHashMap<String, GroupChannel>()

    /**
     * Set only in a successful connect callback and cleared on disconnect. Together with the SDK
     * connection state it decides whether connect can skip fetching a token.
     */
    private var sendBirdUser: User? = null

    override fun connect(onError: (error: Throwable) -> Unit, onResult: () -> Unit) {
        // Fast path: with a stored user and an OPEN connection, no token is fetched. Rooms are
        // loaded only if the cache is empty; otherwise success is reported at once.
        if (sendBirdUser != null && ConnectionState.OPEN == SendBird.getConnectionState()) {
            if (channels.isEmpty()) {
                fetchAllUserRooms(onError, onResult)
            } else {
                onResult.invoke()
            }
        } else {
            // Slow path: fetch a token, connect, register handlers and push, then load rooms.
            // onResult fires only after the room list arrives.
            chatTokenProvider.fetchToken(onError) { tokenResponse ->
                try {
                    SendBird.connect(
                        currentUser.id,
                        tokenResponse.accessToken,
                        object : ConnectHandler {
                            override fun onConnected(user: User?, e: SendBirdException?) {

                                if (e != null) {

                                    // For this SDK error code the provider's stored token is
                                    // cleared before the error is reported.
                                    if (e.code == 400302) {
                                        chatTokenProvider.clearToken()
                                    }
                                    onError(e)

                                } else {

                                    sendBirdUser = user

                                    // Both handlers are added only after a successful connect.
                                    SendBird.addChannelHandler(
                                        CHANNEL_HANDLER_ID,
                                        globalChannelHandler
                                    )
                                    SendBird.addConnectionHandler(
                                        CONNECTION_HANDLER_ID,
                                        connectionHandler
                                    )
                                    // Push registration runs alongside the room fetch. Its
                                    // failures are only logged and never reach connect's onError.
                                    registerForRemoteNotifications(
                                        { error: Throwable ->
                                            externalLogger?.logException(error)
                                        },
                                        { })

                                    fetchAllUserRooms(onError, onResult)
                                }
                            }
                        })
                } catch (e: Throwable) {
                    // This also catches synchronous throws, including the lazy currentUser failing
                    // when no user is stored.
                    externalLogger?.logException(e)
                    onError(e)
                }
            }
        }
    }

    private fun fetchAllUserRooms(onError: (error: Throwable) -> Unit, onResult: () -> Unit) {

        // Only a single next() call is made, so only the first page of the query is added to
        // channels. Existing entries are overwritten by URL and none are removed. Including empty
        // channels lets rooms without messages appear.
        val listQuery: GroupChannelListQuery = GroupChannel.createMyGroupChannelListQuery()
        listQuery.setIncludeEmpty(true)
        listQuery.next(object : GroupChannelListQuery.GroupChannelListQueryResultHandler {
            override fun onResult(list: MutableList<GroupChannel>?, ex: SendBirdException?) {
                ex?.let {
                    onError(it)
                } ?: run {

                    list?.apply {
                        forEach {
                            channels[it.url] = it
                        }
                    }
                    // A null list with no error still counts as success and adds nothing.
                    onResult()
                }
            }
        })
    }

    override fun disconnect(onError: (error: Throwable) -> Unit, onResult: () -> Unit) {

        // Only onResult is ever invoked here, once the SDK reports the disconnection.
        SendBird.disconnect(object : DisconnectHandler {
            override fun onDisconnected() {

                // Clearing the user makes the next connect take the token path.
                sendBirdUser = null

                SendBird.removeChannelHandler(CHANNEL_HANDLER_ID)
                SendBird.removeConnectionHandler(CONNECTION_HANDLER_ID)
                // Drops the companion's shared instance, so a later getInstance builds a fresh
                // manager. This object's channels and listener maps are left as they are.
                destroyInstance()
                Util.log("Sendbird successfully disconnected")

                onResult()
            }
        })
    }

    override fun registerForRemoteNotifications(
        onError: (error: Throwable) -> Unit,
        onResult: () -> Unit
    ) {

        // Three asynchronous steps run in a chain: get the Firebase token, register it with the
        // SDK, then set the push trigger option. A failure at any step ends the chain in onError.
        getCurrentPushToken(onError) { currentToken ->

            SendBird.registerPushTokenForCurrentUser(
                currentToken, true
            ) { status, e ->
                e?.let {
                    onError(it)
                } ?: run {

                    // Both ERROR and PENDING end in onError with a descriptive message; only any
                    // other status continues.
                    when {
                        status === PushTokenRegistrationStatus.ERROR -> {
                            onError(Exception("registerForRemoteNotifications failed status= $status"))
                        }

                        status === PushTokenRegistrationStatus.PENDING -> {
                            onError(Exception("calling registerForRemoteNotifications when user is not connected"))
                        }

                        else -> {

                            Util.log("RegisterForRemoteNotifications success")

                            // Sets the trigger option to ALL and, only after that succeeds, to
                            // MENTION_ONLY. onResult fires after the second call completes.
                            SendBird.setPushTriggerOption(PushTriggerOption.ALL) { sendBirdException ->
                                sendBirdException?.let {
                                    onError(it)
                                } ?: run {
                                    SendBird.setPushTriggerOption(PushTriggerOption.MENTION_ONLY) { mentionException ->
                                        mentionException?.let {
                                            onError(it)
                                        } ?: run {
                                            onResult()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getCurrentPushToken(
        onError: (error: Throwable) -> Unit,
        onResult: (token: String) -> Unit
    ) {

        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
            override fun onComplete(it: Task<String>) {
                // Succeeds only with a non-empty token. A null or empty result is reported with
                // the task's exception if there is one, or a generic Exception otherwise.
                if (it.isSuccessful && !it.result.isNullOrEmpty()) {
                    // The !! cannot throw here because the condition above already checked the
                    // result for null.
                    onResult(it.result!!)
                } else {
                    onError(
                        it.exception ?: Exception("registerForRemoteNotifications unknown error")
                    )
                }
            }

        })
    }

    override fun unregisterForRemoteNotifications(
        onError: (error: Throwable) -> Unit,
        onResult: () -> Unit
    ) {

        // Unregisters whatever token Firebase returns at the time of this call.
        getCurrentPushToken(onError) { currentToken ->

            SendBird.unregisterPushTokenForCurrentUser(
                currentToken
            ) { sendBirdException ->
                sendBirdException?.let {
                    onError(it)
                } ?: run {

                    onResult()
                }
            }
        }
    }

    override fun subscribeToRoom(
        roomId: String,
        onError: (error: Throwable) -> Unit,
        onResult: () -> Unit,
        listeners: ChatRoomListeners
    ) {

        // A cached channel only gains the listener, and onResult runs at once. Otherwise the
        // channel is fetched, cached, and its actionable states are stored before onResult.
        if (channels[roomId] == null) {

            GroupChannel.getChannel(roomId, object : GroupChannelGetHandler {
                override fun onResult(channel: GroupChannel, e: SendBirdException?) {
                    e?.let {
                        onError(it)
                    } ?: run {
                        // The listener is added only after a successful fetch, so a failed fetch
                        // leaves no listener behind.
                        addRoomListener(roomId, listeners)

                        channels[roomId] = channel

                        // The states are copied into a new HashMap, so the repository gets its own
                        // map.
                        roomStatesRepository.setActionableStates(
                            roomId,
                            HashMap(channel.toChatRoom().actionableStates)
                        )
                        onResult.invoke()
                    }
                }
            })
        } else {
            addRoomListener(roomId, listeners)
            onResult()
        }
    }

    override fun unsubscribeFromRoom(roomId: String) {
        // The channel leaves the cache whether or not other rooms remain. Removing the last room's
        // listeners disconnects the whole session.
        channels.remove(roomId)
        chatRoomListeners[roomId]?.clear()
        chatRoomListeners.remove(roomId)
        if (chatRoomListeners.isEmpty()) {
            disconnect({}, {})
        }
    }

    override fun fetchUnreadMessages(
        roomId: String,
        onSuccess: (messages: List<ChatMessage>) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        val channel = channels[roomId]
        channel?.let {

            // Asks for up to 100 messages after the current user's read-cursor timestamp, not
            // including messages at that exact instant. Messages that toChatMessage maps to null
            // are dropped.
            channel.getNextMessagesByTimestamp(
                getCurrentUserCursor(roomId).updatedAt.time, false, 100,
                false, BaseChannel.MessageTypeFilter.ALL, null,
                object : GetMessagesHandler {
                    override fun onResult(
                        list: MutableList<BaseMessage>?,
                        ex: SendBirdException?
                    ) {
                        ex?.let {
                            onError(it)
                        } ?: run {
                            onSuccess(list?.mapNotNull {
                                it.toChatMessage(channel, chatResources, currentUser)
                            } ?: emptyList())
                        }
                    }
                })
        } ?: run {
            // A room missing from channels gives this error instead of an empty list.
            onError(UnsupportedOperationException("User don't have rights access for this Chat Room"))
        }
    }

    override fun fetchMessages(
        roomId: String,
        fetchFromId: String?,
        limit: Int,
        onError: (error: Throwable) -> Unit,
        onResult: (messages: List<ChatMessage>) -> Unit
    ) {

        val channel = channels[roomId]
        channel?.apply {
            val lastMessage = channel.lastMessage
            lastMessage?.apply {
                // The last message's id is the starting point when fetchFromId is absent or not a
                // number.
                val lastMessageId = messageId
                // Example: last message id 500 and fetchFromId null or "abc" give fetchedId 500
                // with the inclusive flag true, so message 500 can be among the results.
                // fetchFromId "420" gives 420 with the flag false. The string "500" would also
                // make the call inclusive.
                val fetchedId: Long = fetchFromId?.toLongOrNull() ?: lastMessageId

                // Pages backward from fetchedId, returning at most limit messages; messages that
                // fail conversion are dropped from the list.
                getPreviousMessagesById(
                    fetchedId,
                    fetchedId == lastMessageId,
                    limit,
                    true, BaseChannel.MessageTypeFilter.ALL, null, null,
                    false, false,
                    object : GetMessagesHandler {
                        override fun onResult(
                            list: MutableList<BaseMessage>?,
                            ex: SendBirdException?
                        ) {
                            ex?.let {
                                onError(it)
                            } ?: run {
                                onResult(list?.mapNotNull {
                                    it.toChatMessage(channel, chatResources, currentUser)
                                } ?: emptyList())
                            }
                        }
                    })
            } ?: run {
                // A channel with no last message yields an empty list; a room not in the map is
                // answered with an error.
                onResult(emptyList())
            }
        } ?: onError(IllegalStateException("before fetching messages you must be subscribed"))
    }

    override fun markRoomAsRead(roomId: String, lastMessageId: String) {
        // Rooms not in the cache are ignored without any callback. For cached rooms, listeners are
        // notified right after markAsRead with cursors taken from the cached channel.
        channels[roomId]?.apply {
            markAsRead()
            notifyReadStatusUpdated(roomId, getMembersCursors(roomId), eventRunner)
        }
    }

    override fun getRoomCursorByUser(userId: String, roomId: String): ChatCursor {
        // Returns the SDK read status for this user as a cursor. It falls back to a bare
        // ChatCursor(userId, roomId) when the room or the user's entry is missing or toChatCursor
        // gives null.
        channels[roomId]?.getReadStatus(true)?.get(userId)?.apply {
            return toChatCursor(roomId) ?: createCursor(userId, roomId)
        }
        return createCursor(userId, roomId)
    }

    private fun createCursor(userId: String, roomId: String): ChatCursor =
        ChatCursor(userId, roomId)

    override fun getMembersCursors(roomId: String): MutableMap<String, ChatCursor> {
        channels[roomId]?.apply {
            // Keyed by user id, with values from toChatCursor. An uncached room or a null read
            // status gives an empty map.
            return getReadStatus(true)
                ?.mapValues {
                    it.value.toChatCursor(roomId)
                }?.toMutableMap() ?: mutableMapOf()
        }
        return mutableMapOf()
    }

    override fun getCurrentUserCursor(roomId: String): ChatCursor =
        getRoomCursorByUser(currentUser.id, roomId)

    override fun getRoom(roomId: String) =
        channels[roomId]?.let { it.toChatRoom() }

    /**
     * Clears the stored user; a currentUser this instance has already loaded keeps its value.
     */
    override fun clearCurrentUser() = chatLocalRepository.clear()

    override fun sendMessage(
        roomId: String,
        type: String,
        content: String,
        onError: (error: Throwable) -> Unit,
        onResult: () -> Unit
    ) {

        val room = getRoom(roomId)

        // Needs both a connected user and a cached room. Otherwise it fails at once without
        // caching or notifying anything.
        if (sendBirdUser != null && room != null) {

            // The same timestamp goes into the JSON payload sent as message data and into
            // MessageContent.
            val sendBirdMessage = SendBirdMessage(
                Date().getTimestamp(),
                content,
                type
            )

            val messageContent = MessageContent(
                sendBirdMessage.timestamp,
                listOf(
                    MessageElement(
                        type,
                        sendBirdMessage.content
                    )
                )
            )
            val unsentMessage = createUnsentMessage(
                content,
                messageContent,
                room,
                sendBirdUser!!.toChatUser(),
                chatResources
            )

            // The message is cached and broadcast before the network call, so listeners receive it
            // even if the send later fails; onSendMessageError gets this same object.
            cacheNewUnsentMessage(unsentMessage)
            notifyNewMessageReceived(unsentMessage, eventRunner)

            channels[roomId]?.run channel@{
                val messageParams = UserMessageParams(content)
                    .setData(GsonUtils.mapper.toJson(sendBirdMessage))
                // Every user in the channel's member list is set as mentioned.
                sendUserMessage(messageParams.setMentionedUserIds(members.map { it.userId }),
                    object : SendUserMessageHandler {
                        override fun onSent(
                            message: UserMessage?,
                            ex: SendBirdException?
                        ) {
                            ex?.let {
                                onSendMessageError(
                                    it,
                                    unsentMessage,
                                    eventRunner,
                                    onError
                                )
                            } ?: run {

                                // On success, the server's message is announced, then onResult
                                // runs, then the optimistic copy is removed by its timestamp and
                                // the room is marked read.
                                notifyNewMessageReceived(
                                    message!!.toChatMessage(
                                        this@channel,
                                        chatResources,
                                        currentUser
                                    ), eventRunner
                                )
                                onResult()
                                removeCachedUnsentMessage(roomId, unsentMessage.timestamp)
                                markRoomAsRead(roomId, message.messageId.toString())
                            }
                        }
                    })
            } ?: onSendMessageError(
                IllegalStateException("before sending messages you must be subscribed"),
                unsentMessage,
                eventRunner,
                onError
            )
        } else {
            onError(IllegalStateException("before sending messages you must be connected"))
        }
    }

    override fun setUserStartedTyping(
        roomId: String,
        onError: (error: Throwable) -> Unit,
        onResult: () -> Unit
    ) {

        channels[roomId]?.apply {
            // When the channel's isTyping is already true, neither callback runs and the timer is
            // left alone. An uncached room reports onError.
            if (!isTyping) {
                startTyping()
                onResult()
                startTypingStatusTimer(roomId)
            }
        } ?: onError(IllegalStateException("before setting typing status you must be subscribed"))
    }

    private fun startTypingStatusTimer(roomId: String) {
        // Stops any running timer first, so endTyping fires STOP_TYPING_TIMEOUT_MILLIS (1000 ms)
        // after the latest start rather than the first.
        typingStatusTimer?.stop()

        // A stopped timer that has not finished is restarted instead of being replaced
        if (typingStatusTimer == null || typingStatusTimer?.isFinished == true) {
            typingStatusTimer = TimeoutTimer(STOP_TYPING_TIMEOUT_MILLIS) {
                channels[roomId]?.endTyping()
            }
        }

        typingStatusTimer?.start()
    }

    /**
     * Rebuilt from the cache on each read, so it reflects rooms added by fetches, subscriptions
     * and channel events.
     */
    override val availableRooms
        get() = channels.mapValues { it.value.toChatRoom() }.values.toList()

    private val connectionHandler = object : ConnectionHandler {
        override fun onReconnectStarted() {

        }

        override fun onReconnectSucceeded() {

            // The room list is reloaded before listeners hear onReconnected. A reload failure is
            // handled the same way as a failed reconnect.
            fetchAllUserRooms(
                { onReconnectFailed() },
                {
                    channels
                        .keys
                        .forEach { key ->
                            notifyRoomListeners(key, eventRunner) {
                                it.onReconnected.invoke()
                            }
                        }
                })
        }

        override fun onReconnectFailed() {

            // Disconnect clears the handlers and the shared instance but not channels, so every
            // cached room's listeners still receive the error below.
            disconnect({}, {})
            channels
                .keys
                .forEach { roomID ->
                    notifyRoomListeners(roomID, eventRunner) {
                        it.onError(Exception("Reconnection failed"))
                    }
                }
        }
    }

    /**
     * Each event first stores the received group channel in channels by URL, then converts it and
     * notifies listeners through eventRunner.
     */
    private val globalChannelHandler = object : ChannelHandler() {

        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {

            // Only group channels are handled. Messages for cached rooms that have no listener
            // still update the cache.
            when (channel) {
                is GroupChannel -> {

                    channels[channel.url] = channel
                    notifyNewMessageReceived(
                        message.toChatMessage(
                            channel,
                            chatResources,
                            currentUser
                        ), eventRunner
                    )
                }
            }
        }

        override fun onReadReceiptUpdated(channel: GroupChannel) {

            channels[channel.url] = channel
            val receipts = channel.getReadStatus(true)
            // Builds one cursor entry per channel member from the read receipts, keyed by user id.
            val cursors = channel.members.associate { user ->
                user.userId to receipts[user.userId]?.let { it.toChatCursor(channel.url) }
            }
            @Suppress("UNCHECKED_CAST")
            notifyReadStatusUpdated(channel.url, cursors as Map<String, ChatCursor>, eventRunner)
        }

        override fun onTypingStatusUpdated(channel: GroupChannel) {

            channels[channel.url] = channel
            // A null typingUsers list sends nothing, while an empty one sends an empty member
            // list.
            channel.typingUsers?.apply {
                val typingMembers = toChatUsers()

                notifyRoomListeners(channel.url, eventRunner) {
                    it.onTypingMembersUpdated(
                        typingMembers
                    )
                }
            }
        }

        override fun onChannelChanged(channel: BaseChannel) {

            when (channel) {
                is GroupChannel -> {

                    channels[channel.url] = channel

                    val updatedRoom = channel.toChatRoom()
                    // Actionable states are saved before listeners get the updated room, so a
                    // listener that reads the repository sees the new states.
                    roomStatesRepository.setActionableStates(
                        updatedRoom.id,
                        HashMap(updatedRoom.actionableStates)
                    )

                    notifyRoomListeners(channel.url, eventRunner) { listeners ->
                        listeners.onRoomUpdated(
                            updatedRoom
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Shared manager; once it exists, getInstance ignores its arguments and returns it
         * unchanged.
         */
        private var instance: SendBirdManager? = null
        fun getInstance(
            chatLocalRepository: ChatLocalRepository,
            externalLogger: ExternalLogger?,
            eventRunner: ThreadRunner,
            chatTokenProvider: ChatTokenProvider,
            roomStatesRepository: RoomStatesDataSource,
            chatResources: ChatResources
        ): SendBirdManager {
            if (instance == null) {
                instance = SendBirdManager(
                    chatLocalRepository,
                    externalLogger,
                    eventRunner,
                    chatTokenProvider,
                    roomStatesRepository,
                    chatResources
                )
            }
            return instance!!
        }

        /**
         * Called from disconnect; the next getInstance call constructs a new manager.
         */
        fun destroyInstance() {
            instance = null
        }
    }
}
