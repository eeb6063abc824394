/*
 * Shows one event line in the chat as a vertical stack of the event text and its time. initialize
 * inflates the layout once, and bind fills both texts. The time is shown only when the element is
 * marked as last.
 */
package com.evtenix.chat.ui.widget.element

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.model.EventElementModel

class EventElementView : LinearLayout {

    private lateinit var eventMessageTextView: TextView
    private lateinit var dateTextView: TextView

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        inflate(context, R.layout.view_event_message, this)
        // Full width and wrap-content height are set in code, and orientation is forced to
        // vertical.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        eventMessageTextView = findViewById(R.id.textView_event_message)
        dateTextView = findViewById(R.id.textView_event_time)
    }

    fun bind(element: EventElementModel) {
        eventMessageTextView.text = element.value
        dateTextView.text = element.createdAt

        // INVISIBLE keeps the time row's space reserved. The time text is set in both cases, only
        // its visibility changes.
        if (!element.isLast) {
            dateTextView.visibility = View.INVISIBLE
        } else {
            dateTextView.visibility = View.VISIBLE
        }
    }
}
