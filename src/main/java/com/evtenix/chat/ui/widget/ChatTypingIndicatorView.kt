/*
 * A static typing indicator. Each constructor inflates view_typing_indicator into this FrameLayout
 * and sets full-width, content-height layout params. It keeps no state and has no public methods,
 * so the parent is responsible for showing or hiding it.
 */
package com.evtenix.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.evtenix.chat.ui.R

class ChatTypingIndicatorView : FrameLayout {
    constructor(context: Context) : super(context) {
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
        inflate(context, R.layout.view_typing_indicator, this)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

}
