/*
 * Binds the SendBird SDK into the chat module. `setup` initialises SendBird with the context from
 * `ChatInjector` and keeps the token provider. `provideChatManager` then builds a
 * `SendBirdManager` through `getInstance` from that provider and `ChatInjector`'s shared pieces.
 */
package com.evtenix.chat.core.di

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.sendbird.SendBirdManager
import com.evtenix.chat.core.data.chat.token.ChatTokenProvider
import com.sendbird.android.SendBird

object SendBirdInjector : ChatManagerInjector() {
  /**
   * Calling `provideChatManager` before `setup` has set this throws
   * `UninitializedPropertyAccessException`.
   */
  private lateinit var tokenProvider: ChatTokenProvider

  /**
   * `ChatInjector.setup` must run first, because the context comes from there.
   */
  fun setup(appId: String, tokenProvider: ChatTokenProvider) {
    SendBird.init(appId, ChatInjector.provideContext())
    this.tokenProvider = tokenProvider
  }

  override fun getProviderId() = "sendbird"

  /**
   * Each call builds a new `ChatLocalRepository` over the preferences store named
   * "send_bird_chat_preferences".
   */
  override fun provideChatLocalRepository() =
    ChatInjector.provideChatLocalRepository("send_bird_chat_preferences")

  override fun provideChatManager(): ChatManager {
    return SendBirdManager.getInstance(
      provideChatLocalRepository(),
      ChatInjector.provideExternalLogger(),
      ChatInjector.provideUiRunner(),
      tokenProvider,
      ChatInjector.provideRoomStatesRepository(),
      ChatInjector.provideChatResources()
    )
  }
}
