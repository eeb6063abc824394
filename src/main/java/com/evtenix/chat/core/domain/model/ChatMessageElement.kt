package com.evtenix.chat.core.domain.model

/**
 * One part of a chat message: its type and the value it carries (text, image url, actionable ...).
 */
abstract class ChatMessageElement(val type: ElementType, val value: Any)
