/*
 * Singleton value placed in Either.Right when a price check passes.
 */
package com.evtenix.shopper.domain.product.price

object Success
