/*
 * Runs the replacement screen's logic. onInitializeData resolves the order's uuid, then loads the
 * sale restrictions in a coroutine and either shows or hides them. On submit, an item restricted
 * to Alcohol or Tobacco first has the shopper's capabilities fetched; a shopper who may not buy it
 * gets a prompt, and anyone else is sent to the product field screen. Navigation goes through the
 * optional navigator, so attachNavigator must be called first or submits end silently. The two
 * flags store the last capability result seen and start as true.
 */
package com.evtenix.shopper.android.ui.orders.picking.customproduct

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.utils.ktx.getPresenterScope
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetProductRestrictionsUsecase
import com.evtenix.shopper.logic.usecase.order.GetSupportedUnitsUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import kotlinx.coroutines.launch

class ProductReplacePresenter(
        private val orderId: String,
        private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
        private val getSupportedUnitsUseCase: GetSupportedUnitsUseCase,
        private val getOrderCapabilitiesAndConsiderationsUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
        private val getProductRestrictionsUsecase: GetProductRestrictionsUsecase
) : BasePresenter<ProductReplaceContract.View>(), ProductReplaceContract.Presenter {

    private var navigator: ProductReplaceContract.Navigator? = null
    /**
     * Set from canBuyAlcohol on each alcohol check and true until the first one runs.
     */
    private var shopperCanBuyAlcohol: Boolean = true
    private var shopperCanBuyTobacco: Boolean = true

    override fun attachNavigator(navigator: ProductReplaceContract.Navigator) {
        this.navigator = navigator
    }

    override fun deattachNavigator() {
        this.navigator = null
    }

    override fun onInitializeData() {
        // Fails with IllegalStateException before any coroutine starts when the orderId has no
        // uuid. The restriction lookup then runs in the presenter scope, so this method returns at
        // once.
        val orderUuid = getOrderUUIDUseCase.execute(orderId) ?: throw IllegalStateException("A uuid was expected but was null")
        this.getPresenterScope().launch {
            val saleRestrictionList = getProductRestrictionsUsecase.execute(GetProductRestrictionsUsecase.Params(orderUuid))
            // An empty list hides the options control instead of showing an empty choice. view?.
            // skips the update if the view has detached before the coroutine finishes.
            if (saleRestrictionList.isNotEmpty()) {
                view?.displaySaleRestrictionOptions(SaleRestrictionModel.from(saleRestrictionList))
            } else {
                view?.hideSalesRestrictionOptions()
            }
        }
    }

    override fun onProcessCustomProductReplacementNew(itemViewParams: ItemViewParams) {
        // The match is exact and case-sensitive. A value such as "alcohol" falls through to else
        // and navigates without any capability check.
        when {
            itemViewParams.saleRestriction == "Alcohol" -> checkAlcoholCapabilities(orderId, itemViewParams)
            itemViewParams.saleRestriction == "Tobacco" -> checkTobaccoCapabilities(orderId, itemViewParams)
            else -> navigateToProductFieldScreen(itemViewParams)
        }
    }

    override fun getSupportedUnits(orderId: String) {
        val orderUUID = getOrderUUIDUseCase.execute(orderId)
        // Uses the orderId argument, not the constructor's. The units arrive through the callback
        // and are mapped to SupportedUnitModel for the view.
        getSupportedUnitsUseCase.execute(orderUUID) { response ->
            view.setSupportedUnitModels(SupportedUnitModel.mapAllFromSupportedUnitResponse(response))
        }
    }

    private fun checkAlcoholCapabilities(orderId: String, itemViewParams: ItemViewParams) {
        val params = GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(
            orderId,
            OrderTypes.PICKING
        )

        // If the response's first element is null, nothing happens at all: no prompt and no
        // navigation.
        getOrderCapabilitiesAndConsiderationsUseCase.execute(params) { capabilitiesAndConsiderationsResponse ->
            capabilitiesAndConsiderationsResponse.first?.let { shopperCapabilities ->
                shopperCanBuyAlcohol = shopperCapabilities.canBuyAlcohol
                // A shopper who cannot buy alcohol sees the restriction prompt and the flow stops
                // there.
                if (shopperCanBuyAlcohol == false) {
                    this.shopperCanBuyAlcohol = false
                    view.showAlcoholRestrictions()
                } else {
                    navigateToProductFieldScreen(itemViewParams)
                }
            }
        }
    }

    private fun checkTobaccoCapabilities(orderId: String, itemViewParams: ItemViewParams) {
        val params = GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(
            orderId,
            OrderTypes.PICKING
        )

        // Same flow as the alcohol check, but driven by canBuyTobacco.
        getOrderCapabilitiesAndConsiderationsUseCase.execute(params) { capabilitiesAndConsiderationsResponse ->
            capabilitiesAndConsiderationsResponse.first?.let { shopperCapabilities ->
                shopperCanBuyTobacco = shopperCapabilities.canBuyTobacco
                // A shopper who cannot buy tobacco sees the tobacco prompt and is not navigated.
                if (shopperCanBuyTobacco == false) {
                    this.shopperCanBuyTobacco = false
                    view.showTobaccoRestriction()
                } else {
                    navigateToProductFieldScreen(itemViewParams)
                }
            }
        }
    }

    private fun navigateToProductFieldScreen(itemViewParams: ItemViewParams) {
        // With replaceWithNewProduct=false the action is CUSTOM_PRODUCT_ACTION, whatever
        // isAnAlternative is. With true and isAnAlternative=true it is
        // ALTERNATIVE_CUSTOM_PRODUCT_ACTION. With true and false it is CUSTOM_PRODUCT_ACTION.
        val startNewSearch = !itemViewParams.replaceWithNewProduct
        val isAlternativeFlow = itemViewParams.isAnAlternative
        val pickingAction =
            when {
                startNewSearch ->
                    PickingAction.CUSTOM_PRODUCT_ACTION
                isAlternativeFlow ->
                    PickingAction.ALTERNATIVE_CUSTOM_PRODUCT_ACTION
                else ->
                    // replacing outside the alternative flow is a CUSTOM_PRODUCT action
                    PickingAction.CUSTOM_PRODUCT_ACTION
            }
        // Does nothing when no navigator is attached.
        navigator?.openProductFieldScreen(orderId, itemViewParams, pickingAction)
    }
}
