/*
 * A chat element whose value is an Actionable. It carries the author, time, room and position
 * fields shared by every chat element, and the avatar URL defaults to null.
 */
package com.evtenix.chat.ui.presentation.model

class ActionableElementModel(
    override val isOwner: Boolean,
    override val isLast: Boolean,
    override val authorName: String,
    override val avatarUrl: String? = null,
    override val authorRole: String?,
    override val createdAt: String,
    override val roomId: String,
    override val value: Actionable
) : ChatElementModel<Actionable>()
