/*
 * Base class for chat message element views, parameterized by the element value type T. Every
 * constructor ends in initialize. initialize settles SENT or RECEIVED, inflates the subclass's
 * getLayout for that type into this view, and sets full-width, wrap-content layout params.
 * Subclasses then fill the views in bind.
 */
package com.evtenix.chat.ui.widget.element

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtenix.chat.ui.R
import com.evtenix.chat.ui.presentation.model.ChatElementModel
import com.evtenix.chat.ui.presentation.model.ChatMessageModel

abstract class ChatElementView<T> : ConstraintLayout {

    enum class Type {
        SENT,
        RECEIVED
    }

    protected var viewType: Type? = null

    constructor(context: Context, viewType: Type) : super(context) {
        this.viewType = viewType
        // viewType is assigned before initialize, so a type passed in code takes priority over the
        // styled attribute.
        initialize(context, null, 0)
    }

    constructor(context: Context) : super(context) {
        initialize(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs, defStyle)
    }

    abstract fun getLayout(viewType: Type): Int

    abstract fun bind(
        message: ChatMessageModel,
        element: ChatElementModel<T>
    )

    /**
     * Runs inside this class's constructors, before any subclass property initializers. Overrides
     * should therefore only assign lateinit fields or state that has no initializer.
     */
    protected open fun initialize(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ChatElementView, defStyle, defStyle)
        viewType = viewType ?: getTypeStyleAttribute(styledAttributes)
        styledAttributes.recycle()

        inflate(context, getLayout(viewType!!), this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun getTypeStyleAttribute(styledAttributes: TypedArray): Type {
        // Defaults to SENT when the attribute is absent. The integer is used directly as an index
        // into values(), so it must be 0 for SENT or 1 for RECEIVED.
        val type = styledAttributes.getInteger(R.styleable.ChatElementView_type, Type.SENT.ordinal)
        return Type.values()[type]
    }
}
