/*
 * Serves as the base for one chat backend. A subclass supplies its provider id, its local
 * repository and its `ChatManager`. The shared methods build the per-backend use cases from those
 * pieces and from `ChatInjector`'s draft repository and UI runner. Each provider method calls
 * `provideChatManager()` again and returns a new use-case object. Composite use cases are built by
 * nesting other providers: the last-unread use case wraps the last-message one, which wraps
 * fetch-messages, which wraps get-unsent-messages. A user is recorded through `identifyUser` in
 * the subclass's local repository and read back with `getCurrentUser`.
 */
package com.evtenix.chat.core.di

import com.evtenix.chat.core.data.chat.ChatLocalRepository
import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.domain.usecase.FetchLastUnreadMessageUseCase
import com.evtenix.chat.core.domain.usecase.FetchMessagesUseCase
import com.evtenix.chat.core.domain.usecase.FetchRoomLastMessageUseCase
import com.evtenix.chat.core.domain.usecase.FetchRoomUseCase
import com.evtenix.chat.core.domain.usecase.GetCursorUseCase
import com.evtenix.chat.core.domain.usecase.GetMembersCursorsUseCase
import com.evtenix.chat.core.domain.usecase.GetUnsentMessagesUseCase
import com.evtenix.chat.core.domain.usecase.MarkRoomAsReadUseCase
import com.evtenix.chat.core.domain.usecase.RemoveChatRoomListenerUseCase
import com.evtenix.chat.core.domain.usecase.RemoveRoomUnsentMessagesUseCase
import com.evtenix.chat.core.domain.usecase.RemoveUnsentMessageUseCase
import com.evtenix.chat.core.domain.usecase.SendImageMessageUseCase
import com.evtenix.chat.core.domain.usecase.SendSimpleMessageUseCase
import com.evtenix.chat.core.domain.usecase.SetUserStartedTypingUseCase
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

abstract class ChatManagerInjector {
  /**
   * Builds a client with 60-second connect, write and read timeouts.
   */
  protected fun makeOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
    return OkHttpClient.Builder()
      .connectTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .build()
  }

  /**
   * This id is the key under which `ChatInjector` registers the injector and the key callers pass
   * to `ChatInjector.get`.
   */
  abstract fun getProviderId(): String

  abstract fun provideChatLocalRepository(): ChatLocalRepository

  abstract fun provideChatManager(): ChatManager

  /**
   * Persists the user in the subclass's local repository. `getCurrentUser` reads from a repository
   * of the same kind, so with SendBird both use the "send_bird_chat_preferences" store.
   */
  fun identifyUser(chatUser: ChatAuthenticatorUser) {
    provideChatLocalRepository().setCurrentUser(chatUser)
  }

  fun getCurrentUser() = provideChatLocalRepository().getCurrentUser()

  /**
   * At BODY level, OkHttp's logging interceptor writes the full headers and bodies of requests and
   * responses.
   */
  protected fun makeLoggingInterceptor() =
    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

  /**
   * The draft repository comes from `ChatInjector`, so `ChatInjector.setup` must already have run.
   */
  fun provideSendSimpleMessageUseCase(): SendSimpleMessageUseCase {
    return SendSimpleMessageUseCase(
      provideChatManager(),
      ChatInjector.provideDraftMessageRepository(),
      ChatInjector.provideUiRunner()
    )
  }

  fun provideSendImageMessageUseCase(): SendImageMessageUseCase {
    return SendImageMessageUseCase(provideChatManager(), ChatInjector.provideUiRunner())
  }

  /**
   * Fetching messages also receives an unsent-messages use case, built here from another call to
   * `provideChatManager()`.
   */
  fun provideFetchMessagesUseCase(): FetchMessagesUseCase {
    return FetchMessagesUseCase(
      provideChatManager(),
      provideGetUnsentMessagesUseCase(),
      ChatInjector.provideUiRunner()
    )
  }

  fun provideGetUnsentMessagesUseCase(): GetUnsentMessagesUseCase {
    return GetUnsentMessagesUseCase(provideChatManager())
  }

  /**
   * This use case is the middle of a chain: it wraps a fetch-messages use case, which in turn
   * wraps get-unsent-messages.
   */
  fun provideFetchLastMessageUseCase(): FetchRoomLastMessageUseCase {
    return FetchRoomLastMessageUseCase(
      provideChatManager(),
      provideFetchMessagesUseCase(),
      ChatInjector.provideUiRunner()
    )
  }

  /**
   * Builds the deepest chain here, made of fetch-last-message, the `GetCursorUseCase` from
   * `provideGetLastReadPositionUseCase`, and the UI runner. In total, `provideChatManager()` runs
   * five times for one result.
   */
  fun provideFetchLastUnreadMessageUseCase(): FetchLastUnreadMessageUseCase {
    return FetchLastUnreadMessageUseCase(
      provideChatManager(),
      provideFetchLastMessageUseCase(),
      provideGetLastReadPositionUseCase(),
      ChatInjector.provideUiRunner()
    )
  }

  fun provideUserSetStartedTypingUseCase(): SetUserStartedTypingUseCase {
    return SetUserStartedTypingUseCase(provideChatManager(), ChatInjector.provideUiRunner())
  }

  /**
   * The name speaks of a last-read position, but the object returned is a `GetCursorUseCase`.
   */
  fun provideGetLastReadPositionUseCase(): GetCursorUseCase {
    return GetCursorUseCase(provideChatManager())
  }

  fun provideSetLastReadMessageUseCase(): MarkRoomAsReadUseCase {
    return MarkRoomAsReadUseCase(provideChatManager())
  }

  fun provideGetMembersCursorsUseCase(): GetMembersCursorsUseCase {
    return GetMembersCursorsUseCase(provideChatManager())
  }

  fun provideRemoveChatRoomListenerUseCase(): RemoveChatRoomListenerUseCase {
    return RemoveChatRoomListenerUseCase(provideChatManager())
  }

  fun provideFetchRoomUseCase(): FetchRoomUseCase {
    return FetchRoomUseCase(provideChatManager())
  }

  fun provideRemoveUnsentMessageUseCase(): RemoveUnsentMessageUseCase {
    return RemoveUnsentMessageUseCase(provideChatManager())
  }

  /**
   * Takes the shared draft repository along with the chat manager.
   */
  fun provideRemoveRoomUnsentMessagesUseCase(): RemoveRoomUnsentMessagesUseCase {
    return RemoveRoomUnsentMessagesUseCase(provideChatManager(),
      ChatInjector.provideDraftMessageRepository())
  }
}
