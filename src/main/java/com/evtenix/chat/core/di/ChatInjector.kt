/*
 * Acts as the process-wide service locator for the chat module. `setup` must run first, because
 * `applicationContext` is `lateinit` and most providers read it. `withSendBird` then initialises
 * the SendBird backend and registers its injector by provider id. The use-case providers hand the
 * chat managers of all registered injectors to new use-case objects. Each call builds fresh
 * objects, apart from the room-state repository and the UI runner, which are singletons.
 */
package com.evtenix.chat.core.di

import android.app.Application
import android.content.Context
import com.evtenix.chat.core.analytics.ChatAnalytics
import com.evtenix.chat.core.data.ExternalLogger
import com.evtenix.chat.core.data.chat.ChatLocalRepository
import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.ChatResources
import com.evtenix.chat.core.data.chat.ChatResourcesImp
import com.evtenix.chat.core.data.chat.draft.DraftMessageDataSource
import com.evtenix.chat.core.data.chat.draft.DraftMessageLocalRepository
import com.evtenix.chat.core.data.chat.token.ChatTokenProvider
import com.evtenix.chat.core.data.states.RoomStatesDataSource
import com.evtenix.chat.core.data.states.RoomStatesProvider
import com.evtenix.chat.core.data.states.RoomStatesRepository
import com.evtenix.chat.core.domain.usecase.GetDraftMessageUseCase
import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.chat.core.domain.usecase.LogoutFromChatUseCase
import com.evtenix.chat.core.domain.usecase.SaveDraftMessageUseCase
import com.evtenix.chat.core.domain.usecase.SubscribeToRoomUseCase
import com.evtenix.chat.core.domain.usecase.UnsubscribeFromRoomUseCase
import com.evtenix.chat.core.utils.ThreadRunner
import com.evtenix.chat.core.utils.UiThreadRunner

object ChatInjector {
  private var analytics: ChatAnalytics? = null
  /**
   * Reading this before `setup` throws `UninitializedPropertyAccessException`. That covers
   * `provideContext`, `provideChatResources`, `provideChatLocalRepository` and every draft-message
   * provider.
   */
  private lateinit var applicationContext: Context
  /**
   * Registered backend injectors, keyed by their provider id, for example "sendbird". The map
   * stays empty until a `with...` call registers one.
   */
  private val currentChatInjectors = HashMap<String, ChatManagerInjector>()
  private var externalLogger: ExternalLogger? = null

  /**
   * Stores the analytics, the optional logger and the application context. It returns this object
   * so that a backend call such as `withSendBird` can be chained.
   */
  @JvmStatic
  fun setup(
    applicationContext: Application,
    analytics: ChatAnalytics?,
    externalLogger: ExternalLogger? = null
  ): ChatInjector {
    this.analytics = analytics
    this.externalLogger = externalLogger
    this.applicationContext = applicationContext
    return this
  }

  /**
   * Needs `setup` first, because `SendBirdInjector.setup` reads the context from here. Calling it
   * again re-runs `SendBird.init` and overwrites the same "sendbird" entry.
   */
  fun withSendBird(appId: String, tokenProvider: ChatTokenProvider): ChatInjector {
    SendBirdInjector.setup(appId, tokenProvider)
    currentChatInjectors[SendBirdInjector.getProviderId()] = SendBirdInjector
    return this
  }

  @JvmStatic
  fun provideGetUnreadMessagesUseCase() =
    GetUnreadMessagesUseCase(provideChatManagers(), provideUiRunner())

  @JvmStatic
  fun provideSubscribeToRoomUseCase() =
    SubscribeToRoomUseCase(provideChatManagers(), provideUiRunner())

  @JvmStatic
  fun provideUnsubscribeFromRoomUseCase() =
    UnsubscribeFromRoomUseCase(provideChatManagers())

  @JvmStatic
  fun provideLogoutFromChatUseCase() =
    LogoutFromChatUseCase(provideChatManagers(), provideDraftMessageRepository(), provideUiRunner())

  /**
   * A new `ChatResourcesImp` is made on each call, wrapping the application's resources.
   */
  @JvmStatic
  fun provideChatResources(): ChatResources = ChatResourcesImp(applicationContext.resources)

  /**
   * Both room-state providers return the same `RoomStatesRepository` object, once as a writer and
   * once as a reader.
   */
  fun provideRoomStatesRepository(): RoomStatesDataSource = RoomStatesRepository

  fun provideRoomStatesProvider(): RoomStatesProvider = RoomStatesRepository

  fun provideExternalLogger() = externalLogger

  fun provideChatAnalytics() = analytics

  fun provideChatLocalRepository(name: String) =
    ChatLocalRepository(applicationContext, name)

  fun provideContext() = applicationContext

  fun provideUiRunner(): ThreadRunner = UiThreadRunner

  /**
   * Builds the map anew on each call, with the same keys as the registered injectors. With nothing
   * registered, the use cases receive an empty map.
   */
  private fun provideChatManagers(): Map<String, ChatManager> = currentChatInjectors.mapValues {
    it.value.provideChatManager()
  }

  /**
   * Lets callers write `ChatInjector["sendbird"]`. An unregistered id throws a plain `Throwable`
   * naming that provider.
   */
  operator fun get(provider: String): ChatManagerInjector {
    return currentChatInjectors[provider] ?: throw Throwable("provider $provider not initialized")
  }

  fun provideSaveDraftMessageUseCase() =
    SaveDraftMessageUseCase(provideDraftMessageRepository())

  /**
   * Each call makes a new `DraftMessageLocalRepository` on the application context. The save, get
   * and logout use cases therefore each hold their own instance.
   */
  internal fun provideDraftMessageRepository():
      DraftMessageDataSource = DraftMessageLocalRepository(applicationContext)

  fun provideGetDraftMessageUseCase() =
    GetDraftMessageUseCase(provideDraftMessageRepository())
}
