/*
 * A single chat message row. It hosts a vertical RecyclerView of message elements, filled by
 * ChatElementsAdapter, with a delivery status line underneath. bind stores the message, passes it
 * and the action callback to the adapter, and chooses one of three status states. The error icon
 * opens a popup menu whose retry and delete items report the most recently bound message to
 * messagesListener, so bind has to have run before the icon can be tapped.
 */
package com.evtenix.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.adapter.ChatElementsAdapter
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.util.MessagesListener
import com.evtenix.chat.ui.util.ViewUtils

class ChatMessageView : FrameLayout {

    private lateinit var recyclerViewElements: RecyclerView
    private lateinit var iconError: View
    private lateinit var textStatus: TextView
    private lateinit var textReadTime: TextView
    private lateinit var elementsLayoutManager: LinearLayoutManager
    /**
     * The first constructor can swap in a pool passed by the caller, so element views can be
     * shared between several message views that receive the same pool.
     */
    private var viewPool: RecycledViewPool = RecycledViewPool()
    private val adapter = ChatElementsAdapter()
    /**
     * This is assigned in bind. Choosing a menu item before any bind would hit an uninitialized
     * lateinit property.
     */
    private lateinit var currentMessage: ChatMessageModel

    /**
     * While this is null, the retry and delete menu items do nothing.
     */
    var messagesListener: MessagesListener? = null

    constructor(
        context: Context,
        recycledPool: RecycledViewPool = RecycledViewPool()
    ) : super(context) {
        viewPool = recycledPool
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        inflate(context, R.layout.view_chat_message, this)

        // Adds an 8dp bottom gap under each message; the pixel value from ViewUtils.dpToPx is
        // truncated by toInt.
        setPadding(0, 0, 0, ViewUtils.dpToPx(8, resources).toInt())

        recyclerViewElements = findViewById(R.id.recycleView_chat_message_elements)
        iconError = findViewById(R.id.errorIcon)
        textStatus = findViewById(R.id.statusText)
        textReadTime = findViewById(R.id.readTimeText)

        iconError.setOnClickListener { onIconErrorClicked(it) }
        // The shared pool and the layout manager are set before the adapter is attached.
        recyclerViewElements.setRecycledViewPool(viewPool)
        elementsLayoutManager = LinearLayoutManager(context)
        recyclerViewElements.layoutManager = elementsLayoutManager
        recyclerViewElements.isNestedScrollingEnabled = false
        recyclerViewElements.adapter = adapter
    }

    private fun onIconErrorClicked(view: View) {
        val menu = PopupMenu(context, view)
        menu.menuInflater.inflate(R.menu.message_options_menu, menu.menu)
        menu.setOnMenuItemClickListener {

            when (it.itemId) {
                R.id.retry_send_message -> messagesListener?.onRetrySendMessageClicked(
                    currentMessage
                )
                R.id.delete_message -> messagesListener?.onDeleteMessageClicked(currentMessage)
                else -> {
                }
            }

            // Every item, including unknown ids, is reported as handled.
            true
        }

        menu.show()
    }

    fun bind(
        message: ChatMessageModel,
        actionsListener: ((action: String, title: String, value: String) -> Unit)?
    ) {
        this.currentMessage = message
        this.adapter.actionsListener = actionsListener
        this.adapter.loadElements(message)

        // Read status needs both a non-null readTime and a message owned by the user.
        val shouldDisplayStatus = message.readTime != null && message.isOwner

        // A failure takes priority over the read status. For example, a failed owner message that
        // has a readTime shows only the error icon and the "not delivered" text.
        if (message.hasFailed) {
            iconError.visibility = View.VISIBLE
            textStatus.visibility = View.VISIBLE
            textReadTime.visibility = View.GONE
            textStatus.text = resources.getString(R.string.NOT_DELIVERED_CHAT_MESSAGE_STATUS)
        } else if (shouldDisplayStatus) {
            iconError.visibility = View.GONE
            textStatus.visibility = View.VISIBLE
            textReadTime.visibility = View.VISIBLE
            textReadTime.text = message.readTime
            textStatus.text = resources.getString(R.string.READ_MESSAGE_STATUS)
        } else {
            iconError.visibility = View.GONE
            textStatus.visibility = View.GONE
            textReadTime.visibility = View.GONE
        }
    }

}
