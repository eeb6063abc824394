/*
 * Custom ConstraintLayout that inflates its layout into itself under a fixed theme and exposes
 * title and subtitle properties that write straight into the bound text views.
 */
package com.evtenix.shopper.android.picking.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ViewItemConsiderationsBinding

class ItemConsiderationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The initial empty value does not pass through the setter, so the layout's own text shows
     * until title is assigned.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.considerationTitle.text = value
        }

    var subtitle: String = ""
        set(value) {
            field = value
            binding.considerationSubtitle.text = value
        }

    private val binding: ViewItemConsiderationsBinding

    init {
        // Cloning the inflater with this wrapper makes the inflated children resolve attributes
        // against DEF_THEME layered over the caller's theme; attachToParent true adds them as this
        // view's children.
        val themeWrapper = ContextThemeWrapper(context, DEF_THEME)
        val cloneInContext = LayoutInflater
                .from(context).cloneInContext(themeWrapper)
        binding = ViewItemConsiderationsBinding.inflate(cloneInContext, this, true)
    }

    companion object {
        const val DEF_THEME = R.style.Picking_Consideration
    }
}
