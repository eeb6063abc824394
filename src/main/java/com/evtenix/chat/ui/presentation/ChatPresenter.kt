/*
 * Runs one chat room screen. It subscribes to the room with a fixed set of listener callbacks,
 * loads older messages page by page into a newest-first list, and sends message models to
 * whichever view is attached. initialize sets the open-chat tracking flag, restores the draft and
 * calls loadMoreItems, which subscribes first and fetches a page only after that succeeds. Live
 * callbacks put new messages at the head, match the user's own unsent copies by timestamp, mark
 * the room read, and debounce cursor updates so the newest sent message can show a read time.
 * Going to the background saves the draft and drops the listeners. Coming back to the foreground
 * resubscribes and adds only messages newer than the current head.
 */
package com.evtenix.chat.ui.presentation

import com.evtenix.chat.core.analytics.ChatAnalytics
import com.evtenix.chat.core.data.ExternalLogger
import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.ChatResources
import com.evtenix.chat.core.data.states.RoomStatesProvider
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.domain.model.ChatCursor
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatRoom
import com.evtenix.chat.core.domain.model.ElementType
import com.evtenix.chat.core.domain.usecase.FetchMessagesUseCase
import com.evtenix.chat.core.domain.usecase.FetchRoomUseCase
import com.evtenix.chat.core.domain.usecase.GetCursorUseCase
import com.evtenix.chat.core.domain.usecase.GetDraftMessageUseCase
import com.evtenix.chat.core.domain.usecase.GetMembersCursorsUseCase
import com.evtenix.chat.core.domain.usecase.MarkRoomAsReadUseCase
import com.evtenix.chat.core.domain.usecase.RemoveChatRoomListenerUseCase
import com.evtenix.chat.core.domain.usecase.RemoveUnsentMessageUseCase
import com.evtenix.chat.core.domain.usecase.SaveDraftMessageUseCase
import com.evtenix.chat.core.domain.usecase.SendImageMessageUseCase
import com.evtenix.chat.core.domain.usecase.SendSimpleMessageUseCase
import com.evtenix.chat.core.domain.usecase.SetUserStartedTypingUseCase
import com.evtenix.chat.core.domain.usecase.SubscribeToRoomUseCase
import com.evtenix.chat.core.listener.ChatRoomListeners
import com.evtenix.chat.core.utils.Util
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.ChatViewModel
import com.evtenix.chat.ui.presentation.model.TextElementModel
import com.evtenix.chat.ui.presentation.model.toChatMessageModel
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

/**
 * roomId scopes every use-case call, and user.id decides which messages count as the current
 * user's own.
 */
class ChatPresenter(
    internal val roomId: String,
    private val chatProvider: String,
    internal val openedFrom: String,
    internal val chatResources: ChatResources,
    internal val analytics: ChatAnalytics?,
    private val roomStatesProvider: RoomStatesProvider,
    private val subscribeUseCase: SubscribeToRoomUseCase,
    internal val externalLogger: ExternalLogger?,
    private val saveDraftMessageUseCase: SaveDraftMessageUseCase,
    private val getDraftMessageUseCase: GetDraftMessageUseCase,
    internal val user: ChatAuthenticatorUser,
    private val removeChatRoomListenerUseCase: RemoveChatRoomListenerUseCase,
    internal val fetchMessagesUseCase: FetchMessagesUseCase,
    private val sendTextMessageUseCase: SendSimpleMessageUseCase,
    private val sendImageMessageUseCase: SendImageMessageUseCase,
    private val setUserStartedTypingUseCase: SetUserStartedTypingUseCase,
    private val getCursorUseCase: GetCursorUseCase,
    private val getMembersCursorsUseCase: GetMembersCursorsUseCase,
    private val markRoomAsReadUseCase: MarkRoomAsReadUseCase,
    private val fetchRoomUseCase: FetchRoomUseCase,
    private val removeCachedUnsentMessageUseCase: RemoveUnsentMessageUseCase
) : ChatContract.Presenter {

    /**
     * While true, subscribeToRoom ignores further calls, so their callbacks never run. It is
     * cleared when a subscription completes or fails, and when the screen moves to the background.
     */
    private var isSubscribing = false
    /**
     * Set by initialize and consumed by the first loadMoreItems whose subscription completes with
     * a room, so open-chat analytics is sent once for each initialize.
     */
    internal var trackOpenChatPending = false
    /**
     * Becomes true once a short page arrives. It then blocks loadMoreItems and
     * shouldLoadMoreItems, and it is carried through saveState and restore.
     */
    private var finalPageReached = false
    /**
     * Id of the oldest message in the last page set up, used as the anchor for the next fetch.
     * Null means no page has been loaded yet, which makes the progress and error views use their
     * full-screen form.
     */
    internal var lastFetchMessageId: String? = null
    /**
     * Refreshed after each subscription and each successful send, and replaced whenever
     * onRoomUpdated fires.
     */
    internal var room: ChatRoom? = null
    /**
     * True while a read time is shown on the newest sent message. It blocks shouldLoadMoreItems
     * from showing it again and is cleared by every incoming message.
     */
    internal var showingReadStatus = false
    internal var cursorTimer: TimerTask? = null

    internal var view: ChatContract.View? = null

    /**
     * Only CONTENT allows paging through shouldLoadMoreItems, and onMoveToForeground treats ERROR
     * specially.
     */
    internal var state = State.LOADING

    /**
     * Index 0 is the newest message. Live and foreground messages are inserted at the front, and
     * older pages are appended at the end.
     */
    internal var currentMessages = ArrayList<ChatMessage>()

    /**
     * Built once in init so that the same instance is used to subscribe and to remove the
     * listeners later.
     */
    private val listeners: ChatRoomListeners

    init {
        this.listeners = ChatRoomListeners(
            onNewMessage = fun(newMessage) {
                // A new message may replace the newest sent message, so any read time shown so far
                // no longer applies.
                showingReadStatus = false
                Util.log("onNewMessage $newMessage")
                var unsentRemovedOrUpdated = false
                // For the user's own messages, a pending unsent copy is looked up by timestamp. A
                // failed message, or a sent one whose copy is at index 0, replaces the copy in
                // place and is not inserted again. If the copy sits elsewhere, for example at
                // index 2, the copy is removed and the sent message is inserted at the head below.
                if (newMessage.isOwner(user.id)) {
                    val unsentMessageIndex = getUnsentMessageIndex(newMessage.timestamp)
                    unsentRemovedOrUpdated = newMessage.hasFailed || (newMessage.isSent && unsentMessageIndex == 0)
                    if (unsentRemovedOrUpdated) {
                        updateUnsentMessage(newMessage)
                    } else if (newMessage.isSent) {
                        removeUnsentMessage(
                            newMessage.toChatMessageModel(user.id, chatResources)
                        )
                    }
                }
                // Inserted only when it was not handled in place and does not equal one of the
                // newest entries. The room is then marked read up to it if it is sent.
                if (!unsentRemovedOrUpdated && !isDuplicated(newMessage)) {
                    currentMessages.add(0, newMessage)
                    setLastReadMessage(newMessage)
                    view?.showNewMessage(newMessage.toChatMessageModel(user.id, chatResources))
                }
            },
            onMembersCursorsUpdated = fun(membersCursors) {
                cursorTimer?.cancel()
                // Cursor updates are debounced, and each change cancels the pending task, so for a
                // burst of updates within 500 ms only the last one is evaluated. The Timer's thread
                // posts the work to the main thread, where the messages and the view are handled.
                cursorTimer = Timer().schedule(CURSOR_TIMER_DEBOUNCE) {
                    ChatInjector.provideUiRunner().run {
                        val firstSentMessage = getFirstSentMessage()
                        // Only the newest sent message can get a read time, and only when it is
                        // the user's own, no read time is showing yet, and every cursor is at or
                        // after its creation.
                        if (firstSentMessage == null || !shouldShowReadTime(firstSentMessage, membersCursors)) {
                            return@run
                        }

                        showingReadStatus = true
                        view?.updateMessage(firstSentMessage.toChatMessageModel(user.id, chatResources, getRoomReadTime(membersCursors)))
                    }
                }
            },
            onTypingMembersUpdated = fun(typingUsers) {
                // The view is only switched on or off; the typing users themselves are not passed
                // on.
                if (typingUsers.isEmpty()) {
                    view?.hideTypingUserIndicator()
                } else {
                    view?.showTypingUserIndicator()
                }
            },
            onRoomUpdated = fun(room) {
                this.room = room
                // A room with no actionable-state entry counts as having none.
                val hasActionableStates = roomStatesProvider.getActionableStates(room.id)?.isNotEmpty() ?: false
                if (hasActionableStates) {
                    view?.updateVisibleActionableElements()
                }
            },
            onError = fun(throwable) {
                externalLogger?.logException(throwable)
                Util.log("global onError $throwable")
            },
            onReconnected = fun() {
                // A reconnect is treated like returning to the foreground: the draft is restored,
                // the room resubscribed and newer messages prepended.
                onMoveToForeground()
            }
        )
    }

    /**
     * Returns the newest updatedAt among the non-null cursors, for example 250 from cursors at 100
     * and 250. It needs at least one non-null cursor. Both callers reach it only after
     * allMembersHaveRead passed, which guarantees at least two.
     */
    internal fun getRoomReadTime(membersCursors: Map<String, ChatCursor?>) =
        membersCursors.values
            .filterNotNull()
            .sortedByDescending { it.updatedAt }[0]
            .updatedAt

    internal fun shouldShowReadTime(
        message: ChatMessage,
        membersCursors: Map<String, ChatCursor?>
    ): Boolean = !showingReadStatus && message.isOwner(user.id)
        && allMembersHaveRead(message, membersCursors)

    /**
     * A map with one entry or none never counts as read. Every cursor must be non-null with
     * updatedAt not before createdAt, and an equal time counts as read.
     */
    private fun allMembersHaveRead(
        message: ChatMessage,
        membersCursors: Map<String, ChatCursor?>
    ): Boolean {
        if (membersCursors.size <= 1)
            return false

        for (entry in membersCursors.entries) {
            val updatedAt = entry.value?.updatedAt
            if (updatedAt == null || updatedAt < message.createdAt)
                return false
        }

        return true
    }

    /**
     * Keeps the message at the same position. Nothing happens if no unsent copy matches.
     */
    private fun updateUnsentMessage(message: ChatMessage) {
        val index = getUnsentMessageIndex(message.timestamp)
        if (NO_POSITION != index) {
            currentMessages[index] = message
            view?.updateUnsentMessage(message.toChatMessageModel(user.id, chatResources))
        }
    }

    /**
     * Matches by the model's timestamp against unsent entries only, so a sent message with the
     * same timestamp stays.
     */
    private fun removeUnsentMessage(message: ChatMessageModel) {
        val index = getUnsentMessageIndex(message.timestamp)
        if (NO_POSITION != index) {
            currentMessages.removeAt(index)
            view?.removeUnsentMessage(message)
        }
    }

    /**
     * Returns the first unsent entry whose timestamp is exactly equal, or NO_POSITION.
     */
    private fun getUnsentMessageIndex(messageTimestamp: Double): Int {
        var index = 0
        currentMessages.forEach { cachedMessage ->
            if (!cachedMessage.isSent && cachedMessage.timestamp == messageTimestamp) {
                return index
            }
            ++index
        }
        return NO_POSITION
    }

    /**
     * Because the list is newest-first, this finds the newest sent message created at or before
     * the timestamp. With a cursor at 500 and sent messages created at 700, 450 and 300, it
     * returns the one at 450.
     */
    private fun getMessageFromTimestamp(timestamp: Long): ChatMessage? {
        for (message in currentMessages) {
            if (message.isSent && message.createdAt.time <= timestamp) {
                return message
            }
        }
        return null
    }

    private fun isDuplicated(message: ChatMessage): Boolean {
        if (currentMessages.isEmpty()) {
            return false
        }

        // Only a window of the newest DUPLICATION_CHECK_OFFSET entries at the start of the list is
        // checked, since the list is newest-first. Equality is decided by ChatMessage.equals.
        val messagesToCheck = if (currentMessages.size > DUPLICATION_CHECK_OFFSET) {
            currentMessages.subList(
                fromIndex = 0,
                toIndex = DUPLICATION_CHECK_OFFSET
            )
        } else {
            currentMessages
        }

        return messagesToCheck.contains(message)
    }

    /**
     * Null and unsent messages are ignored, so only a sent message's id moves the read marker.
     */
    internal fun setLastReadMessage(lastReadMessage: ChatMessage?) {
        lastReadMessage?.let {
            if (it.isSent) {
                markRoomAsReadUseCase.execute(MarkRoomAsReadUseCase.Params(roomId, it.id))
            }
        }
    }

    override fun attachView(view: ChatContract.View) {
        this.view = view
    }

    override fun saveState(viewModel: ChatViewModel) {
        viewModel.currentMessages = this.currentMessages
        viewModel.finalPageReached = finalPageReached
    }

    /**
     * The restored list is set up only after subscribing succeeds. lastFetchMessageId is set to
     * its oldest id first, so setupMessages treats it as a later page: no first-page read time, no
     * scroll, and load-more progress handling. The saved finalPageReached then overrides what
     * setupMessages worked out. If a subscription is already running, nothing is restored.
     */
    override fun restore(currentMessages: ArrayList<ChatMessage>, finalPageReached: Boolean) {
        subscribeToRoom(
            onCompleted = {
                lastFetchMessageId = currentMessages.lastOrNull()?.id
                setupMessages(currentMessages)
                this.finalPageReached = finalPageReached
            },
            onError = { throwable ->
                view?.showErrorView(throwable.message)
            }
        )
    }

    override fun startTyping() {
        // The completion result is ignored.
        setUserStartedTypingUseCase.execute(roomId, onComplete = {})
    }

    override fun onSendButtonClicked(message: String) {
        // The input is cleared even for empty text. Only an empty string is skipped, so whitespace
        // is still sent.
        view?.clearText()
        if (message.isNotEmpty()) {
            doSendMessage(message)
        }
    }

    override fun onCameraButtonClicked() {
    }

    /**
     * Nothing is added to currentMessages here. On success the room is refreshed before tracking
     * so the event uses its current name, and failures are logged and reported to the view.
     */
    private fun doSendMessage(message: String) {
        sendTextMessageUseCase.execute(
            params = SendSimpleMessageUseCase.Params(roomId, message),
            onError = { throwable ->
                externalLogger?.logException(throwable)
                view?.showErrorSendingMessage()
            },
            onComplete = {
                updateCurrentRoom()
                analytics?.trackSendChatMessage(
                    room?.name ?: ROOM_NOT_AVAILABLE,
                    ElementType.TEXT.asString(),
                    user.role
                )
            }
        )
    }

    override fun onCustomActionButtonClicked() {
        view?.showCustomMenuView()
    }

    override fun loadMoreItems() {
        if (finalPageReached) {
            return
        }
        // Progress is shown before subscribing, full-screen or load-more depending on
        // lastFetchMessageId.
        showProgressView()
        subscribeToRoom(
            onCompleted = {
                updateCurrentRoom()
                room?.let {
                    // Runs only when the refreshed room is not null, so the flag stays set until a
                    // room is available.
                    if (trackOpenChatPending) {
                        trackOpenChatPending = false
                        analytics?.trackOpenChat(it.name ?: ROOM_NOT_AVAILABLE, openedFrom, user.role)
                    }
                }
                fetchMessagesUseCase.execute(
                    params = FetchMessagesUseCase.Params(roomId, lastFetchMessageId, true),
                    onCompleted = { messages ->
                        setupMessages(messages)
                        setLastReadMessage(getFirstSentMessage())
                    },
                    onError = { throwable ->
                        externalLogger?.logException(throwable)
                        Util.log("fetchMessages onError $throwable")
                        showErrorView(throwable.message)
                    }
                )
            },
            onError = { throwable ->
                view?.showErrorView(throwable.message)
            }
        )
    }

    /**
     * Skips unsent entries at the head, so the result is the newest message that has been sent.
     */
    private fun getFirstSentMessageIndex(): Int {
        var index = 0
        currentMessages.forEach { message ->
            if (message.isSent) {
                return index
            }
            index++
        }
        return NO_POSITION
    }

    internal fun getFirstSentMessage(): ChatMessage? {
        val firstSentMessageIndex = getFirstSentMessageIndex()
        if (NO_POSITION != firstSentMessageIndex) {
            return currentMessages[firstSentMessageIndex]
        }
        return null
    }

    internal fun updateCurrentRoom() {
        room = fetchRoomUseCase.execute(roomId)
    }

    private fun hideProgressView() {
        state = State.CONTENT
        // With no page loaded, the whole message list is revealed. Otherwise only the load-more
        // spinner is hidden.
        if (lastFetchMessageId.isNullOrEmpty()) {
            view?.showMessagesView()
        } else {
            view?.hideLoadMoreProgressView()
        }
    }

    internal fun showErrorView(errorMessage: String?) {
        state = State.ERROR
        // Before any page is loaded, the error takes the full screen. After that it appears as a
        // load-more error under the list.
        if (lastFetchMessageId.isNullOrEmpty()) {
            view?.showErrorView(errorMessage)
        } else {
            view?.hideLoadMoreProgressView()
            view?.showLoadMoreErrorView(errorMessage)
        }
    }

    private fun showProgressView() {
        state = State.LOADING
        if (lastFetchMessageId.isNullOrEmpty()) {
            view?.showProgressView()
        } else {
            view?.showLoadMoreProgressView()
        }
    }

    internal fun setupMessages(messages: List<ChatMessage>) {
        // A page shorter than MESSAGES_PER_PAGE marks the end of history. If messages are already
        // shown and the page is empty, nothing else changes, including lastFetchMessageId.
        if (messages.size < ChatManager.MESSAGES_PER_PAGE || messages.isEmpty() && lastFetchMessageId != null) {
            finalPageReached = true
            if (currentMessages.isNotEmpty() && messages.isEmpty()) {
                return
            }
        }
        currentMessages.addAll(messages)
        // An empty page with an empty list shows the empty view instead of a list.
        if (messages.isEmpty()) {
            view?.showEmptyView()
        } else {
            val firstSentMessageIndex = getFirstSentMessageIndex()
            val membersCursors = getMembersCursorsUseCase.execute(roomId)
            // A read date is attached only on the first page, and only to the entry whose page
            // position equals the index of the newest sent message in the whole list.
            val chatMessages = messages.mapIndexed { index, message ->
                showingReadStatus = shouldShowReadTime(message, membersCursors)
                    && firstSentMessageIndex == index && lastFetchMessageId == null
                message.toChatMessageModel(
                    currentUserId = user.id,
                    chatResources = chatResources,
                    readDate = if (showingReadStatus) getRoomReadTime(membersCursors) else null
                )
            }
            view?.showMessageList(ArrayList(chatMessages))
            if (lastFetchMessageId == null) { // first page loaded: scroll to the last read message
                // Scrolls to the newest sent message that the user's own cursor covers, if there
                // is one.
                val cursor = getCursorUseCase.execute(roomId)
                getMessageFromTimestamp(cursor.updatedAt.time)?.id?.let {
                    view?.scrollMessagesTo(it)
                }
            }
            hideProgressView()
        }
        // Moves the anchor to the oldest message of this page, or back to null for an empty page.
        lastFetchMessageId = messages.lastOrNull()?.id
    }

    override fun initialize() {
        // The flag is set before loadMoreItems so the first successful subscription can send the
        // open-chat event.
        trackOpenChatPending = true
        restoreCurrentDraftMessage()
        loadMoreItems()
    }

    private fun restoreCurrentDraftMessage() {
        // Null and blank drafts leave the input as it is.
        getDraftMessageUseCase.execute(roomId)?.let { draftMessage ->
            if (draftMessage.isNotBlank()) {
                view?.setCurrentDraftMessage(draftMessage)
            }
        }
    }

    override fun removeChatRoomListener() {
        removeChatRoomListenerUseCase.execute(RemoveChatRoomListenerUseCase.Params(roomId, listeners))
    }

    override fun onRetryLoadItems() {
        view?.hideLoadMoreErrorView()
        loadMoreItems()
    }

    override fun onMoveToForeground() {
        restoreCurrentDraftMessage()

        // Runs after the subscription whether it succeeded or failed, with the error or null. In
        // both cases it then fetches the newest page.
        val onSubscribeFinished = { e: Throwable? ->
            if (state == State.ERROR) {
                // In ERROR state an error view is shown only when this subscription failed;
                // otherwise the view keeps its current content.
                if (e != null) {
                    view?.showErrorView(e.message)
                }
            } else if (currentMessages.isEmpty()) {
                view?.showEmptyView()
            } else {
                view?.showMessagesView()
            }
            fetchMessagesUseCase.execute(
                params = FetchMessagesUseCase.Params(roomId),
                onCompleted = { messages ->
                    val messagesToAdd = filterNewMessages(messages)

                    if (messagesToAdd.isNotEmpty()) {
                        if (currentMessages.isEmpty() && messagesToAdd.isNotEmpty()) {
                            view?.showMessagesView()
                        }
                        currentMessages.addAll(0, messagesToAdd)
                        setLastReadMessage(messagesToAdd.first())
                        view?.showNewMessages(ArrayList(messagesToAdd.map { it.toChatMessageModel(user.id, chatResources) }))
                    }
                }
            )
        }

        subscribeToRoom(onCompleted = { onSubscribeFinished(null) }, onError = { onSubscribeFinished(it) })
    }

    /**
     * Returns the entries of the page that come before the current head message, using equals.
     * With a head of M5 and a page [M8, M7, M6, M5, M4], it returns [M8, M7, M6]. If either list
     * is empty, or the head is not in the page, it returns nothing.
     */
    internal fun filterNewMessages(firstPageMessages: List<ChatMessage>): List<ChatMessage> {
        if (currentMessages.isEmpty() || firstPageMessages.isEmpty()) {
            return listOf()
        }

        val reference = currentMessages.first()
        val referenceIndex = firstPageMessages.indexOf(reference)
        return if (NO_POSITION == referenceIndex) {
            listOf()
        } else {
            firstPageMessages.subList(0, referenceIndex)
        }
    }

    override fun onMoveToBackground() {
        // Resetting the flag lets the next foreground subscription start even if an earlier one
        // never finished.
        isSubscribing = false
        saveCurrentDraft()
        removeChatRoomListener()
    }

    private fun subscribeToRoom(
        onCompleted: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        if (!isSubscribing) {
            isSubscribing = true
            // Full-screen progress is shown only when no messages are displayed. On success the
            // room is refreshed before the caller's callback runs.
            if (currentMessages.isEmpty()) {
                view?.showProgressView()
            }
            subscribeUseCase.execute(
                params = SubscribeToRoomUseCase.Params(roomId, listeners, chatProvider),
                onComplete = {
                    updateCurrentRoom()
                    isSubscribing = false
                    onCompleted?.invoke()
                },
                onError = { throwable ->
                    isSubscribing = false
                    Util.log("subscribe onError $throwable")
                    externalLogger?.logException(throwable)
                    onError?.invoke(throwable)
                }
            )
        }
    }

    override fun detachView() {
        // The draft is read from the view, so it must be saved before the view is cleared.
        saveCurrentDraft()

        removeChatRoomListener()

        view = null
    }

    private fun saveCurrentDraft() {
        // Without an attached view an empty draft is saved.
        val params = SaveDraftMessageUseCase.Params(roomId, view?.getCurrentDraftMessage() ?: "")
        saveDraftMessageUseCase.execute(params)
    }

    /**
     * Paging is allowed only after content has loaded, and never after the last page.
     */
    override fun shouldLoadMoreItems(): Boolean = state == State.CONTENT && !finalPageReached

    override fun onRetrySendMessageClicked(message: ChatMessageModel) {
        // Only a text first element is retried. Its cached and listed unsent copies are removed
        // and the text is sent as a new message. Other element types are ignored.
        when (val element = message.elements[0]) {
            is TextElementModel -> {
                removeCachedUnsentMessageUseCase.execute(
                    RemoveUnsentMessageUseCase.Params(
                        message.roomId,
                        message.timestamp
                    )
                )
                removeUnsentMessage(message)
                doSendMessage(element.value)
            }
            else -> {}
        }
    }

    override fun onDeleteMessageClicked(message: ChatMessageModel) {
        // Removes both the cached unsent copy and the list entry that matches the model's
        // timestamp.
        removeCachedUnsentMessageUseCase.execute(
            RemoveUnsentMessageUseCase.Params(
                message.roomId,
                message.timestamp
            )
        )
        removeUnsentMessage(message)
    }

    companion object {
        /**
         * Equals the -1 that indexOf returns for a missing item, which filterNewMessages relies
         * on.
         */
        private const val NO_POSITION = -1
        private const val ROOM_NOT_AVAILABLE = "room_not_available"
        /**
         * Number of newest entries compared when checking a live message for duplicates.
         */
        private const val DUPLICATION_CHECK_OFFSET = 4
        /**
         * Debounce delay for cursor updates, in milliseconds.
         */
        private const val CURSOR_TIMER_DEBOUNCE = 500L
    }

    enum class State {
        ERROR, LOADING, CONTENT
    }
}
