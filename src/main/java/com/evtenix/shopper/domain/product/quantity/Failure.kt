/*
 * Sealed quantity-check failures, with one nested object for each outcome the validators report.
 */
package com.evtenix.shopper.domain.product.quantity

sealed class Failure {
    object CountableQuantityExceeded : Failure()
    object CountableQuantityPartial : Failure()
    object MeasurableQuantityExceeded : Failure()
    object MeasurableQuantityPartial : Failure()
    object MeasurableEquivalentQuantityExceeded : Failure()
}
