/*
 * Renders a message sender's name, optional role and avatar. Every constructor calls initialize,
 * which inflates the layout once, looks up the child views and reads the avatar size and
 * placeholder color. bind then fills these views. It loads avatarUrl through Picasso with a circle
 * transform. A round placeholder showing the first letter of the name is used while loading, or on
 * its own when there is no URL.
 */
package com.evtenix.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtenix.chat.core.utils.Util
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.util.CircleTransform
import com.evtenix.chat.ui.util.TextDrawable
import com.evtenix.chat.ui.util.ViewUtils
import com.squareup.picasso.Picasso

class SenderView : ConstraintLayout {

    private lateinit var authorTextView: TextView
    private lateinit var roleTextView: TextView
    private lateinit var avatarImageView: ImageView
    private var avatarWidth: Int = 0
    private var avatarHeight: Int = 0
    private var avatarBackgroundColor: Int = 0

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
        inflate(context, R.layout.view_sender, this)
        // The padding is 8dp top and bottom and 0 on the sides. It is set after the superclass
        // constructor, so it replaces any padding given in XML attributes.
        val verticalPadding = ViewUtils.dpToPx(8, resources).toInt()
        val horizontalPadding = ViewUtils.dpToPx(0, resources).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        authorTextView = findViewById(R.id.textView_author)
        roleTextView = findViewById(R.id.textView_role)
        avatarImageView = findViewById(R.id.imageView_avatar)

        // These values are read once here, so createPlaceholder does not query resources on every
        // bind.
        avatarWidth = resources.getDimensionPixelSize(R.dimen.avatar_width)
        avatarHeight = resources.getDimensionPixelSize(R.dimen.avatar_height)
        avatarBackgroundColor = Util.getColor(resources, R.color.background_avatar_placeholder)
    }

    fun bind(name: String, avatarUrl: String?, role: String?) {
        authorTextView.text = name
        setRole(role)

        // The placeholder is built on every bind, even when a URL is present, because Picasso
        // shows it until the image arrives.
        val placeHolder = createPlaceholder(name)
        if (avatarUrl.isNullOrEmpty()) {
            avatarImageView.setImageDrawable(placeHolder)
        } else {
            val imageRequest = Picasso
                .get()
                .load(avatarUrl)
                .transform(CircleTransform())
                .placeholder(placeHolder)

            imageRequest.into(avatarImageView)
        }
    }

    /**
     * Draws the first character of name on a round drawable in avatarBackgroundColor, sized to the
     * avatar dimensions. name must not be empty, or name[0] throws.
     */
    private fun createPlaceholder(name: String): TextDrawable {
        return TextDrawable.builder()
            .beginConfig()
            .width(avatarWidth)
            .height(avatarHeight)
            .bold()
            .endConfig()
            .buildRound(name[0].toString(), avatarBackgroundColor)
    }

    private fun setRole(role: String?) {
        if (role != null) {
            roleTextView.text = role
            roleTextView.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the role view's space reserved in the layout. The
            // old role text stays set but is hidden. An empty string counts as a role and is shown
            // as visible.
            roleTextView.visibility = INVISIBLE
        }
    }
}
