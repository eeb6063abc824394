/*
 * Holds the title, enabled flag, icon type and style for one option state, and any of these fields
 * may be null.
 */
package com.evtenix.chat.core.domain.model

class OptionStateValue(
    val title: String?,
    val enabled: Boolean?,
    val icon_type: String?,
    val style: String?
)
