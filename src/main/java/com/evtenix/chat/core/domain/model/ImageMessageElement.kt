/*
 * Wraps an image URL as a message element tagged with the IMAGE type.
 */
package com.evtenix.chat.core.domain.model

class ImageMessageElement(val url: String) : ChatMessageElement(ElementType.IMAGE, url)
