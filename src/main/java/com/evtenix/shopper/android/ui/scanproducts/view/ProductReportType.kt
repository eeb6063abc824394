/*
 * Flag kinds for a product; ReasonListAdapter gives WRONG_PRICE a numeric row.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

enum class ProductReportType{
    WRONG_PHOTO,
    WRONG_PRICE,
    OUT_OF_STOCK,
    DISCONTINUED,
    OTHER
}
