/*
 * Data holder for one option: title, value, action and type strings, plus a map of named states
 * whose values may be null.
 */
package com.evtenix.chat.ui.presentation.model

import java.util.HashMap

class Option(
    val title: String,
    val value: String,
    val action: String,
    val type: String,
    val states: HashMap<String, OptionState?>
) {
    /**
     * Known action strings and the deeplink type value.
     */
    companion object {
        const val ACTION_COMPLETE_ORDER = "complete_order"
        const val ACTION_CHOOSE_REPLACEMENTS = "choose_replacements"
        const val ACTION_ADD_INSTRUCTION_TO_ORDER = "add_instruction_to_order"
        const val TYPE_DEEPLINK = "deeplink"
    }
}
