/*
 * Event pairing a UUID with product fields for a pending alternative.
 */
package com.evtenix.shopper.android.events

import com.evtenix.shopper.android.entity.orders.ProductFields

class SetPendingInfoProductAlternativeEvent(val uuid: String, val productFields: ProductFields)
