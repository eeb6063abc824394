/*
 * Lifecycle-scoped holder for the loaded domain messages and a flag marking that paging reached
 * the final page.
 */
package com.evtenix.chat.ui.presentation.model

import androidx.lifecycle.ViewModel
import com.evtenix.chat.core.domain.model.ChatMessage

class ChatViewModel : ViewModel() {
    var currentMessages = ArrayList<ChatMessage>()
    var finalPageReached = false
}
