package com.evtenix.shopper.android.ui.selfamountresolution.model

import com.evtenix.shopper.android.entity.responses.OrderProduct

/**
 * One order product flagged by the system, with every issue message stored for it.
 */
class ProductIssue {
    var product: OrderProduct? = null
    var productIssues: List<String> = listOf()
}
