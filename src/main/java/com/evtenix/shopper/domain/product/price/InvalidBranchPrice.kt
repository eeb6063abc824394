/*
 * Failure for a branch price of zero or below.
 */
package com.evtenix.shopper.domain.product.price

object InvalidBranchPrice : Failure()
