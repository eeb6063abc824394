/*
 * Drives the screen shown while the shopper is disconnected: screen events arrive through
 * manageEvent, each one runs a use case (mostly inside viewModelScope), and results come back
 * either as screen state through setState or as one-shot SingleValue LiveData for messages,
 * dialogs, navigation and token invalidation. The main path is loadShopperInformation. It saves
 * the shopper, then either sends an available shopper straight to orders or loads transportation
 * types and notes into the state. After that it fetches the Firebase token and resets the
 * recent-order listeners. Chat identity and the global chat listeners share the chatId given to
 * setupChat. Authorization failures end in logoutLogic, which logs out of chat and removes the API
 * token.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.di.SendBirdInjector
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.domain.usecase.LogoutFromChatUseCase
import com.evtenix.chat.core.listener.ChatGlobalListeners
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.domain.models.PendingActions
import com.evtenix.shopper.android.domain.usecase.CheckAppVersionUseCase
import com.evtenix.shopper.android.domain.usecase.FetchShopperFirebaseTokenUseCase
import com.evtenix.shopper.android.domain.usecase.GetPendingActionsUseCase
import com.evtenix.shopper.android.domain.usecase.ResetRecentOrderListenersUseCase
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.events.NewChatMessageEvent
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.receivers.LogoutReceiver
import com.evtenix.shopper.android.tooling.Initializer
import com.evtenix.shopper.android.ui.base.BaseAndroidViewModel
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.commons.TokenManager
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.evtenix.shopper.logic.usecase.disconnect.GetOnBoardingUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperNotesUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperStatusUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetTransportationTypesUseCase
import com.evtenix.shopper.logic.usecase.shopper.SaveShopperUseCase
import com.evtenix.shopper.logic.usecase.shopper.UpdateShopperStatusAndAvailabilityUseCase
import com.evtenix.shopper.logic.usecase.shopper.UpdateShopperStatusResultUseCase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every collaborator is injected through the constructor, and location is the only one exposed
 * publicly.
 */
class DisconnectedViewModel(
    application: Application,
    val location: LocationReporter,
    private val resetRecentOrderListenersUseCase: ResetRecentOrderListenersUseCase,
    private val getPendingActionsUseCase: GetPendingActionsUseCase,
    private val intercomInitializer: Initializer,
    private val transportationTypes: GetTransportationTypesUseCase,
    private val shopperNotes: GetShopperNotesUseCase,
    private val saveShopperUseCase: SaveShopperUseCase,
    private val updateShopperStatusRequest: UpdateShopperStatusResultUseCase,
    private val shopperIssuesFacade: ShopperIssuesFacade,
    private val checkAppVersionUseCase: CheckAppVersionUseCase,
    private val getOnBoardingUseCase: GetOnBoardingUseCase,
    private val fetchFirebaseToken: FetchShopperFirebaseTokenUseCase,
    private val logoutFromChat: LogoutFromChatUseCase,
    private val apiTokenManager: TokenManager,
    private val firebaseUtils: FirebaseUtils,
    private val firebaseCrashlytics: CustomLogger,
    private val getShopperStatusUseCase: GetShopperStatusUseCase,
    private val updateShopperStatusAndAvailability: UpdateShopperStatusAndAvailabilityUseCase,
    private val analyticTracker: Tracker,
    private val locale: Locale
) :
    BaseAndroidViewModel<DisconnectedScreenEvents, DisconnectedScreenState>(application) {

    /**
     * Each one-shot output lives in a private mutable holder wrapped in SingleValue, and observers
     * only see the read-only LiveData views below.
     */
    private val _showMessage = MutableLiveData<SingleValue<String>>()
    private val _apiTokenIsNotValidAnymore = MutableLiveData<SingleValue<Boolean>>()
    private val _showPendingActionsDialog = MutableLiveData<SingleValue<PendingActions>>()
    private val _showAppVersionDialog = MutableLiveData<SingleValue<AppVersion>>()
    private val _navigation = MutableLiveData<SingleValue<DisconnectNavigation>>()
    /**
     * Fed by failures from onboarding, pending actions and the shopper status update.
     */
    private val _onErrorDialog = MutableLiveData<SingleValue<HandledError>>()

    val showMessage: LiveData<SingleValue<String>>
        get() = _showMessage

    /**
     * Only logoutLogic sets this, and always to true.
     */
    val apiTokenIsNotValidAnymore: LiveData<SingleValue<Boolean>>
        get() = _apiTokenIsNotValidAnymore

    val showPendingActionsDialog: LiveData<SingleValue<PendingActions>>
        get() = _showPendingActionsDialog

    val showAppVersionDialog: LiveData<SingleValue<AppVersion>>
        get() = _showAppVersionDialog

    /**
     * Points to login after a logout broadcast, to onboarding when instructions exist, and to
     * orders when the saved shopper is available or a status update succeeds.
     */
    val navigation: LiveData<SingleValue<DisconnectNavigation>>
        get() = _navigation

    val onErrorDialog: LiveData<SingleValue<HandledError>>
        get() = _onErrorDialog


    /**
     * Navigation to login is posted first, and then disconnectChat removes the API token and logs
     * out of chat.
     */
    val logoutReceiver: LogoutReceiver = object : LogoutReceiver() {
        override fun onLogoutReceived() {
            _navigation.value = SingleValue(DisconnectNavigation.GoToOpenLoginActivity)

            disconnectChat()
        }
    }

    /**
     * Each event maps to exactly one handler. SetBadgeCount reads the recent-order counter at call
     * time, so it shows whatever value is current then.
     */
    override fun manageEvent(event: DisconnectedScreenEvents) {
        when (event) {
            is DisconnectedScreenEvents.OnMapReady -> checkAppVersion()
            is DisconnectedScreenEvents.GetPendingActions -> getPendingActions()
            is DisconnectedScreenEvents.UpdateShopperStatus -> updateShopperStatusRequest(
                event.shopperStatusRequest
            )
            is DisconnectedScreenEvents.LoadShopperInformation -> loadShopperInformation(event.isComeFromLoginScreen)
            is DisconnectedScreenEvents.GetOnBoarding -> getOnBoarding()
            is DisconnectedScreenEvents.DisconnectChat -> disconnectChat()
            is DisconnectedScreenEvents.SetBadgeCount -> setState(
                DisconnectedScreenState.ShowBadgeCount(firebaseUtils.counterForRecentOrders.toString())
            )
            is DisconnectedScreenEvents.CheckStatusShopper -> checkShopperStatus()
            is DisconnectedScreenEvents.LogFirebase -> logFirebase(
                event.message,
                event.e,
                event.t
            )
        }
    }

    /**
     * When t is present, only t is logged and message and e are ignored. Otherwise message and e
     * are both required, because the !! operators throw on null.
     */
    private fun logFirebase(message: String?, e: Exception?, t: Throwable?) {
        if (t != null) {
            firebaseCrashlytics.logException(t)
        } else {
            firebaseCrashlytics.log(message!!)
            firebaseCrashlytics.logException(e!!)
        }
    }

    /**
     * A null id does nothing; otherwise the id is passed as its decimal string, e.g. 42 becomes
     * "42".
     */
    private fun getShopperIssues(shopperId: Long?) {
        shopperId?.let { shopperIssuesFacade.fetchShopperIssues(shopperId.toString()) }
    }

    private fun getOnBoarding() {
        // Runs on the main dispatcher because assigning LiveData.value must happen on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            getOnBoardingUseCase.execute().fold(ifLeft = {
                _onErrorDialog.value = SingleValue(it)
            }, ifRight = { shopperOnBoarding ->
                val instructions = shopperOnBoarding?.instructions
                if (!instructions.isNullOrEmpty()) {
                    // A null onboarding result and an empty instruction list both fall through to
                    // LoadMap. Otherwise the instructions are copied into an ArrayList for the
                    // navigation target.
                    _navigation.value =
                        SingleValue(DisconnectNavigation.GoToOpenOnBoardingActivity(ArrayList(instructions)))
                } else {
                    setState(DisconnectedScreenState.LoadMap)
                }
            })
        }
    }

    /**
     * logShopperStatus runs in its own coroutine, so its status update is not ordered with the
     * save below. The badge is shown at once, before the save finishes.
     */
    private fun loadShopperInformation(isComeFromLoginScreen: Boolean) {
        logShopperStatus()
        setState(
            DisconnectedScreenState.ShowBadgeCount(
                firebaseUtils.counterForRecentOrders.toString()
            )
        )
        viewModelScope.launch {
            saveShopperUseCase.execute().fold(ifLeft = {
                handleShopperError(it)
            }, ifRight = {
                handleShopperInformation(it)
                sendEventLoggedIn(isComeFromLoginScreen)
            })
        }
    }

    /**
     * With a null shopper, shopper?.id.toString() yields the string "null", which goes to both the
     * initializer and the tracker, and the chat is identified with an empty chatId.
     */
    private fun handleShopperInformation(shopper: Shopper?) {
        viewModelScope.launch {
            intercomInitializer.onSuccesfulLogin(shopper?.id.toString())
            analyticTracker.onSuccessfulLogin(shopper?.id.toString(), shopper?.username)

            getShopperIssues(shopper?.id)

            setupChat(shopper?.chatId ?: "")
            if (shopper == null) {
                val types = transportationTypes.execute()
                val shopperNotes = shopperNotes.execute()

                setState(DisconnectedScreenState.SetInfoShopper(shopper, types, shopperNotes))
            } else if (shopper.isAvailable) {
                // The return skips fetchFirebaseTokenAndSetupRecentOrders, so available shoppers
                // leave for orders without the token fetch or the recent-order setup.
                _navigation.value = SingleValue(DisconnectNavigation.GoToOrderActivity)
                return@launch
            } else {
                // Notes and types are fetched in the opposite order to the null branch, but both
                // finish before the state is set.
                val shopperNotes = shopperNotes.execute()
                val types = transportationTypes.execute()
                setState(DisconnectedScreenState.SetInfoShopper(shopper, types, shopperNotes))
            }

            fetchFirebaseTokenAndSetupRecentOrders()
        }
    }

    /**
     * Unauthorized and invalid-grant errors show their message and then log out, an expired
     * session logs out without a message, and any other error shows the default error state.
     */
    private fun handleShopperError(error: HandledError) {
        when (error) {
            is HandledError.UserUnauthorizedError -> {
                _showMessage.value = SingleValue(error.message)
                logoutLogic()
            }
            is HandledError.InvalidGrantError -> {
                _showMessage.value = SingleValue(error.message)
                logoutLogic()
            }
            is HandledError.SessionExpired -> logoutLogic()
            else -> setState(DisconnectedScreenState.ErrorDefaultScreenState)
        }
    }

    /**
     * Chat logout failures go to the crash log and its success is ignored. The invalid-token flag
     * is posted before the token is removed.
     */
    private fun logoutLogic() {
        logoutFromChat.execute({
            firebaseCrashlytics.logException(it)
        }, {})
        // The class name is split on literal dots, with the dot escaped because split takes a
        // regex, so "com.evtenix.shopper.android.ui.start.disconnected.DisconnectedViewModel" is
        // tracked as "DisconnectedViewModel".
        analyticTracker.trackAutomaticLogout(this.javaClass.name.split("\\.".toRegex()).last())
        _apiTokenIsNotValidAnymore.value = SingleValue(true)
        apiTokenManager.removeApiToken()
    }

    private fun setupChat(chatId: String) {
        SendBirdInjector.identifyUser(
            ChatAuthenticatorUser(
                chatId,
                "shopper"
            )
        )
        // Assigning the global listeners replaces any earlier ones, so only the most recent chatId
        // drives them.
        ChatManager.chatGlobalListeners = (
            ChatGlobalListeners(
                onNewMessage = { chatMessage ->
                    if (!chatMessage.sender.isOwner(chatId)) {
                        BusStation.postOnMain(
                            NewChatMessageEvent(
                                chatMessage.room.id
                            )
                        )
                    }
                },
                onMembersCursorsUpdated = { membersCursors, room ->
                    if (membersCursors[chatId] != null) {
                        // Posts only when the cursor map holds an entry for this shopper's chatId.
                        BusStation.postOnMain(NewChatMessageEvent(room.id))
                    }
                }))
    }

    private fun checkShopperStatus() {
        viewModelScope.launch {
            // Only NOT_AVAILABLE stops location tracking; other statuses leave tracking as it is.
            if (getShopperStatusUseCase.execute() == ShopperStatus.NOT_AVAILABLE) {
                location.stopTracking(getApplication<Application>())
            }
        }
    }

    private fun disconnectChat() {
        firebaseCrashlytics.log("onLogoutReceived() called")
        // The API token is removed before the chat logout starts, and both chat outcomes are
        // logged.
        apiTokenManager.removeApiToken()
        logoutFromChat.execute({
            firebaseCrashlytics.logException(it)
        }, {
            firebaseCrashlytics.log("Logout from chat was successfully completed")
        })
    }

    private fun logShopperStatus() {
        viewModelScope.launch {
            // Availability is set to false first, so the status read afterwards reflects that
            // update before the tracking mode is logged.
            updateShopperStatusAndAvailability.execute(false)
            val shopperStatus = getShopperStatusUseCase.execute()
            firebaseCrashlytics.log("shopper status : ${shopperStatus}")
            if (shopperStatus == ShopperStatus.NOT_AVAILABLE)
                firebaseCrashlytics.log("start tracking in LOCAL mode")
            else firebaseCrashlytics.log("start tracking in ALL mode")
        }
    }

    private fun fetchRecentOrders() {
        resetRecentOrderListenersUseCase.execute(
            onSuccess = {
                setState(DisconnectedScreenState.ShowBadgeCount(firebaseUtils.counterForRecentOrders.toString()))
            },
            onError = {
                firebaseCrashlytics.log("An error occurs during recent orders fetching")
            })
    }

    private fun fetchFirebaseTokenAndSetupRecentOrders() {
        viewModelScope.launch {
            fetchFirebaseToken.execute {
                // Recent orders are set up only after the token fetch succeeds; a failure just
                // logs.
                it.fold(ifLeft = {
                    firebaseCrashlytics.log(
                        "failure on fetchFirebaseTokenAndSetupRecentOrders"
                    )
                }, ifRight = { fetchRecentOrders() })
            }
        }
    }

    private fun getPendingActions() {
        viewModelScope.launch {
            getPendingActionsUseCase.execute().fold(ifLeft = {
                _onErrorDialog.value = SingleValue(it)
            }, ifRight = {
                _showPendingActionsDialog.value = SingleValue(it)
            })
        }
    }

    private fun checkAppVersion() {
        // The installed version is sent for the check and repeated in the error log below.
        val app = getApplication<Application>()
        // A null versionName becomes an empty string, so the check always receives a non-null
        // value.
        val installedVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        // Runs through callbacks rather than a coroutine, and an error logs a synthetic Throwable
        // next to the version that was checked.
        checkAppVersionUseCase.execute(
            CheckAppVersionUseCase.Params(installedVersion),
            onSuccess = {
                _showAppVersionDialog.value = SingleValue(it)
            },
            onError = {
                firebaseCrashlytics.log("Error checking app version: $installedVersion")
                firebaseCrashlytics.logException(Throwable("CheckAppVersion"))
            })
    }

    private fun updateShopperStatusRequest(shopperStatusRequest: ShopperStatusRequest) {
        viewModelScope.launch() {
            updateShopperStatusRequest.execute(
                UpdateShopperStatusResultUseCase.Params(shopperStatusRequest)
            ).fold(ifLeft = {
                _onErrorDialog.value = SingleValue(it)
            }, ifRight = {
                trackConnectEvent(shopperStatusRequest.transportation)
                viewModelScope.launch {
                    // Availability is set in a separate coroutine, so navigation to orders is
                    // posted without waiting for it.
                    updateShopperStatusAndAvailability.execute(true)
                }

                _navigation.value = SingleValue(DisconnectNavigation.GoToOrderActivity)
            })
        }
    }

    /**
     * Normalizes the mode through the given locale, e.g. "BIKE" becomes "bike" and then "Bike". A
     * null mode is tracked as null.
     */
    private fun trackConnectEvent(transportMode: String?) =
        analyticTracker.trackConnectEvent(transportMode?.toLowerCase(locale)?.capitalize(locale))

    /**
     * The else branch returns Unit so that both branches of the expression body have the same
     * type, and login is tracked only when the user arrived from the login screen.
     */
    private fun sendEventLoggedIn(isComeFromLoginScreen: Boolean) =
        if (isComeFromLoginScreen) { analyticTracker.trackLoggedIn() } else Unit
}
