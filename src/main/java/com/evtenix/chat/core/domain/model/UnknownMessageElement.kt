/*
 * Carries a message string as a message element, and it is tagged with the TEXT type just as
 * TextMessageElement is.
 */
package com.evtenix.chat.core.domain.model

class UnknownMessageElement(val message: String) : ChatMessageElement(ElementType.TEXT, message)
