/*
 * Backs the shopper account screen: it logs the shopper out, and it loads the data that decides
 * which options the screen offers. Logout first asks the backend to unregister the device.
 * Whatever the result, it then deletes the shopper's issues, logs out of chat and runs LogoutTask,
 * which leads to navigation to login. Loading hides the UI, fetches the help-center categories and
 * the shopper's referral flag, then shows or hides the matching options and reveals the UI. Every
 * step that touches the view checks that a view is attached, because results can arrive after it
 * has gone.
 */
package com.evtenix.shopper.android.ui.shopperaccount.presenter

import android.content.Context
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.domain.usecase.LogoutFromChatUseCase
import com.evtenix.shopper.android.asynctasks.LogoutTask
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.ui.shopperaccount.ShopperAccountContract
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperUseCase
import com.evtenix.shopper.logic.usecase.shopper.GetShopperUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ShopperAccountPresenter(private val shopperIssuesFacade: ShopperIssuesFacade,
                              private val fetchAndSaveShopperUseCase: FetchAndSaveShopperUseCase,
                              private val getShopperUseCase: GetShopperUseCase,
                              private val logoutFromChatUseCase: LogoutFromChatUseCase,
                              private val tracker: Tracker) : BasePresenter<ShopperAccountContract.View>(), ShopperAccountContract.Presenter {

    val TAG = this.javaClass.simpleName

    /**
     * Single parent Job shared by every coroutine this presenter launches, so they all sit under
     * one cancellable parent.
     */
    private val parentJob = Job()
    /**
     * Builds a new context on each read, but always with the same parentJob, so each scope runs on
     * the main thread under that one parent.
     */
    private val parentCoroutineContext : CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Throws if context is null. Both callbacks call logout, so a failed unregister request never
     * blocks the shopper from logging out.
     */
    override fun unregisterDeviceRequest(context: Context?) {
        view?.hideUI()
        val deviceId = Utils.getDeviceId(context!!)
        RestApi.unregisterDevice(deviceId, object : Callback<SimpleResponse?> {
            override fun success(simpleResponse: SimpleResponse?, response: Response) {
                logout(context)
            }

            override fun failure(error: RetrofitError) {
                logout(context)
            }
        }
        )
    }

    /**
     * Issue deletion and chat logout are started without waiting for them. Only LogoutTask's
     * completion leads to the login screen.
     */
    private fun logout(mContext: Context?) {
        val shopperPreferences = Injection.getShopperPreferences()
        val shopperId = shopperPreferences.getShopperId()
        AsyncTaskManager(mContext).executeDeleteShopperIssues(shopperId, null)

        logoutChat()

        val onTaskFinished: OnAsyncTaskFinished = object : OnAsyncTaskFinished {
            override fun onFinished() {
                // The view can detach while LogoutTask runs, and this check keeps view!! from
                // throwing.
                if (isViewAttached) {
                    view!!.navigateToLogin()
                }
            }
        }
        LogoutTask(mContext!!, "Manual", onTaskFinished).execute()

    }

    /**
     * Failures passed to the callback and exceptions thrown by execute are both recorded to
     * Crashlytics rather than rethrown, so a chat failure cannot stop the account logout.
     */
    private fun logoutChat() {
        try {
            logoutFromChatUseCase.execute(executeSuccess = {
                FirebaseCrashlytics.getInstance().log("E/TAG: Logout from chat was successfully completed")
            }, executeFailure = { throwable ->
                if(throwable != null) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            })
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Starts two requests that run independently. The categories callback only toggles the help
     * center, and the referral path is what makes the UI visible again.
     */
    override fun retrieveAvaliableOptions() {
        if(isViewAttached){
            view?.hideUI()
        }
        shopperIssuesFacade.getParentCategories(Injection.getShopperPreferences().getShopperId().toString()
        ) { list: List<CategoryElementModel> -> handlerParentCategories(list) }
        getShopperReferralInfo()
    }

    private fun getShopperReferralInfo(){
        // The inner launch calls use the outer coroutine's scope, so results are handled on
        // Dispatchers.Main under parentJob whichever thread calls back.
        CoroutineScope(parentCoroutineContext).launch {
            getShopperUseCase.execute(
                    onSuccess = { shopper -> launch { handleReferShopperModel(shopper) } },
                    onError = { userError -> launch {
                        // Without this, an error would leave the screen hidden after hideUI.
                        view?.hideReferralOption()
                        view?.showUI()
                    } }
            )
        }
    }

    /**
     * A null or empty list hides the help center, and one or more categories show it. Nothing
     * happens when the view is detached.
     */
    internal fun handlerParentCategories(categoryElements: List<CategoryElementModel>?) {
        if (isViewAttached) {
            if (categoryElements != null && categoryElements.isNotEmpty()) {
                view?.showHelpCenterOption()
            } else {
                view?.hideHelpCenterOption()
            }
        }
    }

    override fun forceLoadShopperInformation() {
        if(isViewAttached){
            view?.hideUI()
        }
        CoroutineScope(parentCoroutineContext).launch {
            // On failure the error is shown and the UI is shown again; on success the referral
            // option is updated first and then the help categories are fetched.
            fetchAndSaveShopperUseCase.execute().fold(
                    ifLeft = { left ->
                        handleError(left.userError)
                        view?.showUI()
                    },
                    ifRight = { right ->
                        handleReferShopperModel(right)
                        shopperIssuesFacade.getParentCategories(
                                Injection.getShopperPreferences().getShopperId().toString()
                        ) { list: List<CategoryElementModel> -> handlerParentCategories(list) }
                    }
            )
        }
    }

    override fun trackScreenOpened() {
        tracker.trackOpenAccountScreen()
    }

    /**
     * For example, hasReferral true shows the referral option, and a null shopper or null flag
     * hides it. showUI then runs in every attached case, so the screen is always revealed.
     */
    internal fun handleReferShopperModel(shopper: Shopper?){
        if(isViewAttached){
            shopper?.hasReferral?.let{ hasReferral->
                if(hasReferral){
                    view?.showReferralOption()
                }else{
                    view?.hideReferralOption()
                }
                view?.showUI()
            } ?: kotlin.run {
                view?.hideReferralOption()
            }
            view?.showUI()
        }
    }

    /**
     * Errors arriving after the view has detached are dropped.
     */
    internal fun handleError(error: UserError){
        if(isViewAttached){
            view?.presentError(error)
        }
    }
}
