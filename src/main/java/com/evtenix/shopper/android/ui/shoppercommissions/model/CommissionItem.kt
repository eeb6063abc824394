/*
 * Pairs a group title with the commission responses collected under it.
 */
package com.evtenix.shopper.android.ui.shoppercommissions.model

import com.evtenix.shopper.android.network.responses.metrics.CommissionItemResponse

class CommissionItem (val title: String) {

    val relatedCommissions = mutableListOf<CommissionItemResponse>()
}
