/*
 * Gson model of a chat message, where content stays untyped and not_visible_to fills restrictions.
 */
package com.evtenix.chat.core.data.chat.sendbird.entity

import com.evtenix.chat.core.data.entity.VisibilityRestrictions
import com.google.gson.annotations.SerializedName

internal class SendBirdMessage(
    val timestamp: Double,
    val content: Any,
    val type: String,
    @SerializedName("not_visible_to")
    val restrictions: VisibilityRestrictions? = null
)
