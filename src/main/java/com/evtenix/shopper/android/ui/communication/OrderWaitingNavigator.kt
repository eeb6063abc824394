/*
 * Runs navigation for an order-waiting screen from a fragment it holds only weakly, so the
 * navigator does not keep a destroyed fragment alive. Once the fragment has been collected, each
 * call does nothing. It can open the product resolution screen for an order or show a generic
 * error dialog.
 */
package com.evtenix.shopper.android.ui.communication

import android.content.Intent
import androidx.fragment.app.Fragment
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverActivity
import com.evtenix.shopper.android.utils.DialogUtils
import java.lang.ref.WeakReference

class OrderWaitingNavigator<T : Fragment>(fragment: T) :
    OrderWaitingContract.Navigator {

    private val fragmentWeakReference: WeakReference<T> = WeakReference(fragment)

    override fun goToProductResolutionScreen(orderId: String) {
        // The activity starts the request, not the fragment, so the result for code 1009 goes to
        // that activity's onActivityResult.
        fragmentWeakReference.get()?.requireActivity()?.startActivityForResult(
            Intent(fragmentWeakReference.get()?.requireActivity(), OrderProductResolverActivity::class.java).putExtra(
                "order_id", orderId),
            1009)
    }

    override fun onReplacementProcessDoesNotExistError(orderId: String) {
        fragmentWeakReference.get()?.let { fragment ->
            DialogUtils.showGenericDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string.ERROR),
                message = fragment.getString(R.string.GENERIC_ERROR_MESSAGE)
            )
        }
    }

}
