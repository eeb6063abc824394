/*
 * Links a user id to a room id, with a timestamp that defaults to construction time.
 */
package com.evtenix.chat.core.domain.model

import java.util.Date

class ChatCursor(
    val userId: String,
    val roomId: String,
    val updatedAt: Date = Date()
)
