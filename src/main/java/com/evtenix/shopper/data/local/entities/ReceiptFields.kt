/*
 * Mutable record describing one receipt field of an order: its key, name, label, help text and
 * images, descriptor and scan source, all kept as Strings.
 */
package com.evtenix.shopper.data.local.entities

data class ReceiptFields(
    var id: Long,
    var orderId: Long,
    var key: String,
    var name: String,
    var label: String,
    var helpText: String,
    var helpImages: String,
    var descriptor: String,
    var scanSource: String)
