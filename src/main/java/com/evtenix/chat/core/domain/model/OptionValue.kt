/*
 * Describes one option by its title, action and value, with an optional type and an optional map
 * of named states.
 */
package com.evtenix.chat.core.domain.model

import java.util.HashMap

class OptionValue(
    val title: String,
    val action: String,
    val value: String,
    val type: String?,
    val states: HashMap<String, OptionStateValue>?
)
