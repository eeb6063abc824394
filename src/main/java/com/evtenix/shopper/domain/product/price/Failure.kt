/*
 * Sealed root for price-validation failures returned as Either.Left values.
 */
package com.evtenix.shopper.domain.product.price

sealed class Failure
