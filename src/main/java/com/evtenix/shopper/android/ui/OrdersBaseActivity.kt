/*
 * A base activity for order screens. It holds a loading flag that subclasses can read and
 * hideUI/showUI switch, offers a finishing-only liveness check, and re-posts the stored order
 * status on the bus.
 */
package com.evtenix.shopper.android.ui

import android.os.Bundle
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.notification.views.NotificableActivity
import com.evtenix.shopper.android.utils.Utils

open class OrdersBaseActivity : NotificableActivity() {
    protected var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Checks only isFinishing, so an activity that is destroyed but not finishing still counts as
     * alive here.
     */
    protected fun isAlive(): Boolean {
        return !isFinishing
    }

    /**
     * Reads "order_status" with DELIVERED's name as the default and posts the matching enum on the
     * main thread: a stored "DELIVERED" posts OrderStatuses.DELIVERED. A null value fails at the
     * non-null assertion, and a string that names no constant makes valueOf throw
     * IllegalArgumentException.
     */
    protected open fun sendPositionToService() {
        val value = Utils.getPreferenceValue(
            this,
            "order_status",
            OrderStatuses.DELIVERED.name
        ) as String?

        BusStation.postOnMain(OrderStatuses.valueOf(value!!))
    }

    open fun hideUI() {
        isLoading = true
    }

    open fun showUI() {
        isLoading = false
    }
}
