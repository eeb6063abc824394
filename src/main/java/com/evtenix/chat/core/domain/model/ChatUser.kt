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
     * Hash also mixes role, name and avatar, so id-equal users can hash differently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

    fun isOwner(userId: String): Boolean {
        return id == userId
    }
}
