/*
 * Signals that a room has no messages, naming the room id in the message.
 */
package com.evtenix.chat.core.domain.error

class EmptyRoomException(roomId: String) : Throwable("Room $roomId has no messages yet")
