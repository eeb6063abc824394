/*
 * Binds a paged list item that holds a chat message to its ChatMessageView, passing on the
 * listeners given at construction.
 */
package com.evtenix.chat.ui.presentation.adapter

import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.util.BaseViewHolder
import com.evtenix.chat.ui.util.MessagesListener
import com.evtenix.chat.ui.util.pagedlist.PagedItem
import com.evtenix.chat.ui.widget.ChatMessageView

class ChatMessageViewHolder(
  private val messageView: ChatMessageView,
  private val messagesListener: MessagesListener?,
  private val actionsListener: ((action: String, title: String, value: String) -> Unit)?
) : BaseViewHolder<PagedItem<Any>>(messageView) {

  override fun bind(item: PagedItem<Any>) {
    messageView.messagesListener = messagesListener
    // content must be a non-null ChatMessageModel. A null value throws NullPointerException, and
    // any other type throws ClassCastException.
    messageView.bind(item.content!! as ChatMessageModel, actionsListener)
  }
}
