/*
 * Wraps event text as a message element tagged with the EVENT type.
 */
package com.evtenix.chat.core.domain.model

class EventMessageElement(val text: String) : ChatMessageElement(ElementType.EVENT, text)
