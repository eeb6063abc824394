/*
 * Failure for a non-positive price or a zero price per buy unit.
 */
package com.evtenix.shopper.domain.product.price

object QuantityZero : Failure()
