/*
 * Inflates the chat toolbar layout into the given container and binds a ChatToolbarComponentState
 * to the title, close button and call-request button. render can be called again with a new state,
 * and each call rebinds all listeners so they capture that state.
 */
package com.evtenix.shopper.android.ui.chatnew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.evtenix.shopper.android.R

class ChatToolbarComponent(
    container: ViewGroup
) {

    /**
     * Passing true attaches the inflated layout to container. inflate then returns container
     * itself, so the lazy lookups below search within it.
     */
    private val root: View =
        LayoutInflater.from(container.context).inflate(R.layout.toolbar_chat, container, true)

    private val closeButton: ImageView by lazy { root.findViewById<ImageView>(R.id.imageClose) }
    private val titleToolbar: TextView by lazy { root.findViewById<TextView>(R.id.textTitleActionbar) }
    private val requestCallButton: ImageButton by lazy { root.findViewById<ImageButton>(R.id.requestCallButton) }

    fun render(state: ChatToolbarComponentState) {
        titleToolbar.text = if (state.toolbarTitle != null) {
            state.toolbarTitle
        } else {
            ""
        }

        if (state.canRequestCall) {
            requestCallButton.visibility = View.VISIBLE
            // The callback receives the title, or an empty string if it is null. A click does
            // nothing when no requestCallListener was supplied.
            requestCallButton.setOnClickListener { state.requestCallListener?.invoke(state.toolbarTitle.orEmpty()) }
        } else {
            requestCallButton.visibility = View.GONE
            // Clearing the listener stops the hidden button from keeping a callback bound to an
            // earlier state.
            requestCallButton.setOnClickListener(null)
        }

        closeButton.setOnClickListener {
            state.closeChatListener.invoke()
        }
    }
}
