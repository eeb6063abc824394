package com.evtenix.shopper.commons

/**
 * State of the customer's review of the suggested replacements.
 */
enum class CustomerReviewStatus {
    WAITING,
    EXPIRED,
    FINISHED
}
