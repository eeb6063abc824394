/*
 * Lists the item statuses and lets a found-status string override a computed REVIEW, leaving every
 * other computed status as it is.
 */
package com.evtenix.shopper.commons

enum class ProductStatuses {
    FOUND,
    NOT_FOUND,
    PARTIALLY_FOUND,
    REPLACED,
    REFUNDED,
    REVIEW,
    STAND_BY,
    FOUND_EXCEEDED
}

fun resolveFoundStatus(actualStatus: ProductStatuses, foundStatus: String?) : ProductStatuses {
    // Unknown strings keep REVIEW. Note that "not_found" maps to REFUNDED, not NOT_FOUND.
    if (actualStatus != ProductStatuses.REVIEW || foundStatus == null) return actualStatus

    return when(foundStatus) {
        "found" -> ProductStatuses.FOUND
        "not_found" -> ProductStatuses.REFUNDED
        "partial_found" -> ProductStatuses.PARTIALLY_FOUND
        "replaced" -> ProductStatuses.REPLACED
        "stand_by" -> ProductStatuses.STAND_BY
        "pending" -> ProductStatuses.REVIEW
        else -> actualStatus
    }
}
