/*
 * A compound chat input bar. It inflates its child layout into itself and caches the child views.
 * It then reads XML styled attributes to set whether the custom action button shows, which icon it
 * uses, whether the quick-replies section shows and whether text entry is enabled. After
 * construction, callers change it through the public setters and register lambdas, which the view
 * attaches to its buttons and text field. The send callback receives the trimmed text, and the
 * typing callback fires only for non-blank content. Every child reference is lateinit and is
 * assigned in obtainViewReferences, so every attribute handler has to run after that call.
 */
package com.evtenix.chat.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evtenix.chat.ui.R

class ChatInputView : ConstraintLayout {

    private lateinit var messageEditText: EditText
    private lateinit var customActionButton: ImageView
    private lateinit var sendButton: ImageView
    private lateinit var texInputContainer: ViewGroup
    private lateinit var cameraButton: ImageView
    private lateinit var quickRepliesContainer: ViewGroup
    private lateinit var inputContainer: View
    private lateinit var quickRepliesRecyclerView: RecyclerView

    /**
     * With no AttributeSet, initialize runs with null attrs and defStyle 0. In that case none of
     * the hasValue checks succeed, so the custom action button ends up GONE and the other children
     * keep their layout defaults.
     */
    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(context, attrs, defStyle)
    }

    private fun initialize(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {
        // The default is full width and content height. A parent that adds this view with explicit
        // layout params replaces these.
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // Passing this as the root attaches the inflated children directly under this
        // ConstraintLayout.
        ConstraintLayout.inflate(context, R.layout.view_chat_input, this)

        // This must come before the attribute handlers below, because they touch the lateinit
        // child fields and would throw if those were still unassigned.
        obtainViewReferences()

        // The same defStyle value is passed as both the default style attribute and the default
        // style resource.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ChatInputView,
            defStyle,
            defStyle
        ).apply {

            setShowCustomActionButtonStyleAttribute(this)
            setCustomButtonIconStyleAttribute(this)
            setShowQuickRepliesStyleAttribute(this)
            setDisableInputStyleAttribute(this)

            // This step does not read the TypedArray, but it runs inside the apply block, before
            // recycle.
            setupRepliesRecyclerView()

            // The TypedArray is recycled only after every handler has read it, because it must not
            // be used after recycling.
            recycle()
        }
    }

    private fun setupRepliesRecyclerView() {
        // Nested scrolling is turned off so the quick-replies list does not hand its scroll deltas
        // to an enclosing nested-scrolling parent.
        quickRepliesRecyclerView.isNestedScrollingEnabled = false
    }

    private fun obtainViewReferences() {
        messageEditText = findViewById(R.id.editText_message)
        customActionButton = findViewById(R.id.imageView_custom_action_button)
        sendButton = findViewById(R.id.button_send)
        texInputContainer = findViewById(R.id.text_input_container)
        cameraButton = findViewById(R.id.imageView_camera_button)
        quickRepliesContainer = findViewById(R.id.quick_replies_container)
        inputContainer = findViewById(R.id.input_container)
        quickRepliesRecyclerView = findViewById(R.id.quick_replies_recycler_view)
    }

    private fun setShowQuickRepliesStyleAttribute(styledAttributes: TypedArray) {
        // When the attribute is absent, the container keeps the visibility declared in the layout.
        if (styledAttributes.hasValue(R.styleable.ChatInputView_showQuickRepliesSection)) {
            styledAttributes.getBoolean(R.styleable.ChatInputView_showQuickRepliesSection, false)
                .let {
                    quickRepliesContainer.visibility = if (it) View.VISIBLE else View.GONE
                }
        }
    }

    private fun setShowCustomActionButtonStyleAttribute(styledAttributes: TypedArray) {
        if (styledAttributes.hasValue(R.styleable.ChatInputView_showCustomActionButton)) {
            val showCustomButton =
                styledAttributes.getBoolean(R.styleable.ChatInputView_showCustomActionButton, false)
            customActionButton.visibility = if (showCustomButton) View.VISIBLE else View.GONE
        } else {
            // Unlike the quick-replies section, a missing attribute hides the button. It appears
            // only when the attribute is true or when showCustomActionButton(true) is called.
            customActionButton.visibility = View.GONE
        }
    }

    private fun setCustomButtonIconStyleAttribute(styledAttributes: TypedArray) {
        // The gray warning icon is used only when the attribute is present but getResourceId
        // cannot resolve it to a resource.
        if (styledAttributes.hasValue(R.styleable.ChatInputView_customActionIcon)) {
            customActionButton.setImageResource(
                styledAttributes.getResourceId(
                    R.styleable.ChatInputView_customActionIcon,
                    R.drawable.ic_warning_gray
                )
            )
        }
    }

    private fun setDisableInputStyleAttribute(styledAttributes: TypedArray) {
        // When the attribute is absent, the enabled state from the layout is left unchanged.
        if (styledAttributes.hasValue(R.styleable.ChatInputView_disableInput)) {
            disableChatInput(
                styledAttributes.getBoolean(
                    R.styleable.ChatInputView_disableInput,
                    false
                )
            )
        }
    }

    fun showCustomActionButton(show: Boolean) {
        customActionButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCustomActionButtonIcon(@DrawableRes image: Int) {
        customActionButton.setImageResource(image)
    }

    /**
     * Only the text field, the send button and the text container are toggled. The camera and
     * custom action buttons stay clickable.
     */
    private fun disableChatInput(disable: Boolean) {
        messageEditText.isEnabled = !disable
        sendButton.isEnabled = !disable
        texInputContainer.isEnabled = !disable
    }

    fun clearText() {
        // The existing Editable is cleared in place, which also notifies any TextWatchers added
        // through onTyping.
        messageEditText.text.clear()
    }

    /**
     * A view holds a single click listener, so each call replaces the previous send handler.
     */
    fun onSendButtonClicked(listener: ((text: String) -> Unit)) {
        sendButton.setOnClickListener {
            listener(getText())
        }
    }

    /**
     * Surrounding whitespace is stripped, so "  hi \n" becomes "hi" and blank input becomes "".
     */
    fun getText(): String = messageEditText.text.toString().trim()

    fun onCameraButtonClicked(listener: () -> Unit) {
        cameraButton.setOnClickListener {
            listener()
        }
    }

    fun onCustomActionButtonClicked(listener: () -> Unit) {
        customActionButton.setOnClickListener {
            listener()
        }
    }

    /**
     * addTextChangedListener adds rather than replaces, so calling this twice makes each edit fire
     * both lambdas.
     */
    fun onTyping(listener: () -> Unit) {
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The listener fires after every edit that leaves non-blank text: typing "a" and
                // then "b" fires twice, while clearing the field or leaving only spaces does not
                // fire.
                if (s.toString().trim().isNotEmpty()) {
                    listener()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Replacing the text goes through the TextWatchers, so a non-blank message also triggers the
     * onTyping listeners.
     */
    fun setText(message: String) {
        messageEditText.setText(message)
    }

}
