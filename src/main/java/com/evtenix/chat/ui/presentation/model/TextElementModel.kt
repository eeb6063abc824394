/*
 * Chat element whose value is the message text as a String, with author, room, timestamp and
 * ownership details overridden from ChatElementModel.
 */
package com.evtenix.chat.ui.presentation.model

class TextElementModel(
    override val isOwner: Boolean,
    override val isLast: Boolean,
    override val authorName: String,
    override val avatarUrl: String? = null,
    override val authorRole: String?,
    override val createdAt: String,
    override val roomId: String,
    override val value: String
) : ChatElementModel<String>()
