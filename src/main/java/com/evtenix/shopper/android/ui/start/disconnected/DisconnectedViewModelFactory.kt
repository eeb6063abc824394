/*
 * Builds DisconnectedViewModel on request from a ViewModelProvider, assembling its long dependency
 * list from the static injectors and singletons at the moment of creation. Only classes that pass
 * the assignability check get an instance; any other request throws, so this factory serves a
 * single ViewModel type.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.tooling.IntercomInitializer
import com.evtenix.shopper.android.utils.FirebaseUtils

internal class DisconnectedViewModelFactory(
    val application: Application
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Generic erasure means the cast to T is not checked at runtime; the isAssignableFrom test
     * below is what guarantees the returned object fits the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for DisconnectedViewModel itself or any supertype of it, so asking for
        // ViewModel would also yield a DisconnectedViewModel.
        if (modelClass.isAssignableFrom(DisconnectedViewModel::class.java)) {
            // Arguments are positional, so their order must match the constructor exactly;
            // inserting or reordering a dependency there requires the same change here.
            return DisconnectedViewModel(
                application,
                LocationReporter.getInstance(),
                Injection.getDomainModuleInjector().providesResetRecentOrderListenersUseCase(),
                Injection.getDomainModuleInjector().providesGetPendingActionsUseCase(),
                IntercomInitializer,
                Injection.getDomainModuleInjector().providesGetTransportationTypesUseCase(),
                Injection.getDomainModuleInjector().providesGetShopperNotesUseCase(),
                Injection.getDomainModuleInjector().providesSaveShopperUseCase(),
                Injection.getDomainModuleInjector().providesUpdateShopperStatusResultUseCase(),
                ShopperIssuesFacade(
                    Injection.getDomainModuleInjector().providesGetShopperParentIssueCategoriesUseCase(),
                    Injection.getDomainModuleInjector().providesGetShopperIssueCategoriesUseCase(),
                    Injection.getDomainModuleInjector().providesGetShopperIssuesUseCase(),
                    Injection.getDomainModuleInjector().providesFetchAndSaveShopperIssuesUseCase()
                ),
                Injection.getDomainModuleInjector().providesCheckAppVersionUseCase(),
                Injection.getDomainModuleInjector().providesGetOnBoardingUseCase(),
                Injection.getDomainModuleInjector().providesFetchShopperFirebaseTokenUseCase(),
                ChatInjector.provideLogoutFromChatUseCase(),
                Injection.provideApiTokenManager(),
                FirebaseUtils.getInstance(),
                CustomCrashlyticsLogger(),
                Injection.getDomainModuleInjector().providesGetShopperStatusUseCase(),
                Injection.getDomainModuleInjector().providesUpdateShopperStatusAndAvailabilityUseCase(),
                Injection.getTracker(),
                Injection.getDefaultLocale()
            ) as T
        } else {
            // Any unsupported class fails here, reporting its name in the exception message.
            throw IllegalStateException("Unknown ViewModel class: " + modelClass.name)
        }
    }

}
