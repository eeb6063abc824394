/*
 * Holds one element view of a chat message and binds it to its model. The companion factory
 * creates a text, image, event or actionable element view, marked RECEIVED or SENT where that
 * applies, and wraps it in a holder. bind later casts itemView back to the view class that matches
 * the element's model type. The two sides line up only because ChatElementsAdapter chooses the
 * factory method from the same element type it later binds.
 */
package com.evtenix.chat.ui.presentation.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtenix.chat.ui.presentation.model.ActionableElementModel
import com.evtenix.chat.ui.presentation.model.ChatElementModel
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.EventElementModel
import com.evtenix.chat.ui.presentation.model.ImageElementModel
import com.evtenix.chat.ui.presentation.model.TextElementModel
import com.evtenix.chat.ui.widget.element.ActionableElementView
import com.evtenix.chat.ui.widget.element.ChatElementView
import com.evtenix.chat.ui.widget.element.EventElementView
import com.evtenix.chat.ui.widget.element.ImageElementView
import com.evtenix.chat.ui.widget.element.TextElementView

class ChatMessageElementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  fun bind(
    message: ChatMessageModel,
    element: ChatElementModel<*>,
    actionsListener: ((action: String, title: String, value: String) -> Unit)?
  ) {
    // If the model type does not match the view built for the row, the cast throws
    // ClassCastException. An element of any other model type matches no branch and leaves the view
    // unchanged. EventElementView receives neither the message nor the listener.
    when (element) {
      is TextElementModel -> (itemView as TextElementView).bind(message, element)
      is ImageElementModel -> (itemView as ImageElementView).bind(message, element)
      is EventElementModel -> (itemView as EventElementView).bind(element)
      is ActionableElementModel ->
        (itemView as ActionableElementView).bind(message, element, actionsListener)
    }
  }

  companion object Factory {
    /**
     * Private, so holders are only built through the typed factory methods below, and each of them
     * supplies the view class that bind expects.
     */
    private fun create(view: View) = ChatMessageElementViewHolder(view)

    fun createReceivedTextElement(context: Context) =
      create(TextElementView(context, ChatElementView.Type.RECEIVED))

    fun createSentTextElement(context: Context) =
      create(TextElementView(context, ChatElementView.Type.SENT))

    fun createReceivedImageElement(context: Context) =
      create(ImageElementView(context.applicationContext, ChatElementView.Type.RECEIVED))

    fun createSentImageElement(context: Context) =
      create(ImageElementView(context, ChatElementView.Type.SENT))

    fun createEventElement(context: Context) =
      create(EventElementView(context))

    fun createReceivedActionableElement(context: Context) =
      create(ActionableElementView(context, ChatElementView.Type.RECEIVED))

    fun createSentActionableElement(context: Context) =
      create(ActionableElementView(context, ChatElementView.Type.SENT))
  }
}
