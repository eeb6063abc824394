/*
 * Abstract base for one rendered piece of a chat message. It is typed by its payload T and also
 * carries author, time, room and position data.
 */
package com.evtenix.chat.ui.presentation.model

abstract class ChatElementModel<T> {
    abstract val authorName: String
    abstract val authorRole: String?
    abstract val avatarUrl: String?
    abstract val createdAt: String
    abstract val roomId: String
    abstract val value: T

    /**
     * The mapper sets this to true only for the final element of a message's content list.
     */
    abstract val isLast: Boolean
    abstract val isOwner: Boolean
}
