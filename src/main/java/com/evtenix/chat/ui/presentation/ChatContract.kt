/*
 * Defines both sides of the chat screen's presenter and view split and builds the presenter. The
 * presenter calls View methods to switch between progress, message, empty and error states, to
 * add, update or remove messages, and to manage the draft text. The view forwards user actions
 * such as send, camera, custom action and retry to the Presenter. restore receives the message
 * list and whether the last page was already reached. Presenter.create collects every dependency
 * and passes them to a ChatPresenter.
 */
package com.evtenix.chat.ui.presentation

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.ui.presentation.model.ChatMessageModel
import com.evtenix.chat.ui.presentation.model.ChatViewModel
import com.evtenix.chat.ui.util.MessagesListener
import com.evtenix.chat.ui.util.pagedlist.PaginationManager

interface ChatContract {

  interface View {
    fun showProgressView()
    fun showMessagesView()
    fun showNewMessage(message: ChatMessageModel)
    fun showNewMessages(newMessages: List<ChatMessageModel>)
    fun showLoadMoreProgressView()
    fun hideLoadMoreProgressView()
    fun showErrorSendingMessage()
    fun moveToFirstItemIfNeeded()
    fun showUnreadMessagesView(lastReadMessagePosition: Int)
    fun showEmptyView()
    fun updateMessage(message: ChatMessageModel)
    fun scrollMessagesTo(messageId: String)
    fun showLoadMoreErrorView(rawErrorMessage: String?)
    fun hideLoadMoreErrorView()
    fun showErrorView(rawErrorMessage: String?)
    fun showMessageList(messages: List<ChatMessageModel>)
    fun showTypingUserIndicator()
    fun hideTypingUserIndicator()
    fun showCustomMenuView()
    fun removeUnsentMessage(message: ChatMessageModel)
    fun updateUnsentMessage(message: ChatMessageModel)
    fun updateVisibleActionableElements()
    fun openCameraView()
    fun setCurrentDraftMessage(currentDraftMessage: String)
    fun getCurrentDraftMessage(): String
    fun clearText()
  }

  /**
   * Presenter extends PaginationManager and MessagesListener, so one presenter instance can be
   * passed wherever either of those interfaces is expected.
   */
  interface Presenter : PaginationManager, MessagesListener {
    fun initialize()
    fun attachView(view: View)
    fun detachView()
    fun saveState(viewModel: ChatViewModel)
    /**
     * Takes the messages together with the end-of-paging flag, so a rebuilt screen can be given
     * both the list it had and whether more pages can still be loaded.
     */
    fun restore(
        currentMessages: ArrayList<ChatMessage>,
        finalPageReached: Boolean
    )
    fun onSendButtonClicked(message: String)
    fun startTyping()
    fun onMoveToForeground()
    fun onMoveToBackground()
    fun removeChatRoomListener()
    fun onCameraButtonClicked()
    fun onCustomActionButtonClicked()
    fun onRetryLoadItems()

    companion object Factory {
      fun create(
        roomId: String,
        origin: String,
        chatProvider: String
      ): Presenter {

        // injector is the source selected by chatProvider. The ChatInjector.provide calls below
        // are not keyed by chatProvider, so resources, analytics, room states, room subscription,
        // logging and draft use cases are obtained the same way for every provider.
        val injector = ChatInjector[chatProvider]
        val resources = ChatInjector.provideChatResources()
        val analytics = ChatInjector.provideChatAnalytics()
        val provider = ChatInjector.provideRoomStatesProvider()
        val struc = ChatInjector.provideSubscribeToRoomUseCase()
        val logger = ChatInjector.provideExternalLogger()
        val sdmuc = ChatInjector.provideSaveDraftMessageUseCase()
        val gdmuc = ChatInjector.provideGetDraftMessageUseCase()
        // getCurrentUser is asserted non-null. If it returns null, create throws
        // NullPointerException before any presenter is built, so a current user must already be
        // available when create is called.
        val currentUser = injector.getCurrentUser()!!
        val rcrluc = injector.provideRemoveChatRoomListenerUseCase()
        val fmuc = injector.provideFetchMessagesUseCase()
        val ssmuc = injector.provideSendSimpleMessageUseCase()
        val simuc = injector.provideSendImageMessageUseCase()
        val sustuc = injector.provideUserSetStartedTypingUseCase()
        val gcuc = injector.provideGetLastReadPositionUseCase()
        val gmcuc = injector.provideGetMembersCursorsUseCase()
        val mraruc = injector.provideSetLastReadMessageUseCase()
        val fruc = injector.provideFetchRoomUseCase()
        val rumuc = injector.provideRemoveUnsentMessageUseCase()

        // The arguments are positional, so their order must match ChatPresenter's constructor.
        // Here chatProvider comes before origin, which is the reverse of create's own parameter
        // order.
        return ChatPresenter(
            roomId,
            chatProvider,
            origin,
            resources,
            analytics,
            provider,
            struc,
            logger,
            sdmuc,
            gdmuc,
            currentUser,
            rcrluc,
            fmuc,
            ssmuc,
            simuc,
            sustuc,
            gcuc,
            gmcuc,
            mraruc,
            fruc,
            rumuc
        )
      }
    }
  }
}
