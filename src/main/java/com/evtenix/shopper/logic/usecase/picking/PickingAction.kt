/*
 * Defines the picking actions as eleven plain enum constants with no fields or methods.
 */
package com.evtenix.shopper.logic.usecase.picking

enum class PickingAction {
    FOUND_PRODUCT,
    FOUND_PRODUCT_BY_SCANNED_BARCODE,
    FOUND_PRODUCT_BY_MANUAL_BARCODE,
    CUSTOM_PRODUCT_ACTION,
    ALTERNATIVE_PRODUCT_ACTION,
    /**
     * The scanned-barcode variant exists for alternatives, but there is no manual-barcode one.
     */
    ALTERNATIVE_PRODUCT_ACTION_BY_SCANNED_BARCODE,
    ALTERNATIVE_CUSTOM_PRODUCT_ACTION,
    ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION,
    ALTERNATIVE_BY_CUSTOMER_PRODUCT_EDITION,
    STAND_BY_ITEM_ACTION,
    STAND_BY_REPLACEMENT_ITEM_ACTION
}
