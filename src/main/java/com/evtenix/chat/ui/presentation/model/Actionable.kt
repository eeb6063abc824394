/*
 * Holds a message text together with the list of options offered with it.
 */
package com.evtenix.chat.ui.presentation.model

class Actionable(
    val message: String,
    val options: List<Option>
)
