/*
 * Declares the three roles of the custom product replacement screen. The View shows the alcohol
 * and tobacco prompts, the list of supported units and the sale restriction options, or hides
 * those options. The Presenter is bound to a View through MvpPresenter and to a Navigator through
 * attachNavigator. Navigation to the product field screen only happens while a Navigator is
 * attached. createPresenter builds a ProductReplacePresenter from use cases supplied by the domain
 * module injector.
 */
package com.evtenix.shopper.android.ui.orders.picking.customproduct

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.base.MvpNavigator
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.logic.usecase.picking.PickingAction

interface ProductReplaceContract {
    interface View : MvpView {
        fun showAlcoholRestrictions()

        fun showTobaccoRestriction()

        fun setSupportedUnitModels(supportedUnitList: List<SupportedUnitModel>)

        fun displaySaleRestrictionOptions(saleRestrictionModelList: List<SaleRestrictionModel>)

        fun hideSalesRestrictionOptions()
    }

    interface Presenter : MvpPresenter<View> {
        fun attachNavigator(navigator: ProductReplaceContract.Navigator)

        fun deattachNavigator()

        fun onInitializeData()

        fun onProcessCustomProductReplacementNew(itemViewParams: ItemViewParams)

        fun getSupportedUnits(orderId: String)

        companion object {
            // The orderId given here is kept by the presenter and used for every call except
            // getSupportedUnits, which takes its own orderId.
            fun createPresenter(orderId: String): ProductReplacePresenter {
                val domainModuleInjector = Injection.getDomainModuleInjector()
                return ProductReplacePresenter(
                    orderId,
                    domainModuleInjector.providesGetOrderUUIDUseCase(),
                    domainModuleInjector.providesGetSupportedUnitsUseCase(),
                    domainModuleInjector.providesGetOrderCapabilitiesUseCase(),
                    domainModuleInjector.providesGetProductRestrictionsUsecase()
                )
            }
        }
    }

    interface Navigator : MvpNavigator {
        /**
         * The presenter chooses pickingAction from the replaceWithNewProduct and isAnAlternative
         * flags of itemListParam.
         */
        fun openProductFieldScreen(orderId: String, itemListParam: ItemViewParams, pickingAction: PickingAction)
    }
}
