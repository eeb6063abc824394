/*
 * Defines the view and presenter pair for an order's recent instructions. The presenter's
 * loadInstructions takes an order UUID. The view offers states for loading, an instruction list,
 * no instructions and a connection error. The Factory companion builds the presenter from the
 * activity and a use case taken from the domain module injector.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel
import com.evtenix.shopper.android.ui.recentorderinstructions.presenter.RecentOrderInstructionsPresenter
import com.evtenix.shopper.android.ui.recentorderinstructions.view.RecentOrderInstructionsActivity

interface RecentOrderInstructionsContract {

    interface View : MvpView {

        fun showInstructions(instructions: List<OrderInstructionModel>)

        fun showLoading()

        fun hideLoading()

        fun showNoInstructions()

        fun showConnectionError()
    }

    interface Presenter : MvpPresenter<View> {

        fun loadInstructions(orderUuid: String)

        companion object Factory {
            // Each call creates a new presenter, and the use case is fetched from the injector at
            // call time.
            fun createFromActivity(activity: RecentOrderInstructionsActivity): Presenter {
                return RecentOrderInstructionsPresenter(
                    activity,
                    Injection.getDomainModuleInjector().providesGetOrderInstructionsUseCase()
                )
            }
        }
    }

}
