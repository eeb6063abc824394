/*
 * Wraps plain text as a message element tagged with the TEXT type.
 */
package com.evtenix.chat.core.domain.model

class TextMessageElement(val text: String) : ChatMessageElement(ElementType.TEXT, text)
