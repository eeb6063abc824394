/*
 * Pairs a message timestamp with the list of elements that make up the message.
 */
package com.evtenix.chat.core.data.entity

class MessageContent(
  val timestamp: Double,
  val content: List<MessageElement>
)
