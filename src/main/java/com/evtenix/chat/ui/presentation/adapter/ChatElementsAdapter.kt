/*
 * Shows the elements of a single chat message as a RecyclerView list, one row per element.
 * loadElements stores the message and copies its elements. getItemViewType maps each element to a
 * Type by sender and kind, and onCreateViewHolder builds the matching view through
 * ChatMessageElementViewHolder's factory. onBindViewHolder then passes the whole message, the
 * element and actionsListener to the holder. The view type is the enum ordinal, so every Type
 * produced on the typing side must also have a branch on the creating side.
 */
package com.evtenix.chat.ui.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtenix.chat.ui.presentation.model.ActionableElementModel
import com.evtenix.chat.ui.presentation.model.ChatElementModel
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.EventElementModel
import com.evtenix.chat.ui.presentation.model.ImageElementModel
import com.evtenix.chat.ui.presentation.model.TextElementModel

class ChatElementsAdapter : RecyclerView.Adapter<ChatMessageElementViewHolder>() {

  enum class Type {
    RECEIVED_TEXT, RECEIVED_IMAGE, RECEIVED_ACTIONABLE,
    SENT_ACTIONABLE, SENT_TEXT, SENT_IMAGE, EVENT, UNKNOWN
  }

  /**
   * Set only by loadElements and read in onBindViewHolder. Reading it before loadElements would
   * throw, but until then dataSet is empty and no row is bound.
   */
  private lateinit var message: ChatMessageModel
  private val dataSet: MutableList<ChatElementModel<*>> = mutableListOf()
  /**
   * Read on each bind, so a change reaches only rows bound afterwards. A null value is passed on
   * to the holder unchanged.
   */
  var actionsListener: ((action: String, title: String, value: String) -> Unit)? = null

  fun loadElements(message: ChatMessageModel) {
    this.message = message
    dataSet.clear()
    // The element references are copied into the adapter's own list, so later changes to
    // message.elements appear only after another loadElements call.
    dataSet.addAll(message.elements)
    // Refreshes every row, because the new message may have a different number and kind of
    // elements.
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    val model = dataSet[position]
    // Ownership only splits text, image and actionable elements, so an EventElementModel maps to
    // EVENT whatever its isOwner value. For example, an owned TextElementModel yields SENT_TEXT,
    // ordinal 4. Any other element class yields UNKNOWN.
    return when {
      model.isOwner && model is TextElementModel -> Type.SENT_TEXT.ordinal
      model.isOwner && model is ImageElementModel -> Type.SENT_IMAGE.ordinal
      model.isOwner && model is ActionableElementModel -> Type.SENT_ACTIONABLE.ordinal
      !model.isOwner && model is ActionableElementModel -> Type.RECEIVED_ACTIONABLE.ordinal
      !model.isOwner && model is TextElementModel -> Type.RECEIVED_TEXT.ordinal
      !model.isOwner && model is ImageElementModel -> Type.RECEIVED_IMAGE.ordinal
      model is EventElementModel -> Type.EVENT.ordinal
      else -> Type.UNKNOWN.ordinal
    }
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): ChatMessageElementViewHolder {
    return with(parent.context) {
      // UNKNOWN, ordinal 7, has no branch and ends in IllegalArgumentException.
      when (viewType) {
        Type.RECEIVED_TEXT.ordinal -> ChatMessageElementViewHolder.createReceivedTextElement(this)
        Type.SENT_TEXT.ordinal -> ChatMessageElementViewHolder.createSentTextElement(this)
        Type.RECEIVED_IMAGE.ordinal -> ChatMessageElementViewHolder.createReceivedImageElement(this)
        Type.SENT_IMAGE.ordinal -> ChatMessageElementViewHolder.createSentImageElement(this)
        Type.EVENT.ordinal -> ChatMessageElementViewHolder.createEventElement(this)
        Type.RECEIVED_ACTIONABLE.ordinal -> ChatMessageElementViewHolder.createReceivedActionableElement(
            this
        )
        Type.SENT_ACTIONABLE.ordinal -> ChatMessageElementViewHolder.createSentActionableElement(
            this
        )
        else -> throw IllegalArgumentException("No managed type")
      }
    }
  }

  override fun onBindViewHolder(
    holder: ChatMessageElementViewHolder,
    position: Int
  ) {
    holder.bind(message, dataSet[position], actionsListener)
  }

  override fun getItemCount() = dataSet.size
}
