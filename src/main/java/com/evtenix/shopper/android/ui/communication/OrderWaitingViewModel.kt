/*
 * Holds an order-waiting screen's state across configuration changes: review status and received
 * push as observable LiveData, and order id and uuid as plain fields.
 */
package com.evtenix.shopper.android.ui.communication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel

class OrderWaitingViewModel(
    val reviewStatus: MutableLiveData<ReviewStatusModel> = MutableLiveData(),
    var orderId: String? = null,
    var orderUuid: String? = null,
    var receivedPushObject: MutableLiveData<ReceivedPushModel> = MutableLiveData()
) : ViewModel()
