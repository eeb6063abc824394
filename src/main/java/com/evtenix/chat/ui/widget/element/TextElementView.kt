/*
 * Shows one chat text element as a bubble with a corner piece, laid out by sent or received Type.
 * initialize finds the views and builds two tint lists from colour resources. bind writes the text
 * and date and shows the corner only on the last element. It shows the sender only in received
 * views, tints sent bubbles by whether the message is still being sent, and sets padding from the
 * failure flag. All view fields are lateinit, so bind must follow initialize.
 */
package com.evtenix.chat.ui.widget.element

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.evtenix.chat.core.utils.Util
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.model.ChatElementModel
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.widget.SenderView

internal open class TextElementView : ChatElementView<String> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, viewType: Type) : super(context, viewType)

    override fun getLayout(viewType: Type): Int {
        return when (viewType) {
            Type.SENT -> R.layout.view_sent_text
            Type.RECEIVED -> R.layout.view_received_text
        }
    }

    /**
     * Tint for a sent bubble while its message is still being sent, with sentStateColorList for
     * the finished state; bind applies them only in SENT views.
     */
    private lateinit var sendingStateColorList: ColorStateList
    private lateinit var sentStateColorList: ColorStateList
    private lateinit var contentTextView: TextView
    private lateinit var dateTextView: TextView
    private lateinit var cornerView: View
    /**
     * Left unassigned for SENT views; bind only touches it when viewType is RECEIVED.
     */
    private lateinit var senderView: SenderView

    override fun initialize(context: Context, attrs: AttributeSet?, defStyle: Int) {
        super.initialize(context, attrs, defStyle)

        applyNormalPadding()

        cornerView = findViewById(R.id.bubble_corner)
        contentTextView = findViewById(R.id.textView_text_element)
        dateTextView = findViewById(R.id.textView_date)
        if (viewType == Type.RECEIVED) {
            dateTextView = findViewById(R.id.textView_date)
            senderView = findViewById(R.id.senderView_sender)
        }

        // ColorStateList.valueOf yields one colour for every state, so the tint does not change
        // when the view is pressed or focused.
        sendingStateColorList = ColorStateList.valueOf(
            Util.getColor(resources, R.color.background_sending_message_button_light)
        )
        sentStateColorList = ColorStateList.valueOf(
            Util.getColor(resources, R.color.background_send_message_button_light)
        )
    }

    private fun applyNormalPadding() {
        val widthMarginSize =
            resources.getDimension(R.dimen.margin_elements_horizontal).toInt()

        val heightMarginSize =
            resources.getDimension(R.dimen.margin_elements_vertical).toInt()

        setPadding(widthMarginSize, heightMarginSize, widthMarginSize, heightMarginSize)
    }

    /**
     * Keeps left and top padding but zeroes right and bottom, so 16/8/16/8 becomes 16/8/0/0.
     */
    private fun applyFailurePadding() {
        val widthMarginSize =
            resources.getDimension(R.dimen.margin_elements_horizontal).toInt()

        val heightMarginSize =
            resources.getDimension(R.dimen.margin_elements_vertical).toInt()

        setPadding(widthMarginSize, heightMarginSize, 0, 0)
    }

    override fun bind(
        message: ChatMessageModel,
        element: ChatElementModel<String>
    ) {
        contentTextView.text = element.value
        dateTextView.text = element.createdAt
        // Shown only on an element flagged isLast; otherwise GONE so it takes no space.
        cornerView.visibility = if (element.isLast) View.VISIBLE else View.GONE
        if (viewType == Type.RECEIVED) {
            if (element.isLast) {
                val name = element.authorName
                val role = element.authorRole
                senderView.bind(name, element.avatarUrl, role)
                senderView.visibility = View.VISIBLE
            } else {
                senderView.visibility = View.GONE
            }
        } else {
            // Bubble and corner get the same tint so they read as one shape. Each bind sets one
            // tint or the other, so binding the view again never leaves the previous state's
            // colour.
            if (message.isBeingSent) {
                ViewCompat.setBackgroundTintList(contentTextView, sendingStateColorList)
                ViewCompat.setBackgroundTintList(cornerView, sendingStateColorList)
            } else {
                ViewCompat.setBackgroundTintList(contentTextView, sentStateColorList)
                ViewCompat.setBackgroundTintList(cornerView, sentStateColorList)
            }
        }

        // Padding is set in both branches so a view bound earlier to a failed message returns to
        // normal padding.
        if (message.hasFailed) {
            applyFailurePadding()
        } else {
            applyNormalPadding()
        }
    }
}
