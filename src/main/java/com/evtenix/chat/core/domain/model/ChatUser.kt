package com.evtenix.chat.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads avatarUrl from the "avatar_url" key; it may be null.
 */
class ChatUser(
    val id: String,
    val role: String,
    val name: String,
    @SerializedName("avatar_url") val avatarUrl: String?
) {
    /**
     * Users are equal when ids match, whatever their name, role or avatar.
     */
    override fun equals(other: Any?): Boolean =
        other is ChatUser && id == other.id

    /**
     * Hash uses only the id, so id-equal users hash the same.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun isOwner(userId: String): Boolean {
        return id == userId
    }
}
