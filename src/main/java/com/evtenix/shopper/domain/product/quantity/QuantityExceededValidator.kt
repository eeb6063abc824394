package com.evtenix.shopper.domain.product.quantity

//Constants to identify valid range in measurement product
const val MIN_MEASURE_VALID = 0.9
/**
 * Tolerance factors of ±10% around the expected measured quantity, used by
 * MeasurableQuantityExceededValidator.
 */
const val MAX_MEASURE_VALID = 1.1
