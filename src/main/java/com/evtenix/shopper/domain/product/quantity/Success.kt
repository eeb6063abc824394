/*
 * Value carried in Either.Right when a quantity check passes.
 */
package com.evtenix.shopper.domain.product.quantity

object Success
