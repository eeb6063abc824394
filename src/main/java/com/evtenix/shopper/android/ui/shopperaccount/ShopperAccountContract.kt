/*
 * Defines the MVP contract for the shopper account screen. View is the set of callbacks the
 * presenter drives: toggling the referral and help center rows, showing or hiding the loading
 * state, reporting errors and leaving for login. Presenter is the set of requests the screen
 * makes: reload, logout, option lookup and screen tracking. The companion factory pulls use cases
 * from the domain injector, groups the four issue-related ones into a ShopperIssuesFacade, and
 * passes it to the concrete presenter together with the shopper fetch and get use cases, a chat
 * logout use case and the tracker.
 */
package com.evtenix.shopper.android.ui.shopperaccount

import android.content.Context
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.shopperaccount.presenter.ShopperAccountPresenter

interface ShopperAccountContract {

    interface View : MvpView {

        fun presentError(userError: UserError)

        fun hideReferralOption()

        fun showReferralOption()

        fun showHelpCenterOption()

        fun hideHelpCenterOption()

        fun navigateToLogin()

        fun hideUI()

        fun showUI()
    }

    interface Presenter : MvpPresenter<View> {

        fun forceLoadShopperInformation()

        /**
         * The Context is nullable; the activity passes itself when the logout button is tapped.
         */
        fun unregisterDeviceRequest(context: Context?)

        fun retrieveAvaliableOptions()

        fun trackScreenOpened()

        companion object {
            // Every call builds a new facade and presenter. The return type is the concrete
            // ShopperAccountPresenter, which callers can still store as the Presenter interface.
            fun createPresenter(): ShopperAccountPresenter {
                val getShopperParentIssueCategoriesUseCase = Injection.getDomainModuleInjector().providesGetShopperParentIssueCategoriesUseCase()
                val getShopperIssueCategoriesUseCase = Injection.getDomainModuleInjector().providesGetShopperIssueCategoriesUseCase()
                val getShopperIssuesUseCase = Injection.getDomainModuleInjector().providesGetShopperIssuesUseCase()
                val fetchAndSaveShopperIssuesUseCase = Injection.getDomainModuleInjector().providesFetchAndSaveShopperIssuesUseCase()
                // The constructor arguments follow this order: parent categories, categories,
                // issues, then fetch-and-save.
                val shopperIssuesFacade = ShopperIssuesFacade(getShopperParentIssueCategoriesUseCase, getShopperIssueCategoriesUseCase, getShopperIssuesUseCase, fetchAndSaveShopperIssuesUseCase)

                return ShopperAccountPresenter(
                    shopperIssuesFacade,
                    Injection.getDomainModuleInjector().providesFetchAndSaveShopperUseCase(),
                    Injection.getDomainModuleInjector().providesGetShopperUseCase(),
                    ChatInjector.provideLogoutFromChatUseCase(),
                    Injection.getTracker()
                )
            }
        }
    }
}
