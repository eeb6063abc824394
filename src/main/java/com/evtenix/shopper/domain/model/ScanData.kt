/*
 * Pairs a barcode value with its supported code type.
 */
package com.evtenix.shopper.domain.model

import com.evtenix.shopper.commons.SupportedCodeType

data class ScanData(
    val barcodeTypes: SupportedCodeType,
    val barcodeValue: String
)
