/*
 * Declares exactly two scopes for issue category models, ORDER and SHOPPER.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.model

enum class Scope {
  ORDER,
  SHOPPER
}
