/*
 * Loads referral content and routes the outcome to the attached view. loadContent hides the UI,
 * then runs the use case in presenterScope. A non-null referral is shown and the UI revealed; an
 * error or a null result shows the not-available message.
 */
package com.evtenix.shopper.android.ui.refershopper.presenter

import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.refershopper.ReferShopperContract
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.logic.model.shopper.ShopperReferral
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperReferralUseCase
import kotlinx.coroutines.launch

class ReferShopperPresenter(
    private val fetchAndSaveShopperReferralUseCase: FetchAndSaveShopperReferralUseCase
) : BasePresenter<ReferShopperContract.View>(), ReferShopperContract.Presenter {

    override fun loadContent() {
        // This runs before the fetch starts, so the loading state stays until a callback replaces
        // it.
        view?.hideUI()
        presenterScope.launch {
            fetchAndSaveShopperReferralUseCase.execute(
                onSuccess = { handleReferShopperModel(it) },
                onError = { view?.showReferralContentIsNotAvailable() }
            )
        }
    }

    private fun handleReferShopperModel(shopperReferral: ShopperReferral?) {
        // Drops results that arrive after detachView, for example when the activity was destroyed
        // during the fetch.
        if (isViewAttached().not()) return

        if (shopperReferral != null) {
            view?.showContent(shopperReferral)
            view?.showUI()
        } else {
            view?.showReferralContentIsNotAvailable()
        }
    }
}
