/*
 * Shows one chat room as a reversed message list and acts as the view side of a presenter
 * contract. onCreateView restores the room identifiers, builds the presenter, the pagination
 * listener, the adapter and the input callbacks. It then either replays messages kept in the
 * ViewModel or asks the presenter to start fresh. The presenter then drives the screen through the
 * show, hide and update callbacks, which change the adapter and switch visibility between
 * progress, placeholder, list and input. Lifecycle hooks forward foreground and background
 * changes, save state into the ViewModel, unregister the connection listener and detach the
 * presenter.
 */
package com.evtenix.chat.ui.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evtenix.chat.core.utils.InternetConnection
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.databinding.FragmentChatBinding
import com.evtenix.chat.ui.presentation.adapter.ChatMessagesAdapter
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.ChatViewModel
import com.evtenix.chat.ui.util.OnRetryLoadListener
import com.evtenix.chat.ui.util.pagedlist.PaginationScrollListener
import com.google.android.material.snackbar.Snackbar

/**
 * The three constructor values are only held in fields. onSaveInstanceState writes them to the
 * bundle and onCreateView reads them back, so they survive recreation by that path.
 */
class ChatFragment(
    private var roomId: String? = null,
    private var origin: String? = null,
    private var chatProvider: String? = null
) : Fragment(), ChatContract.View, OnRetryLoadListener {

    /**
     * The keys are shared by onSaveInstanceState, which writes them, and onCreateView, which reads
     * them.
     */
    companion object Factory {
        private const val CHAT_ROOM_ID = "chat_room_id"
        private const val CHAT_OPENED_FROM = "chat_opened_from"
        private const val CHAT_PROVIDER = "chat_provider"

        @JvmStatic fun newInstance(roomId: String, origin: String, chatProvider: String): ChatFragment {
            return ChatFragment(roomId, origin, chatProvider)
        }
    }

    /**
     * Nullable, so every view callback below reaches widgets through safe calls and does nothing
     * when binding is null.
     */
    private var binding: FragmentChatBinding? = null

    /**
     * Created once per fragment instance, so setupAdapter attaches the same adapter again each
     * time the view is created.
     */
    private val messagesAdapter = ChatMessagesAdapter()

    private lateinit var presenter: ChatContract.Presenter

    /**
     * Scoped to this fragment through ViewModelProvider(this). It keeps currentMessages and
     * finalPageReached so a recreated view can restore the list instead of loading it again.
     */
    private var viewModel: ChatViewModel? = null

    private lateinit var messagesLayoutManager: LinearLayoutManager

    /**
     * Needs both the layout manager and the presenter, so it can only be built after both exist in
     * onCreateView.
     */
    internal lateinit var paginationScrollListener: PaginationScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChatBinding.inflate(inflater, container, false)

        // On recreation the bundle values replace the constructor values, and the !! makes a
        // missing key throw.
        savedInstanceState?.run {
            roomId = getString(CHAT_ROOM_ID)!!
            origin = getString(CHAT_OPENED_FROM)!!
            chatProvider = getString(CHAT_PROVIDER)!!
        }

        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        // roomId, origin and chatProvider must be non-null by now, either from the constructor or
        // the bundle, or the !! throws.
        presenter = ChatContract.Presenter.create(roomId!!, origin!!, chatProvider!!)

        // Attached before setupAdapter and initialize/restore, so callbacks the presenter makes
        // during those calls already reach this view.
        presenter.attachView(this)

        messagesLayoutManager = LinearLayoutManager(context)
        paginationScrollListener = PaginationScrollListener(
            messagesLayoutManager,
            presenter,
            messagesAdapter
        )

        // Must run after paginationScrollListener is assigned, because setupAdapter adds it to the
        // list.
        setupAdapter()
        setupChatInput()

        // A non-empty message list in the ViewModel means the view was recreated, so the presenter
        // restores those messages and the final-page flag. Otherwise it loads from scratch.
        if (!viewModel!!.currentMessages.isNullOrEmpty()) {
            presenter.restore(viewModel!!.currentMessages, viewModel!!.finalPageReached)
        } else {
            presenter.initialize()
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration only happens on API 21 and above. onDestroyView calls unregisterListener
        // whenever binding is non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding?.let {
                InternetConnection.registerListener(
                    activity!! as ComponentActivity,
                    it.connectionStatusView
                )
            }
        }
    }

    /**
     * The adapter exists from construction, so this can be called before the view is created. The
     * default of null is passed straight to the adapter.
     */
    fun setActionsListener(actionsListener: ((action: String, title: String, value: String) -> Unit)? = null) {
        messagesAdapter.setActionsListener(actionsListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CHAT_ROOM_ID, roomId)
        outState.putString(CHAT_OPENED_FROM, origin)
        outState.putString(CHAT_PROVIDER, chatProvider)
        // The presenter writes its state into the ViewModel here, and onCreateView reads it back.
        if (viewModel != null) presenter.saveState(viewModel!!)
    }

    private fun setupChatInput() {
        binding?.chatInput?.run {
            onCustomActionButtonClicked { presenter.onCustomActionButtonClicked() }
            onCameraButtonClicked { presenter.onCameraButtonClicked() }
            onSendButtonClicked { message -> presenter.onSendButtonClicked(message) }
            onTyping { presenter.startTyping() }
        }
    }

    private fun setupAdapter() {
        // With reverseLayout and stackFromEnd, adapter position 0 sits at the bottom of the
        // screen. That is why scrollToPosition(0) elsewhere moves to the bottom.
        messagesLayoutManager.reverseLayout = true
        messagesLayoutManager.stackFromEnd = true
        messagesAdapter.listenerRetryLoadLoader = this
        messagesAdapter.setMessagesListener(presenter)
        binding?.chatMessages?.let { messagesListView ->
            messagesListView.layoutManager = messagesLayoutManager
            messagesListView.adapter = messagesAdapter
            messagesListView.addOnScrollListener(paginationScrollListener)
            (messagesListView.itemAnimator as SimpleItemAnimator).apply {
                // Zero durations make item changes and moves apply without animation.
                changeDuration = 0
                moveDuration = 0
            }
            // Keep the visible messages in place when the list shrinks (e.g. keyboard shown)
            messagesListView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom) {
                    // Pagination is switched off around the programmatic scroll so it cannot
                    // trigger a page load. Example: bottom shrinking from 1800 to 1200 scrolls the
                    // list by 600 pixels.
                    paginationScrollListener.disable()
                    messagesListView.scrollBy(0, (oldBottom - bottom))
                    paginationScrollListener.enable()
                }
            }
        }
    }

    override fun clearText() {
        binding?.chatInput?.clearText()
    }

    override fun showCustomMenuView() {
        Toast.makeText(context, "onCustomActionButtonClicked", Toast.LENGTH_SHORT).show()
    }

    override fun openCameraView() {
        Toast.makeText(context, "onCameraButtonClicked", Toast.LENGTH_SHORT).show()
    }

    /**
     * The snackbar is shown only while an activity and a binding exist, since its colour comes
     * from the activity context.
     */
    override fun showErrorSendingMessage() {
        activity?.let {
            binding?.let { binding ->
                val snack = Snackbar.make(
                    binding.chatContainer,
                    R.string.ERROR_SENDING_MESSAGE,
                    Snackbar.LENGTH_SHORT
                )
                snack.view.setBackgroundColor(
                    ContextCompat.getColor(it,
                        R.color.write_message_field
                    )
                )
                snack.show()
            }
        }
    }

    override fun showTypingUserIndicator() {
        messagesAdapter.showUserTypingIndicator()
        moveToFirstItemIfNeeded()
    }

    override fun hideTypingUserIndicator() {
        messagesAdapter.hideUserTypingIndicator()
    }

    override fun moveToFirstItemIfNeeded() {
        // Scrolls only when the first visible position is 0 or 1, or -1 when nothing is laid out.
        // Example: position 5 gives 4, which is greater than 0, so a user reading older messages
        // stays where they are. The scroll is posted so it runs after pending adapter changes, and
        // pagination is disabled around it.
        if (messagesLayoutManager.findFirstVisibleItemPosition() - 1 <= 0) {
            binding?.chatMessages?.let {
                it.post {
                    paginationScrollListener.disable()
                    messagesLayoutManager.scrollToPosition(0)
                    paginationScrollListener.enable()
                }
            }
        }
    }

    override fun hideLoadMoreErrorView() {
        messagesAdapter.removeItemError()
    }

    override fun showLoadMoreErrorView(rawErrorMessage: String?) {
        Toast.makeText(context, getErrorMessage(rawErrorMessage), Toast.LENGTH_SHORT).show()
        messagesAdapter.addItemError()
    }

    /**
     * Always returns the same paragraph string, whatever argument is passed.
     */
    private fun getErrorMessage(rawErrorMessage: String?): String {
        return getString(R.string.CHAT_NOT_AVAILABLE_PARAGRAPH)
    }

    override fun hideLoadMoreProgressView() {
        messagesAdapter.removeItemLoading()
    }

    override fun showLoadMoreProgressView() {
        messagesAdapter.addItemLoading()
    }

    override fun showMessageList(messages: List<ChatMessageModel>) {
        showMessagesView()
        // The list is copied into a new ArrayList before the adapter receives it.
        messagesAdapter.addAllContentItems(ArrayList(messages))
    }

    override fun onRetryLoad() {
        presenter.onRetryLoadItems()
    }

    override fun showNewMessage(message: ChatMessageModel) {
        // When the first message arrives into an empty adapter, the list becomes visible, for
        // example after showEmptyView.
        if (messagesAdapter.itemCount == 0) showMessagesView()
        val index = messagesAdapter.addNewMessage(message)
        // Clears the read status of the entry right after the inserted one in adapter order.
        // removeUnsentMessage and updateUnsentMessage do the same with their returned index.
        messagesAdapter.clearReadStatusByIndex(index + 1)
        moveToFirstItemIfNeeded()
    }

    override fun showNewMessages(newMessages: List<ChatMessageModel>) {
        binding?.chatMessages?.let {
            // Posted to the list's queue so the batch is added outside the current layout pass.
            it.post {
                messagesAdapter.addNewMessages(newMessages)
                moveToFirstItemIfNeeded()
            }
        }
    }

    override fun removeUnsentMessage(message: ChatMessageModel) {
        val index = messagesAdapter.removeUnsentMessage(message)
        messagesAdapter.clearReadStatusByIndex(index + 1)
    }

    override fun updateVisibleActionableElements() {
        binding?.chatMessages?.let { messages ->
            messages.post {
                // Only the range currently laid out is refreshed, from the first visible position
                // to the last.
                messagesAdapter.notifyVisibleItemsChanged(
                    messagesLayoutManager.findFirstVisibleItemPosition(),
                    messagesLayoutManager.findLastVisibleItemPosition()
                )
            }
        }
    }

    override fun updateUnsentMessage(message: ChatMessageModel) {
        val index = messagesAdapter.updateUnsentMessage(message)
        messagesAdapter.clearReadStatusByIndex(index + 1)
        moveToFirstItemIfNeeded()
    }

    override fun updateMessage(message: ChatMessageModel) {
        binding?.chatMessages?.let { messages ->
            messages.post {
                messagesAdapter.updateMessage(message)
                moveToFirstItemIfNeeded()
            }
        }
    }

    override fun setCurrentDraftMessage(currentDraftMessage: String) {
        binding?.chatInput?.setText(currentDraftMessage)
    }

    override fun getCurrentDraftMessage(): String {
        return binding?.chatInput?.getText() ?: ""
    }

    override fun onDestroyView() {
        binding?.run {
            // The connection listener is removed before super.onDestroyView, while the binding's
            // views still exist.
            InternetConnection.unregisterListener(connectionStatusView)
        }
        presenter.removeChatRoomListener()
        super.onDestroyView()
    }

    override fun onStart() {
        presenter.onMoveToForeground()
        super.onStart()
    }

    override fun onStop() {
        presenter.onMoveToBackground()
        super.onStop()
    }

    override fun onDestroy() {
        // Paired with attachView in onCreateView, but done at fragment destruction rather than
        // view destruction.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The error state hides progress, list and input, and shows the placeholder with a title and a
     * retry button.
     */
    override fun showErrorView(rawErrorMessage: String?) {
        binding?.run {
            layoutPlaceholder.run {
                textTitlePlaceholder.setText(R.string.CHAT_NOT_AVAILABLE_TITLE)
                textParagraphPlaceholder.text = getErrorMessage(rawErrorMessage)
                buttonPlaceholder.setText(R.string.RETRY_BUTTON)
                textTitlePlaceholder.visibility = View.VISIBLE
                buttonPlaceholder.visibility = View.VISIBLE
                root.visibility = View.VISIBLE
            }
            chatProgress.visibility = View.GONE
            chatMessages.visibility = View.GONE
            chatInput.visibility = View.GONE
        }
    }

    /**
     * The empty state keeps the input visible and hides the button, so a first message can be
     * sent. It leaves the list's visibility unchanged.
     */
    override fun showEmptyView() {
        binding?.run {
            layoutPlaceholder.run {
                textParagraphPlaceholder.text = getString(R.string.CHAT_EMPTY_PARAGRAPH)
                textTitlePlaceholder.text = getString(R.string.CHAT_EMPTY_TITLE)
                textTitlePlaceholder.visibility = View.VISIBLE
                buttonPlaceholder.visibility = View.GONE
                root.visibility = View.VISIBLE
            }
            chatProgress.visibility = View.GONE
            chatInput.visibility = View.VISIBLE
        }
    }

    /**
     * Hides every other area so only the spinner shows while loading.
     */
    override fun showProgressView() {
        binding?.run {
            layoutPlaceholder.root.visibility = View.GONE
            chatMessages.visibility = View.GONE
            chatInput.visibility = View.GONE
            chatProgress.visibility = View.VISIBLE
        }
    }

    override fun showMessagesView() {
        binding?.run {
            chatProgress.visibility = View.GONE
            chatInput.visibility = View.VISIBLE
            layoutPlaceholder.root.visibility = View.GONE
            chatMessages.visibility = View.VISIBLE
        }
    }

    override fun scrollMessagesTo(messageId: String) {
        // Pagination is paused during the jump. indexOf returning -1 means the id is absent, and
        // then no scroll happens.
        paginationScrollListener.disable()
        messagesAdapter.indexOf(messageId)
            .let { if (it != -1) messagesLayoutManager.scrollToPosition(it) }
        paginationScrollListener.enable()
    }

    override fun showUnreadMessagesView(lastReadMessagePosition: Int) {
        // The position is handed straight to the adapter, which inserts the unread marker item.
        messagesAdapter.addUnreadMessagesItem(lastReadMessagePosition)
    }
}
