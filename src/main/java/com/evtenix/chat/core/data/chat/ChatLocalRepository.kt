/*
 * Persists the current chat user as mapper-produced JSON under a single key, in a preference file
 * whose name the caller supplies.
 */
package com.evtenix.chat.core.data.chat

import android.content.Context
import com.evtenix.chat.core.data.BasePreferences
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.utils.GsonUtils

class ChatLocalRepository(val context: Context, override val name: String) :
    BasePreferences(context) {
    fun getCurrentUser(): ChatAuthenticatorUser? {
        val userJson = getString(Key.CHAT_USER, "")
        // An empty or missing stored value both mean that no user is saved, so the result is null.
        return if (!userJson.isNullOrEmpty()) {
            GsonUtils.mapper.fromJson(userJson, ChatAuthenticatorUser::class.java)
        } else {
            null
        }
    }

    fun setCurrentUser(user: ChatAuthenticatorUser?) {
        // A null user is passed to the mapper and saved like any other value; this method never
        // removes the key.
        save(Key.CHAT_USER, GsonUtils.mapper.toJson(user))
    }

    enum class Key {
        CHAT_USER
    }
}
