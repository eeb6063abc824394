/*
 * Barcode and 2D code formats, from EAN and UPC to QR and PDF417.
 */
package com.evtenix.shopper.commons

enum class SupportedCodeType {
    EAN13,
    EAN8,
    CODE39,
    CODE128,
    UPCE,
    UPCA,
    ITF,
    QR,
    PDF417
}
