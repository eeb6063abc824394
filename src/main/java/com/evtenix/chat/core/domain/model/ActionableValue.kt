/*
 * Holds a prompt message and the list of options offered with it.
 */
package com.evtenix.chat.core.domain.model

class ActionableValue(
    val message: String,
    val options: List<OptionValue>
)
