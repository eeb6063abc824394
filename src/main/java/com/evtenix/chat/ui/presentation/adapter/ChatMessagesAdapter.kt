package com.evtenix.chat.ui.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.TypingIndicatorModel
import com.evtenix.chat.ui.presentation.model.UnreadMessagesModel
import com.evtenix.chat.ui.util.BaseViewHolder
import com.evtenix.chat.ui.util.MessagesListener
import com.evtenix.chat.ui.util.pagedlist.PagedItem
import com.evtenix.chat.ui.util.pagedlist.PagedListAdapter
import com.evtenix.chat.ui.widget.ChatMessageView
import com.evtenix.chat.ui.widget.ChatTypingIndicatorView

/**
 * The chat's rows, newest first (the list is laid out reversed, so index 0 is at the bottom): the
 * messages, the typing indicator (always at index 0 while shown), the unread-messages separator and
 * the paging rows (loading, error) after the oldest message.
 */
class ChatMessagesAdapter : PagedListAdapter<Any>() {

    private var messagesListener: MessagesListener? = null
    private var actionsListener: ((action: String, title: String, value: String) -> Unit)? = null
    // Element views are shared between message rows.
    private val elementsViewPool = RecyclerView.RecycledViewPool()
    private val typingIndicator = TypingIndicatorModel()
    private val unreadMessages = UnreadMessagesModel()

    fun setMessagesListener(messagesListener: MessagesListener) {
        this.messagesListener = messagesListener
    }

    fun setActionsListener(actionsListener: ((action: String, title: String, value: String) -> Unit)?) {
        this.actionsListener = actionsListener
    }

    override fun getContentItemViewType(position: Int, item: PagedItem<Any>): Int =
        when (item.content) {
            is TypingIndicatorModel -> TYPE_TYPING_INDICATOR
            is UnreadMessagesModel -> TYPE_UNREAD_MESSAGES
            else -> ViewType.TYPE_CONTENT
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PagedItem<Any>> =
        when (viewType) {
            ViewType.TYPE_CONTENT -> ChatMessageViewHolder(
                ChatMessageView(parent.context, elementsViewPool),
                messagesListener,
                actionsListener
            )
            TYPE_TYPING_INDICATOR -> object : BaseViewHolder<PagedItem<Any>>(ChatTypingIndicatorView(parent.context)) {}
            TYPE_UNREAD_MESSAGES ->
                object : BaseViewHolder<PagedItem<Any>>(inflate(parent, R.layout.view_unread_messages_separator)) {}
            else -> super.onCreateViewHolder(parent, viewType)
        }

    fun showUserTypingIndicator() {
        if (indexOfContent { it === typingIndicator } == NO_POSITION) {
            addContentItem(0, typingIndicator)
        }
    }

    fun hideUserTypingIndicator() {
        remove(indexOfContent { it === typingIndicator })
    }

    /**
     * Adds the newest message below every other message (above the typing indicator) and returns
     * its index.
     */
    fun addNewMessage(message: ChatMessageModel): Int {
        val index = newestMessageIndex()
        addContentItem(index, message)
        return index
    }

    fun addNewMessages(newMessages: List<ChatMessageModel>) {
        addAllContentItems(newestMessageIndex(), ArrayList<Any>(newMessages))
    }

    /**
     * Only the newest own message shows when it was read: the one at index loses its read time.
     */
    fun clearReadStatusByIndex(index: Int) {
        val message = getItem(index)?.content as? ChatMessageModel ?: return
        if (message.readTime != null) {
            items[index].content = message.copy(readTime = null)
            notifyItemChanged(index)
        }
    }

    /**
     * Unsent messages have no server id yet, so they are found by their timestamp. Returns the
     * index the message had, or -1.
     */
    fun removeUnsentMessage(message: ChatMessageModel): Int {
        val index = indexOfUnsent(message.timestamp)
        remove(index)
        return index
    }

    fun updateUnsentMessage(message: ChatMessageModel): Int {
        val index = indexOfUnsent(message.timestamp)
        replace(index, message)
        return index
    }

    fun updateMessage(message: ChatMessageModel) {
        replace(indexOf(message.id), message)
    }

    fun indexOf(messageId: String): Int =
        indexOfContent { it is ChatMessageModel && it.id == messageId }

    fun notifyVisibleItemsChanged(firstVisiblePosition: Int, lastVisiblePosition: Int) {
        if (firstVisiblePosition != NO_POSITION && lastVisiblePosition >= firstVisiblePosition) {
            notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1)
        }
    }

    /**
     * Puts the unread-messages separator at the position (moving it when already shown).
     */
    fun addUnreadMessagesItem(lastReadMessagePosition: Int) {
        remove(indexOfContent { it === unreadMessages })
        addContentItem(minOf(lastReadMessagePosition, itemCount), unreadMessages)
    }

    private fun newestMessageIndex(): Int =
        if (indexOfContent { it === typingIndicator } == 0) 1 else 0

    private fun indexOfUnsent(timestamp: Double): Int =
        indexOfContent { it is ChatMessageModel && !it.isSent && it.timestamp == timestamp }

    private fun indexOfContent(predicate: (Any?) -> Boolean): Int =
        items.indexOfFirst { predicate(it.content) }

    private fun replace(index: Int, message: ChatMessageModel) {
        if (index != NO_POSITION) {
            items[index].content = message
            notifyItemChanged(index)
        }
    }

    companion object {
        private const val NO_POSITION = -1
        private const val TYPE_TYPING_INDICATOR = 5117
        private const val TYPE_UNREAD_MESSAGES = 5118
    }
}
