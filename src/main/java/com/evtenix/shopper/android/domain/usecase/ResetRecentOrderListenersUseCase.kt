/*
 * Fetches the last orders and brings the Firebase listeners in line with them. Listeners for
 * stored recent order uuids that are missing from the new list are removed, and then a listener
 * with its chat URL is added for each returned order.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.domain.models.LastOrder
import com.evtenix.shopper.android.domain.usecase.lastorder.GetLastOrdersUseCase
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class ResetRecentOrderListenersUseCase(private val getLastOrdersUseCase: GetLastOrdersUseCase) :
    AsynchronousUseCase<Unit, Unit, Unit> {

    override fun execute(params: Unit?, onSuccess: ((Unit) -> Unit)?, onError: ((Unit) -> Unit)?) {
        // A failed fetch is reported to onError as plain Unit, so the original error detail is
        // dropped.
        getLastOrdersUseCase.execute(onSuccess = { resetFirebaseListeners(it, onSuccess) }, onError = { onError?.invoke(Unit) })
    }


    private fun resetFirebaseListeners(lastOrders: List<LastOrder>?, onSuccess: ((Unit) -> Unit)?) {
        // A null or empty list leaves every listener untouched, but onSuccess is still called.
        if (!lastOrders.isNullOrEmpty()) {
            val recentOrdersFirebase = FirebaseUtils.getInstance().recentOrdersUuids
            // A hash set keeps each contains check in the filter below cheap.
            val newRecentOrders = lastOrders.map { it.uuid }.toHashSet()
            // Stop listening to orders that are no longer among the recent ones
            recentOrdersFirebase.filterNot { newRecentOrders.contains(it) }.forEach {
                FirebaseUtils.getInstance().removeListener(it)
            }
            lastOrders.map {
                FirebaseUtils.getInstance().addListenerToNewPath(it.uuid, it.chatUrl, true)
            }
        }
        onSuccess?.invoke(Unit)
    }
}
