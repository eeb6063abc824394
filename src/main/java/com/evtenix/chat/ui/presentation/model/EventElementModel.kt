/*
 * A chat element with a plain string value. The mapper fills it from the text of an event message
 * element.
 */
package com.evtenix.chat.ui.presentation.model

class EventElementModel(
    override val isOwner: Boolean,
    override val isLast: Boolean,
    override val authorName: String,
    override val avatarUrl: String? = null,
    override val authorRole: String?,
    override val createdAt: String,
    override val roomId: String,
    override val value: String
) : ChatElementModel<String>()
