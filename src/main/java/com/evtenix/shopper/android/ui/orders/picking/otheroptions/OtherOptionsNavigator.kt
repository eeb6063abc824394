/*
 * Turns navigator requests into Android activity launches and activity finishing, using the
 * fragment passed at construction to reach its host activity. Both scanner methods build the same
 * set of extras on top of the fragment's own arguments, and only the regular scanner adds the flow
 * state. The item-fields methods pass the host activity's incoming extras to
 * ItemFieldsActivity.newIntent. Every launch uses request code 128, so the receiving
 * onActivityResult has to tell these results apart by other means.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.orders.products.mlkitscanner.ProductScannerActivity
import com.evtenix.shopper.android.ui.orders.products.productscanner.ParentProductScannerActivity
import com.evtenix.shopper.logic.usecase.picking.PickingAction

import org.parceler.Parcels

class OtherOptionsNavigator(val fragment: OtherOptionsFragment) : OtherOptionsContract.Navigator {

    /**
     * Matches openScanProductScreen except that it opens ParentProductScannerActivity and sends no
     * "state" extra.
     */
    override fun openExperimentalScannerProductScreen(orderId: String, productToBeReplaced: OrderProduct, replaceReason: ReplacedReasons?, params: OtherOptionsContract.Navigator.ScannerParams) {
        val activity = fragment.requireActivity()
        // When the fragment has arguments, the keys below are written into that same Bundle
        // object, so they stay in the fragment's arguments after the call.
        val bundle = fragment.arguments ?: Bundle()
        bundle.putBoolean("add_alternative", true)
        bundle.putString("picking_flow_origin", params.otherOptionsState.name)
        bundle.putBoolean("replace_with_new_product", params.withNewProduct)
        bundle.putSerializable("reason", replaceReason)
        bundle.putString("order_currency_code", params.currencyCode)
        bundle.putParcelable("order_product", Parcels.wrap(productToBeReplaced))
        // The order id is added as a separate extra after the bundle is copied in, so it replaces
        // any "order_id" the bundle already held.
        val intent = Intent(activity, ParentProductScannerActivity::class.java).putExtras(bundle).putExtra("order_id", orderId)
        // It is launched from the activity and not the fragment, so the result reaches the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 128)
    }

    override fun openScanProductScreen(orderId: String, productToBeReplaced: OrderProduct, replaceReason: ReplacedReasons?, params: OtherOptionsContract.Navigator.ScannerParams, flow: FlowStatuses) {
        val activity = fragment.requireActivity()
        val bundle = fragment.arguments ?: Bundle()
        bundle.putBoolean("add_alternative", true)
        bundle.putString("picking_flow_origin", params.otherOptionsState.name)
        bundle.putBoolean("replace_with_new_product", params.withNewProduct)
        bundle.putSerializable("reason", replaceReason)
        bundle.putString("order_currency_code", params.currencyCode)
        bundle.putParcelable("order_product", Parcels.wrap(productToBeReplaced))
        // The flow's enum name is written under "state", and only this scanner gets it.
        bundle.putString("state", flow.name)
        val intent = Intent(activity, ProductScannerActivity::class.java).putExtras(bundle).putExtra("order_id", orderId)
        activity.startActivityForResult(intent, 128)
    }

    override fun goToProductFieldsScreenForEditing(orderId: String, itemViewParams: ItemViewParams, action: PickingAction, flow: FlowStatuses) {
        fragment.requireActivity().run {
            // A local val is not in scope inside its own initializer, so intent.extras here reads
            // the host activity's launching intent, and this is that activity.
            val intent = ItemFieldsActivity.newIntent(orderId, null, itemViewParams, action, flow, this, intent.extras)
            // Started through the fragment, so the edit result is delivered to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, 128)
        }
    }

    override fun goToProductFieldsScreen(orderId: String, itemViewParams: ItemViewParams, action: PickingAction, flow: FlowStatuses) {
        fragment.requireActivity().run {
            val intent = ItemFieldsActivity.newIntent(orderId, null, itemViewParams, action, flow, this, intent.extras)
            // Inside run this call resolves to the activity, so unlike the editing variant the
            // result goes to the activity.
            startActivityForResult(intent, 128)
        }
    }

    override fun closeView() {
        // If the fragment is no longer attached, activity is null and the call does nothing;
        // otherwise setResult runs before finish, so RESULT_OK reaches the caller.
        fragment.activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
