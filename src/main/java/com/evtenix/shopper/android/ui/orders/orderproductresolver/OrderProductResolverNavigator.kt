/*
 * Builds the intents and dialogs that carry the order product resolver screen to its neighbouring
 * activities: checkout, item details, the two product scanners, order approval, the orders home
 * and the instructions modal. Every move reads the host activity through the fragment it is given,
 * and each passes the order id under the "order_id" extra. Screens that must report back are
 * started for a result: the item details and both scanner screens under 1423, approval under 982,
 * and instructions under 9999. Only the checkout move finishes the host activity.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.picking.itemdetails.ItemDetailsActivity
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.checkout.somapproval.view.WaitingForSomApprovalActivity
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity
import com.evtenix.shopper.android.ui.orders.products.mlkitscanner.ProductScannerActivity
import com.evtenix.shopper.android.ui.orders.products.productscanner.ParentProductScannerActivity
import com.evtenix.shopper.android.ui.orders.summary.InstructionsActivity
import com.evtenix.shopper.domain.commons.HandledError

class OrderProductResolverNavigator(private val fragment: OrderProductResolverFragment) : OrderProductResolverContract.Navigator {
    override fun goToCheckoutActivity(orderId: String) {
        // If the fragment is no longer attached, nothing happens. Otherwise checkout starts,
        // RESULT_OK is set and the host is finished, so leaving checkout does not return to this
        // screen.
        fragment.activity?.let {
            val checkoutIntent = Intent(it, CheckoutActivity::class.java)
            checkoutIntent.putExtra("order_id", orderId)
            it.startActivity(checkoutIntent)
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    override fun goToProductResolverScreen(product: OrderProduct?, orderId: String, isNotYetCreated: Boolean) {
        // requireActivity runs before the null check, so it throws when the fragment is detached
        // even if product is null.
        val starterActivity = fragment.requireActivity()
        // No screen is started when product is null.
        val productId = product?.id ?: return
        // Uses request code 1423, the same code as both add-product screens, so results from any
        // of the three arrive under one code.
        starterActivity.startActivityForResult(ItemDetailsActivity.newIntent(orderId, productId, isNotYetCreated, FlowStatuses.RESOLUTION, starterActivity), 1423)
    }

    /**
     * Same extras as goToAddNewProductScreen: the order id, plus new_product set to true and the
     * order's currency code. Only the target scanner activity differs.
     */
    override fun goToExperimentalAddNewProductScreen(currencyCode: String, orderId: String) {
        val starterActivity = fragment.activity
        val bundle = Bundle()
        bundle.putBoolean("new_product", true)
        bundle.putString("order_currency_code", currencyCode)

        val intent = Intent(starterActivity, ParentProductScannerActivity::class.java)
            .putExtra("order_id", orderId)
            .putExtras(bundle)

        starterActivity?.startActivityForResult(intent, 1423)
    }

    override fun goToAddNewProductScreen(currencyCode: String, orderId: String) {
        val starterActivity = fragment.activity
        val bundle = Bundle()
        bundle.putBoolean("new_product", true)
        bundle.putString("order_currency_code", currencyCode)

        val intent = Intent(starterActivity, ProductScannerActivity::class.java)
            .putExtra("order_id", orderId)
            .putExtras(bundle)

        starterActivity?.startActivityForResult(intent, 1423)
    }

    override fun navigateToOrderApproval(orderId: String) {
        // Approval reports back under request code 982, which differs from the product screens'
        // code.
        Intent(fragment.requireActivity(), WaitingForSomApprovalActivity::class.java).apply {
            putExtras(
                Bundle(1).apply {
                    putString("order_id", orderId)
                }
            )
        }.also {
            fragment.requireActivity().startActivityForResult(it, 982)
        }
    }

    override fun onOrderRevoked() {
        Intent(fragment.requireActivity(), OrdersActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK clears the whole current task, so OrdersActivity becomes
            // its only activity and no explicit finish is needed.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also(fragment.requireActivity()::startActivity)
    }

    override fun showInstructionErrorDialog(orderId: String, userError: HandledError.CommonError) {
        // The dialog is not cancelable, so its positive button is the only way to close it, and
        // pressing it always opens the instructions.
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(R.string.INCOMPLETE_INSTRUCTIONS_TITLE))
            .setMessage(userError.getUserError())
            .setCancelable(false)
            .setPositiveButton(R.string.SEE_INSTRUCTION_ACTION) { dialog, _ ->
                dialog.dismiss()
                val intent = createInstructionModalIntent(orderId)
                // The activity is started through the fragment rather than the activity, so the
                // 9999 result is delivered to the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 9999)
            }
            .create()
            .show()

    }

    private fun createInstructionModalIntent(orderId: String): Intent {
        val instructionsActivityIntent = Intent(fragment.requireActivity(), InstructionsActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("modalMode", true)
        bundle.putString("order_id", orderId)
        // The order type is looked up by order id in the OrderRepository singleton and passed by
        // its name.
        bundle.putString("order_type", OrderRepository.getInstance().getOrderType(orderId).name)
        instructionsActivityIntent.putExtras(bundle)
        return instructionsActivityIntent
    }
}
