/*
 * The view and presenter contract for the referral screen: the presenter loads a ShopperReferral
 * and moves the view between loading, content and not-available states.
 */
package com.evtenix.shopper.android.ui.refershopper

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.refershopper.presenter.ReferShopperPresenter
import com.evtenix.shopper.logic.model.shopper.ShopperReferral

interface ReferShopperContract {

    interface View : MvpView {
        fun showContent(referShopperModel: ShopperReferral)
        fun showReferralContentIsNotAvailable()
        fun hideUI()
        fun showUI()
    }

    interface Presenter : MvpPresenter<View> {
        companion object {
            /**
             * Wires the presenter to the fetch-and-save referral use case from the domain
             * injector.
             */
            fun createPresenter(): Presenter =
                ReferShopperPresenter(Injection.domainModuleInjector.providesFetchAndSaveShopperReferralUseCase())
        }

        fun loadContent()
    }
}
