/*
 * Adds a list of options below a text message element. initialize, reached through the base class
 * constructors, inflates the sent or received actionable layout and gives the options list a
 * vertical LinearLayoutManager. It also takes the room states provider from ChatInjector. bind
 * fills the text part through the parent's bind. It then creates an OptionAdapter from the
 * element's options, the states stored for its room and the optional listener.
 */
package com.evtenix.chat.ui.widget.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.chat.core.data.states.RoomStatesProvider
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.adapter.OptionAdapter
import com.evtenix.chat.ui.presentation.model.ActionableElementModel
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.toTextElementModel

internal class ActionableElementView : TextElementView {

    private lateinit var actionsRecycleView: RecyclerView
    private lateinit var currentStatesProvider: RoomStatesProvider

    constructor(context: Context) : super(context)
    constructor(context: Context, viewType: Type) : super(context, viewType)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getLayout(viewType: Type): Int {
        return when (viewType) {
            Type.SENT -> R.layout.view_sent_actionable
            Type.RECEIVED -> R.layout.view_received_actionable
        }
    }

    override fun initialize(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Must run before findViewById, because the layout chosen by getLayout is inflated in the
        // base class initialize.
        super.initialize(context, attrs, defStyle)

        actionsRecycleView = findViewById(R.id.recycleView_actions)
        actionsRecycleView.layoutManager = LinearLayoutManager(context)

        currentStatesProvider = ChatInjector.provideRoomStatesProvider()
    }

    fun bind(
        message: ChatMessageModel,
        element: ActionableElementModel,
        actionsListener: ((
            action: String,
            title: String,
            value: String
        ) -> Unit)?
    ) {
        super.bind(message, element.toTextElementModel())

        // Set visible on every bind, whatever state the view had before.
        actionsRecycleView.visibility = View.VISIBLE
        val actionableElement = element.value
        val options = actionableElement.options
        // States are looked up by element.roomId on each bind. Assigning a new OptionAdapter every
        // time replaces the previous adapter along with its options, states and listener.
        val currentState = currentStatesProvider.getActionableStates(element.roomId)
        actionsRecycleView.adapter = OptionAdapter(
            options,
            currentState,
            actionsListener
        )
    }
}
