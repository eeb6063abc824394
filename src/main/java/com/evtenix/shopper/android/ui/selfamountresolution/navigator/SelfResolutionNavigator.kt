/*
 * Turns the presenter's request to inspect a product into a launch of the item-fields screen for
 * that order and product. The screen is set up as a found-product action within the checkout flow.
 */
package com.evtenix.shopper.android.ui.selfamountresolution.navigator

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.ui.selfamountresolution.SelfResolutionContract
import com.evtenix.shopper.android.ui.selfamountresolution.view.SelfResolutionActivity
import com.evtenix.shopper.logic.usecase.picking.PickingAction

class SelfResolutionNavigator(val activity: SelfResolutionActivity): SelfResolutionContract.Navigator {

    override fun openProductFieldsActivity(orderId: String, product: OrderProduct) {
        // Launched for a result, so the outcome comes back to this activity's onActivityResult
        // with request code 128.
        activity.startActivityForResult(
            ItemFieldsActivity.newIntent(
                orderId,
                product.id,
                action = PickingAction.FOUND_PRODUCT,
                flow = FlowStatuses.CHECKOUT,
                packageContext = activity

            ), 128
        )
    }
}
