/*
 * Failure when price reaches three times or one third of branch price.
 */
package com.evtenix.shopper.domain.product.price

object SuspiciousPrice : Failure()
