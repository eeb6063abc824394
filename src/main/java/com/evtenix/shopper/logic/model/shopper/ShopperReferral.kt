/*
 * Referral content, text and link for a shopper, each optional.
 */
package com.evtenix.shopper.logic.model.shopper

class ShopperReferral(
    var referContent: String? = null,
    var referText: String? = null,
    var referLink: String? = null
)
