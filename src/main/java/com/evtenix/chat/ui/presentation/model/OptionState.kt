/*
 * Describes how an option shows in one state: optional title and icon type, an enabled flag and a
 * style string.
 */
package com.evtenix.chat.ui.presentation.model

class OptionState(
    val title: String? = null,
    val enabled: Boolean,
    val iconType: String? = null,
    val style: String
) {
    companion object {
        const val DISABLED_STYLE = "disabled"
        const val NORMAL_STYLE = "normal"
        const val DEFAULT_STATE = "default"
        /**
         * One shared instance that is enabled with NORMAL_STYLE and has no title or icon type.
         */
        val DEFAULT_OPTION = OptionState(enabled = true, style = NORMAL_STYLE)
    }
}
