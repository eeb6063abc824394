/*
 * Shows one chat image element as a padded view whose layout depends on whether the message was
 * sent or received. initialize finds the image, date and, for received views only, sender views.
 * bind then fills them, passing the element value to Picasso as the image source and showing the
 * sender only on an element flagged isLast.
 */
package com.evtenix.chat.ui.widget.element

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.model.ChatElementModel
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.util.RoundTransform
import com.evtenix.chat.ui.widget.SenderView
import com.squareup.picasso.Picasso

internal open class ImageElementView : ChatElementView<String> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, viewType: Type) : super(context, viewType)

    /**
     * Picks the sent or received image layout; the when is exhaustive over Type, so a new Type
     * value needs a branch here before this compiles.
     */
    override fun getLayout(viewType: Type): Int {
        return when (viewType) {
            Type.SENT -> R.layout.view_sent_image
            Type.RECEIVED -> R.layout.view_received_image
        }
    }

    private lateinit var contentImageView: ImageView
    private lateinit var dateTextView: TextView
    /**
     * Assigned only for RECEIVED views; reading it in a SENT view would throw, so every use is
     * guarded by viewType.
     */
    private lateinit var senderView: SenderView

    override fun initialize(context: Context, attrs: AttributeSet?, defStyle: Int) {
        super.initialize(context, attrs, defStyle)

        applyPadding()

        // Animates child changes such as the sender view switching between VISIBLE and GONE in
        // bind.
        layoutTransition = LayoutTransition()

        contentImageView = findViewById<View>(R.id.imageView_image_element) as ImageView
        dateTextView = findViewById<View>(R.id.textView_date) as TextView
        if (viewType == Type.RECEIVED) {
            senderView = findViewById<View>(R.id.senderView_sender) as SenderView
        }

    }

    private fun applyPadding() {
        // getDimension gives pixels as a float and toInt truncates, so 12.75 px becomes 12.
        val horizontalMarginSize =
            resources.getDimension(R.dimen.margin_elements_horizontal).toInt()

        val verticalMarginSize =
            resources.getDimension(R.dimen.margin_elements_vertical).toInt()

        setPadding(horizontalMarginSize, verticalMarginSize, horizontalMarginSize, verticalMarginSize)
    }

    override fun bind(
        message: ChatMessageModel,
        element: ChatElementModel<String>
    ) {
        dateTextView.text = element.createdAt
        // Picasso loads asynchronously, applying RoundTransform built from the element corner
        // radius before the result lands in the image view.
        val requestCreator = Picasso.get().load(element.value)
            .transform(RoundTransform(resources.getDimension(R.dimen.element_corners_radius)))
        requestCreator
            .into(contentImageView)
        if (viewType == Type.RECEIVED) {
            // Only an element flagged isLast shows the sender; others use GONE so the header takes
            // no space.
            if (element.isLast) {
                val name = element.authorName
                val role = element.authorRole
                senderView.bind(name, element.avatarUrl ,role)
                senderView.visibility = View.VISIBLE
            } else {
                senderView.visibility = View.GONE
            }
        }
    }
}
